/*
 * Drives one shop section inside HomeActivity: it looks up that screen's views, gives all of them
 * one shared click handler, and switches among tabs and sub-panels by hiding every panel and then
 * showing one. Data is loaded on background threads while a progress dialog shows. Results come
 * back through uiHandler, and the show methods then fill the adapters. Product lists are cached
 * per type string in productCache, and company info, news, images and other lists are kept in
 * fields and reused once loaded. initViews must run first, because every other method uses the
 * views and adapters it assigns.
 */
package com.android.riches.creater.product.index;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.HomeData;
import com.android.riches.creater.product.index.shop.ShopSession;
import com.android.riches.creater.product.index.shop.ZmrShopPanel;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ShopIndexPanel
{
  Button typeButton2;
  private Button moreTypeButton;
  private LinearLayout productsLayout;
  /**
   * Maps a type string to its non-empty product ArrayList. It is created lazily on the first
   * non-empty result. Empty results are never stored, so asking for that type again goes back to
   * the network.
   */
  HashMap productCache;
  /**
   * Last type passed to showType. switchTab(1) starts from hotType while this is still null.
   */
  String currentType;
  private GridView productGrid;
  Dialog typeDialog;
  private RelativeLayout zmrShopLayout;
  private WebView introWebView;
  private String shopCode;
  private ZmrShopPanel zmrShopPanel;
  ScrollView shopIndexScroll;
  private LinearLayout topRow1;
  private LinearLayout topRow2;
  LinearLayout compInfoLayout;
  private LinearLayout compNewsLayout;
  private LinearLayout imgDisplayLayout;
  private LinearLayout feedbackLayout;
  private LinearLayout productCenterLayout;
  private LinearLayout contactLayout;
  RelativeLayout shopTopLayout;
  private TextView topText1;
  private TextView topText2;
  public ProductGridAdapter productGridAdapter;
  ListView yqUrlList;
  Gallery topGallery;
  int pageIndex;
  private ImageView compLogo;
  private ImageView compNullImage;
  private TextView compLogoText;
  private TextView compTitle;
  private Button compPageButton;
  ShopLoader shopLoader;
  CompanyInfo companyInfo;
  private TextView compNameText;
  private TextView contactNameText;
  private TextView phoneText;
  private TextView cellphoneText;
  private TextView emailText;
  private TextView qqText;
  private TextView addrText;
  private TextView mapText;
  ArrayList newsList;
  private NewsAdapter newsAdapter;
  EditText telEdit;
  EditText messageEdit;
  private Button sureButton;
  private Button cancelButton;
  ListView imgDisplayList;
  ImageListAdapter imageAdapter;
  ArrayList imageList;
  public ScrollView compIntroScroll;
  public ScrollView withUsScroll;
  public RelativeLayout newsPanel;
  public ListView newsListView;
  public ScrollView newsScroll;
  public RelativeLayout newsLayout;
  public TextView newsTitleText;
  public TextView newsText;
  public RelativeLayout notebookPanel;
  public RelativeLayout imgDisplayPanel;
  private Animation slideInAnim;
  private Animation slideRightAnim;
  private Animation scaleAnim;
  private ListView goodsListView;
  ListView zmrsListView;
  ArrayList typeItems;
  ArrayList zmrsItems;
  ZmrsAdapter zmrsAdapter;
  GoodsAdapter goodsAdapter;
  private Button tabLeftButton;
  private Button tabCenterButton;
  private Button tabCenter2Button;
  private Button tabRightButton;
  Button typeButton1;
  /**
   * hotType and recommendType are the captions of typeButton1 and typeButton2, after
   * convertChinese. loadTypeProducts compares against them with equals to choose the agent-list
   * path.
   */
  String hotType = "热卖";
  String recommendType = "推荐";
  /**
   * Tab index reused by switchTab(-1). It starts at 2, and index 5 is stored here as 2.
   */
  private int currentTab = 2;
  private int tabState = 0;

  /**
   * Reports yqUrlList.isShown(), which is true only while the list and all its ancestors are
   * visible.
   */
  public final boolean isImageListShown()
  {
    return yqUrlList.isShown();
  }

  /**
   * Built when the field is initialised, with this panel as its target. Messages sent from this
   * code use what 3 (cached products, delayed 400 ms), -1 (scheduleHide) and -3 (switchTab).
   */
  Handler uiHandler = new ShopIndexHandler(this);
  HomeActivity homeActivity;

  public ShopIndexPanel(HomeActivity activity)
  {
    this.homeActivity = activity;
  }

  /**
   * Integer.valueOf serves only as a test: its value is discarded, and a NumberFormatException
   * sends the type down the protypeid path. For example, "12" posts fid=12 to URL_PRODUCT_BY_FID.
   * "abc" or "99999999999", which is beyond int range, posts protypeid to URL_PRODUCT_BY_TYPE.
   * Signed text such as "-3" also counts as numeric. The result is cached under the raw type
   * string.
   */
  ArrayList loadProducts(String type)
  {
    HashMap hashMap = new HashMap();
    int fid = 1;
    try
    {
      Integer.valueOf(type);
      hashMap.put("fid", type);
    }
    catch (Exception e)
    {
      fid = 0;
      hashMap.put("protypeid", type);
    }
    // Posts synchronously and returns the body, so the caller waits for the network round trip.
    String json = HttpUtils.postFormWithRetry(
      fid != 0 ? ApiUrls.URL_PRODUCT_BY_FID : ApiUrls.URL_PRODUCT_BY_TYPE,
      hashMap);
    LogUtils.logLabeled("fidjson", json);
    ArrayList products = ProductParser.parse(json);
    if (products.size() > 0) {
      if (productCache == null)
        productCache = new HashMap();
      productCache.put(type, products);
    }
    return products;
  }

  /**
   * goods must not be null. The adapter gets the list even when it is empty, which clears earlier
   * rows before the no-data toast.
   */
  void showGoods(ArrayList goods)
  {
    this.goodsAdapter.setData(goods);
    if (goods.size() == 0) {
      ToastUtil.show(this.homeActivity, R.string.nodatafound, Toast.LENGTH_LONG);
    }
  }

  /**
   * Reuses imageList when it exists and either load is false or the list is non-empty. A null list
   * always triggers a fetch. An empty list with load true fetches again, and with load false it
   * shows the no-image toast.
   */
  void showImages(boolean load)
  {
    if ((this.imageList != null) && ((!load) || (this.imageList.size() > 0))) {
      // The adapter is created and attached only once, and later calls just swap its data.
      if (this.imageAdapter == null) {
        this.imageAdapter = new ImageListAdapter(this.homeActivity);
        this.imgDisplayList.setAdapter(this.imageAdapter);
      }

      this.imageAdapter.setData(this.imageList);

      // Checks the adapter's count after setData rather than the list's size. The panel is shown
      // only when there is at least one row, so an empty result leaves the current view in place.
      if (this.imageAdapter.getCount() == 0) {
        ToastUtil.show(this.homeActivity, R.string.noimgnow, Toast.LENGTH_LONG);
      } else {
        hideAllPanels(true);
        this.imgDisplayPanel.setVisibility(View.VISIBLE);
      }
    } else {
      ProgressDialogUtils.showWithResId(homeActivity,
          R.string.loading, true);
      new Thread(new LoadImageListTask(this)).start();
    }
  }

  /**
   * Builds four parallel lists that stay index-aligned: entry i of names, sub-type lists, fids and
   * sids all come from the same TypeItem. A blank or null keyword keeps every item.
   */
  void filterTypes(TypeFilterAdapter adapter, String keyword)
  {
    ArrayList typeNames = new ArrayList();
    ArrayList subTypes = new ArrayList();
    ArrayList fids = new ArrayList();
    ArrayList sids = new ArrayList();
    for (int i = 0; i < typeItems.size(); i++)
    {
      String typeName = ((TypeItem)typeItems.get(i)).getName();
      ArrayList subTypeList = ((TypeItem)typeItems.get(i)).getSubTypes();
      if ((keyword == null) || (keyword.trim().length() == 0))
      {
        typeNames.add(typeName);
        subTypes.add(subTypeList);
        fids.add(((TypeItem)typeItems.get(i)).getFid());
        sids.add(((TypeItem)typeItems.get(i)).getSid());
      }
      else
      {
        // Trimming inside the loop gives the same result on every pass.
        keyword = keyword.trim();
        boolean subMatch = false;
        Iterator iterator = subTypeList.iterator();
        while (iterator.hasNext())
        {
          String sub = (String)iterator.next();
          // The match works both ways: the keyword "shoe" matches a sub-type "shoes", and the
          // keyword "running shoes" also matches "shoes", because the keyword contains it. One
          // matching sub-type is enough.
          if ((sub.contains(keyword)) || (keyword.contains(sub)))
          {
            subMatch = true;
            break;
          }
        }

        // A type is kept when its own name matches in either direction or any of its sub-types
        // matched.
        if ((typeName.contains(keyword)) || (keyword.contains(typeName)) || (subMatch))
        {
          typeNames.add(typeName);
          subTypes.add(subTypeList);
          fids.add(((TypeItem)typeItems.get(i)).getFid());
          sids.add(((TypeItem)typeItems.get(i)).getSid());
        }
      }
    }
    adapter.setData(typeNames, subTypes, fids, sids);
  }

  /**
   * Any type other than the two fixed captions goes straight to the protypeid query. For hot and
   * recommended types, the cache entry is keyed by the caption, so each gets its own entry even
   * though both share the first two queries.
   */
  ArrayList loadTypeProducts(String type)
  {
    ArrayList products;
    if ((!type.equals(this.hotType)) && (!type.equals(this.recommendType))) {
      HashMap hashMap = new HashMap();
      hashMap.put("protypeid", type);
      products = ProductParser.parse(HttpUtils.postFormWithRetry(ApiUrls.URL_PRODUCT_BY_TYPE, hashMap));
      if (products.size() > 0) {
        if (productCache == null)
          productCache = new HashMap();
        productCache.put(type, products);
      }
    } else {
      // Hot and recommended types: the user's agent list first, then the default list, then the type query
      HashMap hashMap = new HashMap();
      hashMap.put("username", ShopSession.getUsername());
      String json = HttpUtils.postFormWithRetry(ApiUrls.URL_AGENTPRODUCT_LIST, hashMap);
      products = ProductParser.parse(json);
      LogUtils.logLabeled("URL_AGENTPRODUCT_LIST", json);
      if (products.size() == 0) {
        // This fallback is a plain GET with a fixed suffix appended to the URL, unlike the form
        // posts around it.
        String listJson = HttpUtils.get(ApiUrls.URL_PRODUCT_LIST + "cfscb1");
        products = ProductParser.parse(listJson);
        LogUtils.logLabeled("URL_PRODUCT_LIST", listJson);
        if (products.size() == 0) {
          HashMap typeMap = new HashMap();
          typeMap.put("protypeid", type);
          // Only the last fallback uses the type itself, as protypeid.
          products = ProductParser.parse(HttpUtils.postFormWithRetry(ApiUrls.URL_PRODUCT_BY_TYPE, typeMap));
        }
      }
      if (products.size() > 0) {
        if (productCache == null)
          productCache = new HashMap();
        productCache.put(type, products);
      }
    }
    return products;
  }

  /**
   * A null list is ignored without a toast. An empty list clears the grid and shows the no-data
   * toast.
   */
  void showProducts(ArrayList products)
  {
    if (products != null) {
      this.productGridAdapter.setData(products);
      if (this.productGridAdapter.getCount() == 0) {
        ToastUtil.show(this.homeActivity, R.string.nodatafound, Toast.LENGTH_LONG);
      }
    }
  }

  /**
   * Hides every panel and resets the tab buttons to black. keepCenter leaves the center tab's
   * background as it is. Sub-panels opened from the shop page pass true so the center tab stays
   * highlighted. switchTab passes false and then paints the chosen tab blue.
   */
  final void hideAllPanels(boolean keepCenter)  {
      imgDisplayPanel.setVisibility(View.GONE);
      notebookPanel.setVisibility(View.GONE);
      newsPanel.setVisibility(View.GONE);
      compIntroScroll.setVisibility(View.GONE);
      productsLayout.setVisibility(View.GONE);
      shopIndexScroll.setVisibility(View.GONE);
      withUsScroll.setVisibility(View.GONE);
      goodsListView.setVisibility(View.GONE);
      zmrsListView.setVisibility(View.GONE);
      // introWebView and zmrShopLayout may be null here; zmrShopLayout is created only on the
      // first switchTab to the shop page with a stored user name.
      if (introWebView != null)
          introWebView.setVisibility(View.GONE);
      if (zmrShopLayout != null)
          zmrShopLayout.setVisibility(View.GONE);
      tabLeftButton.setBackgroundResource(R.drawable.btn_bg_black_left);
      if (!keepCenter)
          tabCenterButton.setBackgroundResource(R.drawable.btn_bg_black_center);
      tabRightButton.setBackgroundResource(R.drawable.btn_bg_black_right);
      tabCenter2Button.setBackgroundResource(R.drawable.btn_bg_black_center);
  }

  /**
   * Scrolls the link list from the selected row toward the last row, and only while the list is
   * shown and has at least five entries.
   */
  void scrollLinks()
  {
    int distance = 0;
    if (this.yqUrlList.isShown()) {
      ListAdapter adapter = this.yqUrlList.getAdapter();
      if ((adapter != null) && (adapter.getCount() >= 5)) {
        int position = this.yqUrlList.getSelectedItemPosition();
        // With no selection, getSelectedItemPosition returns -1, which is treated as the top row.
        if (position == -1) {
          position = 0;
        }
        int itemHeight = DeviceUtils.dipToPx(this.homeActivity, 50.0F);
        int remaining = adapter.getCount() - position;
        // Adds one item height per row between the current position and the last row. With 8 rows
        // at position 0, remaining is 8 and the loop runs 7 times, so distance is 7 item heights.
        // At position 3, remaining is 5 and the loop runs 4 times.
        for (int i = 1; i < remaining; i++) {
          distance += itemHeight;
        }
        // Nothing scrolls when the position is already on the last row. The duration is 2500 ms
        // per row: the 8-row, position-0 case gives remaining 7 and 17500 ms.
        if (distance > 0) {
          // Turns the loop bound into a row count for the duration.
          remaining--;
          this.yqUrlList.smoothScrollBy(distance, remaining * 2500);
        }
      }
    }
  }

  /**
   * Any dialog already open is dismissed first, so typeDialog refers to at most one open dialog.
   * The list starts unfiltered through filterTypes(adapter, null). The clear and search listeners
   * share the adapter and the keyword field so they can refill it.
   */
  void showTypeFilterDialog()
  {
    dismissDialog();
    View view = LayoutInflater.from(this.homeActivity)
      .inflate(R.layout.dialog_product_typefilter, null);
    ListView typeList = (ListView)view.findViewById(R.id.lv_product_typeselect);
    TextView clearText = (TextView)view.findViewById(R.id.tv_product_clearsearch);
    TextView searchText = (TextView)view.findViewById(R.id.tv_product_tosearch);
    EditText keywordEdit = (EditText)view.findViewById(R.id.et_product_searchkey);
    TypeFilterAdapter adapter = new TypeFilterAdapter(this.homeActivity);
    typeList.setAdapter(adapter);
    filterTypes(adapter, null);
    clearText.setOnClickListener(new ClearSearchClickListener(this, adapter, keywordEdit));
    searchText.setOnClickListener(new SearchClickListener(this, keywordEdit, adapter));
    // The dialog is assigned before show() so that dismissDialog can close it later.
    this.typeDialog = new Dialog(this.homeActivity, R.style.dialogThemeWithTranBgDimen);
    this.typeDialog.setContentView(view);
    this.typeDialog.show();
    Window window = this.typeDialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // The width is set after show() so it applies to the shown window and stretches the dialog to
    // the full screen width.
    attributes.width = ScreenAdapter.getScreenWidth();
    window.setAttributes(attributes);
  }

  /**
   * Opens the message form over the shop page and keeps the center tab highlighted.
   */
  void showNotebook()
  {
    hideAllPanels(true);
    this.notebookPanel.setVisibility(View.VISIBLE);
  }

  void submitNotebook()
  {
    String content = this.messageEdit.getText().toString().trim();
    // The phone number is put in front of the message. For example, tel "123" and content "hi"
    // give "[TEL:123]hi". An empty phone gives "[TEL:]hi".
    String message = "[TEL:" + this.telEdit.getText().toString().trim() + "]" + content;
    // Only the message content is required; the phone field may be blank.
    if (content.length() == 0) {
      ToastUtil.show(this.homeActivity, R.string.inputleftmsg, Toast.LENGTH_LONG);
    } else {
      ProgressDialogUtils.showWithResId(this.homeActivity, R.string.submiting, true);
      new Thread(new SubmitNotebookTask(this, message)).start();
    }
  }

  void showShopDialog()
  {
    // Two-button prompt whose listeners receive this panel, so either choice can act on it.
    DialogBuilders.newBuilder(this.homeActivity).setMessage(R.string.catshopkj)
      .setPositiveButton(R.string.ccatshopkj, new ShopDialogPositiveListener(this))
      .setNegativeButton(R.string.ncatshopkj, new ShopDialogNegativeListener(this)).create().show();
  }

  /**
   * The cached path needs both a non-empty typeItems list and a non-empty cache entry for
   * typeName. Otherwise it shows the loading dialog and starts a fresh load, even when the cache
   * holds products. currentType is updated before either path runs.
   */
  public final void showType(String typeName, boolean keepState)
  {
    currentType = typeName;
    boolean hasTypes = (typeItems != null) && (typeItems.size() > 0);
    boolean hasProducts = (productCache != null) && ((productCache.get(typeName) != null) && (((ArrayList)productCache.get(typeName)).size() > 0));
    if ((hasTypes) && (hasProducts)) {
      Message message = uiHandler.obtainMessage();
      message.what = 3;
      message.obj = productCache.get(typeName);
      // The cached list goes through the handler as message 3 after 400 ms instead of being shown
      // directly, so it arrives the same way loaded results do.
      uiHandler.sendMessageDelayed(message, 400L);
    } else {
      ProgressDialogUtils.showWithResId(homeActivity,
              R.string.loading, true);
      LogUtils.logLabeled("compget typeName", typeName);
      // keepState is passed through to the load task unchanged.
      new Thread(new LoadTypeProductsTask(this, typeName, keepState)).start();
    }
  }

  /**
   * While companyInfo is null, it starts a load and passes showIntro on to the task. Otherwise it
   * shows the intro page or the contact page.
   */
  public final void showCompany(boolean showIntro)
  {
    if (companyInfo == null) {
      ProgressDialogUtils.showWithResId(homeActivity,
              R.string.loading, true);
      new Thread(new LoadCompanyTask(this, showIntro)).start();
    } else {
      hideAllPanels(true);
      if (showIntro) {
        compIntroScroll.setVisibility(View.VISIBLE);
        // Html.fromHtml strips the markup so that only the visible text is checked. An intro that
        // holds tags but no text counts as empty and shows only the placeholder image.
        String desc = Html.fromHtml(companyInfo.getIntro()).toString().trim();
        if (desc.length() == 0)
        {
          compNullImage.setVisibility(View.VISIBLE);
          compLogo.setVisibility(View.GONE);
          compTitle.setVisibility(View.GONE);
          compLogoText.setVisibility(View.GONE);
          compPageButton.setVisibility(View.GONE);
        }
        else
        {
          compNullImage.setVisibility(View.GONE);
          compLogo.setVisibility(View.VISIBLE);
          compTitle.setVisibility(View.VISIBLE);
          compLogoText.setVisibility(View.VISIBLE);
          compPageButton.setVisibility(View.VISIBLE);
          ImageCache.setBackgroundOptions(compLogo, companyInfo.getLogoUrl(),
                  DefaultImages.getDefaultOptions(), true, true);
          compTitle.setText(DeviceUtils.convertChinese(
                  companyInfo.getName()));
          compLogoText.setText(DeviceUtils.convertChinese(
                  desc));
        }
      } else {
        withUsScroll.setVisibility(View.VISIBLE);
        // Each line puts a label from string resources in front of the value. convertChinese is
        // applied to name, contact and address, but not to phone, mobile, email or QQ.
        compNameText.setText(DeviceUtils.convertChinese(
                this.homeActivity.getString(R.string.compnametp) +
                companyInfo.getName()));

        contactNameText.setText(DeviceUtils.convertChinese(
                this.homeActivity.getString(R.string.contacttp) +
                companyInfo.getContact()));

        phoneText.setText(
                this.homeActivity.getString(R.string.phonetp) + 
                companyInfo.getPhone());

        cellphoneText.setText(
                this.homeActivity.getString(R.string.cellphonetp) + 
                companyInfo.getCellphone());

        emailText.setText(this.homeActivity.getString(R.string.emailtp) +
                companyInfo.getEmail());

        qqText.setText(
                this.homeActivity.getString(R.string.qqtp)
                + companyInfo.getQq());

        addrText.setText(DeviceUtils.convertChinese(
                this.homeActivity.getString(R.string.addrtp)
                + companyInfo.getAddress()));
      }
    }
  }

  /**
   * Index -1 repeats the current tab. Index 5 works like 2 but is stored as 2. Other indices only
   * hide everything. The method always returns true.
   */
  public final boolean switchTab(int index)
  {
    if (index == -1)
      index = this.currentTab;
    if (index == 5) {
      this.currentTab = 2;
    } else {
      this.currentTab = index;
    }
    hideAllPanels(false);
    switch (index) {
    case 1:
      if (this.currentType == null) {
        this.currentType = this.hotType;
      }
      // showType runs before the products layout is made visible; its cached result arrives 400 ms
      // later through the handler.
      showType(this.currentType, false);

      this.tabLeftButton.setBackgroundResource(R.drawable.btn_bg_blue_left);
      this.productsLayout.setVisibility(View.VISIBLE);
      break;
    case 3:
        tabCenter2Button.setBackgroundResource(R.drawable.btn_bg_blue_center);
        zmrsListView.setVisibility(View.VISIBLE);
        // The list fetched earlier is reused if it is non-empty; otherwise it is loaded on a
        // thread.
        if ((zmrsItems != null) && (zmrsItems.size() > 0)) {
            zmrsAdapter.setData(zmrsItems);
        }
        else {
            ProgressDialogUtils.showWithResId(this.homeActivity,
                    R.string.loading, true);
            new Thread(new LoadZmrsTask(this)).start();
        }
        break;
    case 4:
        tabRightButton.setBackgroundResource(R.drawable.btn_bg_blue_right);
        goodsListView.setVisibility(View.VISIBLE);
        // The goods list is fetched again on every visit to this tab, with no cache check.
        loadImages();
        break;
    case 2:
    case 5:
      this.tabCenterButton.setBackgroundResource(R.drawable.btn_bg_blue_center);

      // A non-blank stored user name switches the center tab to the personal shop panel instead of
      // the shop index page.
      this.shopCode = PreferenceStore.getUname(this.homeActivity);
      if ((this.shopCode != null) && (this.shopCode.trim().length() > 0))
      {
        String info = this.shopCode;

        // The panel and its layout are created and initialised only once. Later visits reuse the
        // panel built with the first user name and only call showPage(0).
        if (this.zmrShopLayout == null) {
          this.zmrShopPanel = new ZmrShopPanel(this.homeActivity, info);

          this.zmrShopLayout = ((RelativeLayout)this.homeActivity
            .findViewById(R.id.layout_zmrshop));

          this.zmrShopPanel.init();
        }

        this.zmrShopLayout.setVisibility(View.VISIBLE);
        this.zmrShopPanel.showPage(0);
        this.tabCenterButton.setText(R.string.tabzmr);
      }
      else
      {
        this.shopIndexScroll.setVisibility(View.VISIBLE);

        this.shopTopLayout.startAnimation(this.scaleAnim);
        this.topRow1.startAnimation(this.slideInAnim);
        this.topRow2.startAnimation(this.slideRightAnim);

        this.tabCenterButton.setText(R.string.procompshow);
        // Message -3 is posted 5 ms later, after the animations have started.
        this.uiHandler.sendEmptyMessageDelayed(-3, 5L);
      }
      // Queues the delayed -1 message, only for the center tab.
      scheduleHide();
    }
    return true;
  }

  /**
   * The activity's content view must already be set, because every view here is found through
   * homeActivity.findViewById. Adapters are attached before the scroll and item listeners that use
   * them.
   */
  public final void initViews()
  {
    this.scaleAnim = AnimationUtils.loadAnimation(this.homeActivity,
        R.anim.anim_scale_show_xy);

    this.slideInAnim = AnimationUtils.loadAnimation(this.homeActivity,
        R.anim.anim_left_in);

    this.slideRightAnim = AnimationUtils.loadAnimation(this.homeActivity,
        R.anim.anim_right_in);

    this.goodsListView = ((ListView)this.homeActivity
      .findViewById(R.id.lv_product_goods));

    this.zmrsListView = ((ListView)this.homeActivity
      .findViewById(R.id.lv_product_zmrs));

    
    this.tabLeftButton = ((Button)this.homeActivity
      .findViewById(R.id.tv_protab_left));

    this.tabCenterButton = ((Button)this.homeActivity
      .findViewById(R.id.tv_protab_center));

    this.tabCenter2Button = ((Button)this. homeActivity
      .findViewById(R.id.tv_protab_center2));

    this.tabRightButton = ((Button)this.homeActivity
      .findViewById(R.id.tv_protab_right));

    this.typeButton1 = ((Button)this.homeActivity
      .findViewById(R.id.btn_protype_type1));

    this.typeButton2 = ((Button)this.homeActivity
      .findViewById(R.id.btn_protype_type2));

    this.moreTypeButton = ((Button)this.homeActivity
      .findViewById(R.id.btn_protype_more));

    this.productsLayout = ((LinearLayout)this.homeActivity
      .findViewById(R.id.layout_index_products));

    this.shopIndexScroll = ((ScrollView)this.homeActivity
      .findViewById(R.id.sv_shopindex));

    this.topRow1 = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_row1));

    this.topRow2 = ((LinearLayout)this.homeActivity
      .findViewById(R.id.layout_sindex_row2));

    this.compInfoLayout = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_compinfo));
    this.compNewsLayout = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_compnews));
    this.imgDisplayLayout = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_imgdisplay));
    this.feedbackLayout = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_fbackbook));
    this.productCenterLayout = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_productcenter));
    this.contactLayout = ((LinearLayout)this.homeActivity.findViewById(R.id.layout_sindex_contact));

    this.shopTopLayout = ((RelativeLayout)this.homeActivity.findViewById(R.id.layout_shopindex_top));
    this.topText1 = ((TextView)this.homeActivity.findViewById(R.id.tv_shopindex_top1));
    this.topText2 = ((TextView)this.homeActivity.findViewById(R.id.tv_shopindex_top2));

    this.compIntroScroll = ((ScrollView)this.homeActivity
      .findViewById(R.id.sv_shop_compintro));

    this.compLogo = ((ImageView)this.homeActivity
      .findViewById(R.id.iv_compintro_logo));

    this.compNullImage = ((ImageView)this.homeActivity
      .findViewById(R.id.iv_compintro_null));

    this.compTitle = ((TextView)this.homeActivity
      .findViewById(R.id.tv_compintro_title));

    this.compLogoText = ((TextView)this.homeActivity
      .findViewById(R.id.tv_compintro_logo));

    this.compPageButton = ((Button)this.homeActivity
      .findViewById(R.id.tv_compintro_page));

    this.withUsScroll = ((ScrollView)this.homeActivity
      .findViewById(R.id.sv_shop_withus));

    this.compNameText = ((TextView)this.homeActivity
      .findViewById(R.id.tv_comp_withus_compname));

    this.contactNameText = ((TextView)this.homeActivity
      .findViewById(R.id.tv_comp_withus_contactname));

    this.phoneText = ((TextView)this.homeActivity.findViewById(R.id.tv_comp_withus_phone));

    this.cellphoneText = ((TextView)this.homeActivity
      .findViewById(R.id.tv_comp_withus_cellphone));

    this.emailText = ((TextView)this.homeActivity.findViewById(R.id.tv_comp_withus_email));

    this.qqText = ((TextView)this.homeActivity.findViewById(R.id.tv_comp_withus_qq));

    this.addrText = ((TextView)this.homeActivity.findViewById(R.id.tv_comp_withus_addr));

    this.mapText = ((TextView)this.homeActivity.findViewById(R.id.tv_comp_withus_map));

    // 8 is Paint.UNDERLINE_TEXT_FLAG. setFlags replaces the whole flag set, so the map text is
    // underlined and its other paint flags are cleared.
    this.mapText.getPaint().setFlags(8);

    this.newsPanel = ((RelativeLayout)this.homeActivity.findViewById(R.id.rlayout_shop_news));
    this.newsListView = ((ListView)this.homeActivity.findViewById(R.id.lv_shopindex_news));
    this.newsScroll = ((ScrollView)this.homeActivity.findViewById(R.id.sv_shopindex_news));
    this.newsLayout = ((RelativeLayout)this.homeActivity.findViewById(R.id.layout_shopindex_news));
    this.newsText = ((TextView)this.homeActivity.findViewById(R.id.tv_shopindex_news));
    this.newsTitleText = ((TextView)this.homeActivity.findViewById(R.id.tv_shopindex_newstitle));

    this.notebookPanel = ((RelativeLayout)this.homeActivity.findViewById(R.id.rlayout_shop_notebook));
    this.messageEdit = ((EditText)this.homeActivity.findViewById(R.id.tv_shopindex_nbook_edit));
    this.telEdit = ((EditText)this.homeActivity.findViewById(R.id.tv_shopindex_nbook_edittel));
    this.sureButton = ((Button)this.homeActivity.findViewById(R.id.btn_shopindex_nbook_sure));
    this.cancelButton = ((Button)this.homeActivity.findViewById(R.id.btn_shopindex_nbook_cancel));

    this.imgDisplayPanel = ((RelativeLayout)this.homeActivity.findViewById(R.id.rlayout_shop_imgdisplay));
    this.imgDisplayList = ((ListView)this.homeActivity.findViewById(R.id.lv_shopindex_imgdisplay));
    this.yqUrlList = ((ListView)this.homeActivity.findViewById(R.id.lv_yqurls));
    this.topGallery = ((Gallery)this.homeActivity.findViewById(R.id.gallery_shopindex_top));

    String appName = DeviceUtils.getAppName(this.homeActivity);

    this.topText1.setText(appName + this.homeActivity.getString(R.string.xiacatapp));
    this.topText2.setText(appName + this.homeActivity.getString(R.string.xiacatfighterapp));

    this.goodsAdapter = new GoodsAdapter(
      this.homeActivity);

    this.goodsListView.setAdapter(this.goodsAdapter);

    this.zmrsAdapter = new ZmrsAdapter(
      this.homeActivity);

    this.zmrsListView.setAdapter(this.zmrsAdapter);

    // A single TabClickHandler receives every click registered below.
    TabClickHandler handler = new TabClickHandler(this, (byte)0);

    this.tabLeftButton.setOnClickListener(handler);
    this.tabCenterButton.setOnClickListener(handler);
    this.tabCenter2Button.setOnClickListener(handler);
    this.tabRightButton.setOnClickListener(handler);

    this.typeButton1.setOnClickListener(handler);
    this.typeButton2.setOnClickListener(handler);
    this.moreTypeButton.setOnClickListener(handler);

    this.compInfoLayout.setOnClickListener(handler);
    this.compNewsLayout.setOnClickListener(handler);
    this.imgDisplayLayout.setOnClickListener(handler);
    this.feedbackLayout.setOnClickListener(handler);
    this.productCenterLayout.setOnClickListener(handler);

    this.contactLayout.setOnClickListener(handler);
    this.mapText.setOnClickListener(handler);
    this.sureButton.setOnClickListener(handler);
    this.cancelButton.setOnClickListener(handler);
    this.compPageButton.setOnClickListener(handler);

    this.productGrid = ((GridView)this.homeActivity.findViewById(R.id.gv_products));

    this.productGridAdapter = new ProductGridAdapter(
      this.homeActivity);

    this.productGrid.setAdapter(this.productGridAdapter);

    this.typeButton1.setText(DeviceUtils.convertChinese(this.hotType));
    this.typeButton2.setText(DeviceUtils.convertChinese(this.recommendType));

    this.goodsListView.setOnScrollListener(new GoodsScrollListener(this));

    this.zmrsListView.setOnScrollListener(new ZmrsScrollListener(this));

    this.productGrid.setOnScrollListener(new ProductGridScrollListener(this));

    this.shopLoader = new ShopLoader();

    this.zmrsListView.setOnItemClickListener(new ZmrsItemClickListener(
      this));

    String uname = PreferenceStore.getUname(this.homeActivity);
    
    if ((uname != null) && (uname.length() > 0))
      this.tabCenterButton.setText(R.string.tabzmr);
    // The six model captions are set only when exactly six names are present; any other count
    // leaves the layout text unchanged.
    if ((HomeData.shopModelNames != null) && (HomeData.shopModelNames.size() == 6)) {
      ((TextView)this.homeActivity.findViewById(R.id.tv_shopModel1)).setText(
        DeviceUtils.convertChinese((String)HomeData.shopModelNames.get(0)));

      ((TextView)this.homeActivity.findViewById(R.id.tv_shopModel2)).setText(
        DeviceUtils.convertChinese((String)HomeData.shopModelNames.get(1)));

      ((TextView)this.homeActivity.findViewById(R.id.tv_shopModel3)).setText(
        DeviceUtils.convertChinese((String)HomeData.shopModelNames.get(2)));

      ((TextView)this.homeActivity.findViewById(R.id.tv_shopModel4)).setText(
        DeviceUtils.convertChinese((String)HomeData.shopModelNames.get(3)));

      ((TextView)this.homeActivity.findViewById(R.id.tv_shopModel5)).setText(
        DeviceUtils.convertChinese((String)HomeData.shopModelNames.get(4)));

      ((TextView)this.homeActivity.findViewById(R.id.tv_shopModel6)).setText(
        DeviceUtils.convertChinese((String)HomeData.shopModelNames.get(5)));
    }
    // The initial load starts as soon as the views and adapters exist.
    new Thread(new InitialLoadTask(this)).start();

    // The link load runs when company info is still missing or the link list is empty.
    if ((this.companyInfo == null) || (this.yqUrlList.getCount() == 0)) {
      new Thread(new LoadLinksTask(this)).start();
    }

    ScreenAdapter.setViewSize(this.typeButton1, 110, 0);

    ScreenAdapter.setViewSize(this.typeButton2, 110, 0);

    ScreenAdapter.setViewSize(this.moreTypeButton, 110, 0);
  }

  /**
   * && binds tighter than ||, so a load happens when newsList is null, or when load is true and
   * the list is empty. An empty list with load false shows the no-news toast instead.
   */
  public final void showNews(boolean load)
  {
    if ((this.newsList == null) || (load) && (this.newsList.size() <= 0)) {
      ProgressDialogUtils.showWithResId(homeActivity,
          R.string.loading, true);
      new Thread(new LoadNewsTask(this)).start();
    } else {
      if (this.newsAdapter == null) {
        this.newsAdapter = new NewsAdapter(this.homeActivity);

        this.newsListView.setAdapter(this.newsAdapter);
      }

      this.newsAdapter.setData(this.newsList);

      if (this.newsAdapter.getCount() == 0) {
        ToastUtil.show(this.homeActivity, R.string.nonewsnow, Toast.LENGTH_LONG);
      } else {
          hideAllPanels(true);

        this.newsPanel.setVisibility(View.VISIBLE);
        // The list view is shown and the single-item scroll view is hidden, so the panel always
        // opens on the list.
        this.newsListView.setVisibility(View.VISIBLE);
        this.newsScroll.setVisibility(View.GONE);
      }
    }
  }

  /**
   * At most one -1 message is pending at a time. Calling again before it fires does not restart
   * the 2800 ms delay.
   */
  public final void scheduleHide() {
    if (!this.uiHandler.hasMessages(-1))
      this.uiHandler.sendEmptyMessageDelayed(-1, 2800L);
  }

  /**
   * Starts LoadGoodsTask on every call, with no cache check.
   */
  public final void loadImages() {
	ProgressDialogUtils.showWithResId(homeActivity, R.string.loading, true);
	new Thread(new LoadGoodsTask(this)).start();
  }

  public final void dismissDialog() {
    if (typeDialog != null) {
      this.typeDialog.dismiss();
      // Clearing the field makes a second call do nothing.
      this.typeDialog = null;
    }
  }
}
