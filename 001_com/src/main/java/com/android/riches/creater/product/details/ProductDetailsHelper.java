/*
 * Drives the product-details panel inside HomeActivity. initViews looks up the views and routes
 * their clicks to one DetailsClickListener. bindProduct fills the views from a Product, starts a
 * CompanyInfoLoader thread and rebuilds the property selector. State such as product, info,
 * selectedTags, dialog and countButton is shared with the package's listeners and handlers, which
 * call the static helpers here. Chat requests show a progress dialog and schedule a 15-second
 * timeout on a DetailsHandler, while results from other threads come back through updateValues and
 * postResult on the UI thread.
 */
package com.android.riches.creater.product.details;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.image.HtmlImageGetter;
import com.android.riches.creater.product.index.CompanyInfo;
import com.android.riches.creater.product.index.Product;
import com.android.riches.creater.product.index.PropertyTags;
import com.android.riches.creater.product.index.PropertyText;
import com.android.riches.creater.product.order.OrderNumbers;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ProductDetailsHelper {
	/**
	 * Set by bindProduct: 2 when a product object was passed in, 1 when the product was taken from
	 * the home grid adapter by position.
	 */
	public static int sSource;
	Product product;
	/**
	 * Company details for the current product; reset to null on each bind, and
	 * contactCustomerService treats null as not yet available.
	 */
	CompanyInfo info;
	/**
	 * Tags "propertyIndex,valueIndex" of the chosen values; rebuilt by buildProValues and compared
	 * with the property count by isAllSelected.
	 */
	public ArrayList selectedTags;
	/**
	 * Grid position of the current product; kept across binds made with pos -1.
	 */
	int position;
	/**
	 * Details dialog opened by showDetailsDialog; ScrollHandler checks it before scrolling.
	 */
	Dialog dialog;
	HomeActivity activity;
	/**
	 * DetailsHandler tied to this helper; it carries the company-info update and the chat
	 * timeouts.
	 */
	Handler handler;
	
	private ScrollView scrollView;
	private ImageView detailsIcon;
	ImageView companyIcon;
	private TextView nameText;
	TextView companyName;
	TextView companyType;
	private TextView howMuchText;
	private TextView transMuchText;
	private TextView cfbMuchText;
	private TextView hasCountText;
	Button countButton;
	private Button subButton;
	private Button plusButton;
	Button talkButton;
	private Button storeButton;
	Button buyButton;
	private Button buyCfbButton;
	private Button iconButton;
	private LinearLayout proLayout;
	private RelativeLayout compInfoLayout;
	
	public ProductDetailsHelper(HomeActivity activity){
		this.activity = activity;
		this.handler = new DetailsHandler(this);
	}
	
	/**
	 * Shows a button as active (selector background, white text) or as greyed out, and sets
	 * focusable, clickable and enabled together so that a greyed button takes no clicks.
	 */
	private static void styleButton(Button bt,boolean isEnable){
		if(isEnable){
			bt.setBackgroundResource(R.drawable.selector_red_yellow);
			bt.setTextColor(Color.WHITE);
		}else{
			bt.setBackgroundResource(R.drawable.bg_color_darkgrey);
			bt.setTextColor(Color.GRAY);
		}
		bt.setFocusable(isEnable);
		bt.setClickable(isEnable);
		bt.setEnabled(isEnable);
		
	}
	
	// keeps the count between 1 and the available stock
	static void changeCount(ProductDetailsHelper helper, boolean increase){
		String count = helper.countButton.getText().toString().trim();
		// An empty count field is treated as 1, so plus gives 2 and minus stays at 1.
		if(count.length() == 0){
			count = "1";
		}
		String newCount;
		if(increase){
			int stock = Integer.valueOf(helper.product.getStockCount());
			int value = Integer.valueOf(count).intValue() + 1;
			// Capped at the stock: with stock 5, a count of 5 stays 5 after plus, and a count of 3
			// becomes 4.
			newCount = String.valueOf(value <= stock ? value : stock);
		}else{
			int value = Integer.valueOf(count).intValue() - 1;
			// Floor of 1: minus on 1 gives 0, which is turned back into 1.
			newCount = String.valueOf(value <= 0 ? 1 : value);
		}
		helper.countButton.setText(newCount);
	}
	
	/**
	 * Builds one row per property name, with one button per value tagged "i,j" (property index,
	 * value index). A property with exactly one value is highlighted at once and its tag goes into
	 * selectedTags, so it counts as chosen without a tap. With no properties the section is hidden
	 * and selectedTags stays empty. All value buttons share the buttonTags list through their
	 * PropertyValueClickListener.
	 */
	private void buildProValues(){
		final ArrayList names = product.getPropertyNames();
		final ArrayList buttonTags = new ArrayList();
		// Reset before building, so no tags from the previous product carry over.
		selectedTags = new ArrayList();
		if(names != null && names.size() > 0){
			final ArrayList values = product.getPropertyValues();
			LayoutInflater inflater = LayoutInflater.from(activity);
			proLayout.setVisibility(View.VISIBLE);
			// Removes the previous product's rows before new ones are added.
			proLayout.removeAllViews();
			for(int i = 0; i < names.size(); i++){
				final int k = i;
				// values runs in step with names: values.get(i) is the list of choices for
				// names.get(i).
				ArrayList eaValues = (ArrayList)values.get(i);
				View view = inflater.inflate(R.layout.include_product_onepro, null);
				final TextView name = (TextView)view.findViewById(R.id.tv_proName);
				final LinearLayout valuesLayout = (LinearLayout)view.findViewById(R.id.layout_proValues);
				name.setText((String)names.get(i) + ":");
				
				final int count = eaValues.size();
				for(int l = 0; l < count; l++){
					final int j = l;
					final View vlView = inflater.inflate(R.layout.include_product_oneprovalue, null);
					final Button vl = (Button)vlView.findViewById(R.id.tv_proValue);
					// For example, the third value of the second property gets the tag "1,2".
					String tag = String.valueOf(k) + "," + String.valueOf(j);
					vl.setTag(tag);
					buttonTags.add(vl);
					vl.setOnClickListener(new PropertyValueClickListener(this, buttonTags));
					
					vl.setText((CharSequence)eaValues.get(l));
					
					valuesLayout.addView(vlView);
					if(count == 1){
						vl.setBackgroundResource(R.drawable.bg_color_yellow);
						selectedTags.add((String)vl.getTag());
					}
				}
				
				proLayout.addView(view);
			}
		}else{
			proLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Dismisses the details dialog if one was created. The reference is kept, so ScrollHandler
	 * still finds it but sees isShowing as false.
	 */
	final void dismissDialog(){
		if(null != dialog){
			dialog.dismiss();
			dialog.dismiss();
		}
	}
	
	/**
	 * Asks for a customer-service chat with the current company. Without company info it only
	 * shows a waiting toast. Otherwise it shows a progress dialog, schedules timeout message 2 and
	 * sends the request through MessageSender.
	 */
	static void contactCustomerService(ProductDetailsHelper helper){
		if(helper.info == null){
			ToastUtil.show(helper.activity, R.string.waitingcompinfo, Toast.LENGTH_LONG);
		}else{
			ProgressDialogUtils.showWithResId(helper.activity, R.string.creatingcustomerservice, true);
			// Removing the old message first keeps only one timeout pending when the user taps
			// repeatedly.
			helper.handler.removeMessages(2);
			helper.handler.sendEmptyMessageDelayed(2, 15000L);
			String companyId = helper.info.getId();
			// one company account is served under a different id
			String serviceId = "cfscb1".equals(companyId) ? "654321" : companyId;
			MessageSender.createServiceChat(PreferenceStore.getUuid(helper.activity), serviceId);
		}
	}
	
	/**
	 * True when the number of selected tags equals the number of properties, which relies on one
	 * entry per property; an empty property list counts as all selected.
	 */
	static boolean isAllSelected(ProductDetailsHelper helper){
		return helper.product.getPropertyNames().size() == helper.selectedTags.size();
	}
	
	/**
	 * Saves the current product, with the chosen count and properties, as one record in the
	 * "goods_store_v3" preferences. Every key starts with uuid_orderNum_, using the order number
	 * from OrderNumbers.generate(true), so records with different order numbers do not overwrite
	 * each other. A null icon, time, name or details is stored as an empty string, and type is
	 * always 0. commit writes synchronously on the calling thread.
	 */
	static void storeProduct(ProductDetailsHelper helper){
		String iconUrl = helper.product.getIconUrl();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String name = helper.product.getName();
		String details = helper.product.getDetails();
		float price = helper.product.getPrice();
		float transportPrice = helper.product.getTransportPrice();
		int cfbPrice = helper.product.getCfbPrice();
		boolean cfbSupported = helper.product.isCfbSupported();
		// Parses the count button text; bindProduct sets it to "1" and changeCount writes only
		// numbers.
		int count = Integer.valueOf(helper.countButton.getText().toString());
		String property = PropertyTags.join(helper.selectedTags);
		// Turns the selected tags into readable text, using the product's property names and
		// values.
		String propertyText = PropertyText.build(helper.product.getPropertyNames(), helper.product.getPropertyValues(), helper.selectedTags);
		Context context = helper.activity;
		String productId = helper.product.getProductId();
		String productNumber = helper.product.getProductNumber();
		String companyId = helper.product.getCompanyId();
		String serviceFlag = helper.product.getServiceFlag();
		String uuid = PreferenceStore.getUuid(context);
		String orderNum = OrderNumbers.generate(true);
		// For example, uuid "u1" and order "N9" give keys such as "u1_N9_name".
		String keyPrefix = uuid + "_" + orderNum + "_";
		
		SharedPreferences.Editor editor = context.getSharedPreferences("goods_store_v3", 0).edit();
		editor.putString(keyPrefix + "orderNum", orderNum);
		editor.putString(keyPrefix + "iconUrl", iconUrl == null ? "" : iconUrl);
		editor.putString(keyPrefix + "proId", productId);
		editor.putString(keyPrefix + "pronum", productNumber);
		editor.putString(keyPrefix + "compId", companyId);
		editor.putInt(keyPrefix + "type", 0);
		editor.putString(keyPrefix + "time", time == null ? "" : time);
		editor.putString(keyPrefix + "name", name == null ? "" : name);
		editor.putString(keyPrefix + "details", details == null ? "" : details);
		editor.putFloat(keyPrefix + "howMuch", price);
		editor.putFloat(keyPrefix + "tranMuch", transportPrice);
		editor.putInt(keyPrefix + "count", count);
		editor.putInt(keyPrefix + "cfjf", cfbPrice);
		editor.putBoolean(keyPrefix + "supportCfjf", cfbSupported);
		editor.putString(keyPrefix + "is_server", serviceFlag);
		editor.putString(keyPrefix + "property", property);
		editor.putString(keyPrefix + "propertyText", propertyText);
		editor.commit();
	}
	
	/**
	 * Appends the company id directly to ApiUrls.companyPageUrl, then adds the username parameter
	 * and opens the page through DeviceUtils.openWebPage.
	 */
	static void openCompanyPage(ProductDetailsHelper helper){
		String url = ApiUrls.companyPageUrl + helper.product.getCompanyId()
				+ "&username=" + PreferenceStore.getUserName(helper.activity);
		DeviceUtils.openWebPage(helper.activity, null, url, "", url, false);
	}
	
	/**
	 * Opens a full-width dialog with the product's HTML details and an image gallery, replacing
	 * helper.dialog after dismissing any earlier one. Images inside the HTML are loaded through
	 * HtmlImageGetter, and DetailsImageCallback receives the text view and the raw details. The
	 * gallery uses ProductLogoAdapter, and the first image URL is passed to the share listener.
	 */
	static void showDetailsDialog(ProductDetailsHelper helper){
		helper.dismissDialog();
		View view = LayoutInflater.from(helper.activity).inflate(R.layout.dialog_product_prodetails, null);
		ScrollView iconsScroll = (ScrollView)view.findViewById(R.id.sv_prodt_icons);
		Button backButton = (Button)view.findViewById(R.id.btn_top_back);
		Button shareButton = (Button)view.findViewById(R.id.btn_top_share);
		TextView detailsText = (TextView)view.findViewById(R.id.tv_prodt_icons);
		Gallery gallery = (Gallery)view.findViewById(R.id.gv_prodt_icons);
		String details = helper.product.getDetails();
		ArrayList imageUrls = helper.product.getImageUrls();
		// null when the product has no images; ShareClickListener then receives null.
		String firstImage = imageUrls != null && imageUrls.size() > 0 ? (String)imageUrls.get(0) : null;
		detailsText.setText(Html.fromHtml(DeviceUtils.convertChinese(details),
				HtmlImageGetter.create(helper.activity, new DetailsImageCallback(helper, detailsText, details)), null));
		ProductLogoAdapter logoAdapter = new ProductLogoAdapter(helper.activity);
		gallery.setAdapter(logoAdapter);
		gallery.setOnItemClickListener(new ProductImageClickListener(helper, logoAdapter));
		logoAdapter.setUrls(imageUrls);
		// With three or more images, the gallery starts on the second one.
		if(logoAdapter.getCount() > 2){
			gallery.setSelection(1);
		}
		backButton.setOnClickListener(new DialogBackClickListener(helper));
		shareButton.setOnClickListener(new ShareClickListener(helper, details, firstImage));
		helper.dialog = new Dialog(helper.activity, R.style.dialogThemeWithYellowBg);
		helper.dialog.setContentView(view);
		helper.dialog.show();
		// After the dialog is shown, its window width is set to the screen width reported by
		// ScreenAdapter.
		Window window = helper.dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ScreenAdapter.getScreenWidth();
		window.setAttributes(attributes);
		// scroll the images back to the top once the dialog is shown
		new ScrollHandler(helper, iconsScroll).sendEmptyMessageDelayed(0, 400L);
	}
	
	/**
	 * Looks up every details view in the activity layout and routes the clicks of nine views to
	 * one shared DetailsClickListener. It must run before bindProduct, which uses these fields
	 * without null checks. It then sizes the icons through ScreenAdapter: the product icon to
	 * 270x295 and the company icon to 160x80.
	 */
	public final void initViews() {
		this.scrollView = (ScrollView)activity.findViewById(R.id.sv_prodt);
		this.detailsIcon = (ImageView)activity.findViewById(R.id.iv_product_details_icon);
		this.companyIcon = (ImageView)activity.findViewById(R.id.iv_company_icon);
		this.companyName = (TextView)activity.findViewById(R.id.tv_company_name);
		this.companyType = (TextView)activity.findViewById(R.id.tv_company_type);
		this.nameText = (TextView)activity.findViewById(R.id.tv_product_details_name);
		this.howMuchText = (TextView)activity.findViewById(R.id.tv_product_details_howmuch);
		this.transMuchText = (TextView)activity.findViewById(R.id.tv_product_details_transMuch);
		this.cfbMuchText = (TextView)activity.findViewById(R.id.tv_product_details_cfbMuch);
		this.hasCountText = (TextView)activity.findViewById(R.id.tv_product_details_hascount);
		this.countButton = (Button)activity.findViewById(R.id.btn_product_details_count);
		this.subButton = (Button)activity.findViewById(R.id.btn_product_details_sub);
		this.plusButton = (Button)activity.findViewById(R.id.btn_product_details_plus);
		this.proLayout = (LinearLayout)activity.findViewById(R.id.layout_prodt_pros);
		this.talkButton = (Button)activity.findViewById(R.id.btn_prodt_talk);
		this.storeButton = (Button)activity.findViewById(R.id.btn_prodt_store);
		this.buyButton = (Button)activity.findViewById(R.id.btn_prodt_buy);
		this.buyCfbButton = (Button)activity.findViewById(R.id.btn_prodt_buyuseCfb);
		this.iconButton = (Button)activity.findViewById(R.id.btn_product_details_icon);
		this.compInfoLayout = (RelativeLayout)activity.findViewById(R.id.layout_pro_details_compinfo);
		
		DetailsClickListener l = new DetailsClickListener(this, (byte)0);
		subButton.setOnClickListener(l);
		plusButton.setOnClickListener(l);
		compInfoLayout.setOnClickListener(l);
		talkButton.setOnClickListener(l);
		storeButton.setOnClickListener(l);
		buyButton.setOnClickListener(l);
		iconButton.setOnClickListener(l);
		detailsIcon.setOnClickListener(l);
		buyCfbButton.setOnClickListener(l);
		
		ScreenAdapter.setViewSize(detailsIcon, 270, 295);
		ScreenAdapter.setViewSize(companyIcon, 160, 80);
	}
	
	/**
	 * Shows a product in the panel. A pos of -1 keeps the previous position and count, and any
	 * other pos resets the count to 1. A non-null product is used directly; null reloads the
	 * product at position from the home grid adapter. Company info is reset and loaded on a new
	 * thread, and the property selector is rebuilt. The buy button text depends on whether the
	 * service flag is "1".
	 */
	public final void bindProduct(int pos, Product product) {
		scrollView.scrollTo(0, 0);
		if(pos != -1){
			countButton.setText("1");
			position = pos;
		}
		
		if(null != product) {
			sSource = 2;
			this.product = product;
		} else {
			sSource = 1;
			// For example, bindProduct(-1, null) reads the product at the last stored position
			// again and keeps the chosen count.
			this.product = activity.productIndexPanel.productGridAdapter.getProduct(position);
		}
		
		nameText.setText(DeviceUtils.convertChinese(this.product.getName()));
		howMuchText.setText(activity.getString(R.string.pricenow, "￥" + this.product.getPrice()));
		transMuchText.setText(activity.getString(R.string.tranMuch, "￥" + this.product.getTransportPrice()));
		if(this.product.isCfbSupported()){
			cfbMuchText.setText(activity.getString(R.string.cfbnow, Integer.valueOf(this.product.getCfbPrice())));
			styleButton(buyCfbButton, true);
		}else{
			cfbMuchText.setText(activity.getString(R.string.cfbnow, activity.getString(R.string.notsupportnow)));
			styleButton(buyCfbButton, false);
		}
		
		hasCountText.setText(activity.getString(R.string.leavecount, Integer.valueOf(this.product.getStockCount())));
		String imgurl = this.product.getIconUrl();
		ImageCache.setBackgroundOptions(detailsIcon, imgurl, DefaultImages.getDefaultProductImage(),true,true);
		//公司信息
		companyIcon.setBackgroundDrawable(DefaultImages.getDefaultCompanyImage());
		companyName.setText("Loading...");
		companyType.setText("");
		// Cleared so that contactCustomerService waits for this product's company instead of using
		// the previous one.
		info = null;
		new Thread(new CompanyInfoLoader(this)).start();
		
		//产品参数
		buildProValues();
		
		if("1".equals(this.product.getServiceFlag())){
			buyButton.setText(R.string.submitorder);
		}else{
			buyButton.setText(R.string.tobuy);
		}
	}

	public final Product getProduct(){
		return product;
	}
	
	/**
	 * Asks for a temporary chat with desUid. It shows a progress dialog, replaces any pending
	 * message 1 with a new one 15 seconds away and then sends the request. If message 1 fires,
	 * DetailsHandler reports a failed chat through postResult.
	 */
	public final void createTmpChat(String desUid){
		ProgressDialogUtils.showWithResId(activity, R.string.creatingtmpchat, true);
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 15000);
		String uid = PreferenceStore.getUuid(activity);
		MessageSender.createTmpChat(uid, desUid);
	} 
	
	/**
	 * Callable from any thread; ValuesUpdater applies the values on the UI thread.
	 */
	public final void updateValues(ArrayList values){
		activity.runOnUiThread(new ValuesUpdater(this, values));
	}
	
	/**
	 * Callable from any thread; ChatResultRunnable applies the chat result on the UI thread.
	 */
	public final void postResult(boolean success, String msg, String jid){
		activity.runOnUiThread(new ChatResultRunnable(this, success, msg, jid));
	}
}
