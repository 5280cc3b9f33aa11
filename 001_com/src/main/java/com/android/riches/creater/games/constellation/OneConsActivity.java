/*
 * Shows one sign's horoscope in a five-page ViewPager with day, week, month, year and year-love
 * pages, each inflated from its own layout. The intent's "xinzuo" key builds the fetch URL, and
 * its "position" index picks the header icon. Fetching runs on a new thread through
 * DocumentFetchTask. The static helpers take a jsoup Document plus this activity and write into
 * its text fields and item lists. The week, month and year lists are the ones handed to the list
 * adapters in onCreate. Tab, share, refresh and page-change events go through separate listener
 * classes, and highlightTab colours the tab of the current page.
 */
package com.android.riches.creater.games.constellation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OneConsActivity extends Activitys {
    ViewPager pager;
    LinearLayout dayRefresh;
    TextView signNameText;
    TextView validityText;
    TextView signStarText;
    ImageView signImage;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView tab4;
    TextView tab5;
    private TextView shareButton;
    RatingBar dayRating1;
    RatingBar dayRating2;
    RatingBar dayRating3;
    RatingBar dayRating4;
    TextView healthText;
    TextView wealthText;
    TextView luckyColorText;
    TextView luckyNumText;
    TextView matchText;
    TextView contentText;
    ListView weekList;
    ListView monthList;
    ListView yearList;
    LinearLayout weekRefresh;
    LinearLayout monthRefresh;
    LinearLayout yearRefresh;
    LinearLayout loveRefresh;
    TextView loveContent;
    TextView womenBadge;
    TextView manBadge;
    TextView loveContext;
    private ViewListAdapter pagerAdapter;
    private LayoutInflater inflater;
    private ArrayList pageViews;
    private View dayView = null;
    private View weekView = null;
    private View monthView = null;
    private View yearView = null;
    private View loveView = null;
    /**
     * Shown in onCreate just before the first fetch is started.
     */
    LoadingHelper loader;
    /**
     * The sign key and period are appended to this base, for example baseUrl + "/leo/day/".
     */
    String baseUrl = "http://vip.astro.sina.com.cn/iframe/astro/view";
    /**
     * These texts start empty. In the code shown, parseDayPage fills spanText, dateText and
     * lotText.
     */
    String spanText = "";
    String dateText = "";
    String lotText = "";
    String adviceText = "";
    String tipText = "";
    String noteText = "";
    /**
     * parseDayPage adds one map per "tab" block here, holding a "star" count string and a "lucky"
     * text.
     */
    List dayItems = new ArrayList();
    /**
     * Passed to the week, month and year adapters in onCreate. parseListPage appends to them,
     * choosing the list by its type argument.
     */
    List weekItems = new ArrayList();
    List monthItems = new ArrayList();
    List yearItems = new ArrayList();
    WeeklyListAdapter weekAdapter;
    WeeklyListAdapter monthAdapter;
    WeeklyListAdapter yearAdapter;
    Map loveItems = new HashMap();
    /**
     * Indexed by the "position" extra in the same order as ConstellationAdapter's icons, so the
     * header shows the sign that was tapped.
     */
    int[] signIcons = new int[]{
        R.drawable.conspic0, R.drawable.conspic1, R.drawable.conspic2, R.drawable.conspic3,
        R.drawable.conspic4, R.drawable.conspic5, R.drawable.conspic6, R.drawable.conspic7,
        R.drawable.conspic8, R.drawable.conspic9, R.drawable.conspic10, R.drawable.conspic11
    };
    Handler handler = new OneConsHandler(this);

    // Highlights the tab button of the given page and dims the others.
    static void highlightTab(OneConsActivity activity, int index) {
        int selectedColor = Color.rgb(141, 93, 9);
        int normalColor = Color.rgb(40, 87, 129);
        // The index follows the pager's page order, from 0 for day to 4 for love. Any other value
        // leaves every tab colour as it was.
        switch (index) {
            case 0:
                activity.tab1.setTextColor(selectedColor);
                activity.tab2.setTextColor(normalColor);
                activity.tab3.setTextColor(normalColor);
                activity.tab4.setTextColor(normalColor);
                activity.tab5.setTextColor(normalColor);
                break;
            case 1:
                activity.tab1.setTextColor(normalColor);
                activity.tab2.setTextColor(selectedColor);
                activity.tab3.setTextColor(normalColor);
                activity.tab4.setTextColor(normalColor);
                activity.tab5.setTextColor(normalColor);
                break;
            case 2:
                activity.tab1.setTextColor(normalColor);
                activity.tab2.setTextColor(normalColor);
                activity.tab3.setTextColor(selectedColor);
                activity.tab4.setTextColor(normalColor);
                activity.tab5.setTextColor(normalColor);
                break;
            case 3:
                activity.tab1.setTextColor(normalColor);
                activity.tab2.setTextColor(normalColor);
                activity.tab3.setTextColor(normalColor);
                activity.tab4.setTextColor(selectedColor);
                activity.tab5.setTextColor(normalColor);
                break;
            case 4:
                activity.tab1.setTextColor(normalColor);
                activity.tab2.setTextColor(normalColor);
                activity.tab3.setTextColor(normalColor);
                activity.tab4.setTextColor(normalColor);
                activity.tab5.setTextColor(selectedColor);
                break;
            default:
                break;
        }
    }

    // Reads the daily page: texts and one star/lucky entry per tab block.
    static void parseDayPage(OneConsActivity activity, Document document) {
        // A null document leaves every field and list untouched.
        if (document != null) {
            Elements tabs = document.getElementsByClass("tab");
            // Each lookup expects the class, or at least one span, to exist. There is no catch
            // here, so a missing one raises an exception to the caller.
            activity.lotText = document.getElementsByClass("lotconts").first().text();
            activity.dateText = document.getElementsByClass("datea").first().text();
            activity.spanText = document.select("span").get(0).text();
            for (Element element : tabs) {
                Map map = new HashMap();
                // The star rating is the number of elements with a src attribute in the block. For
                // example, three star images give "3".
                Elements stars = element.select("[src]");
                element.select("h4").get(0).text();
                String lucky = element.select("p").get(0).text();
                map.put("star", String.valueOf(stars.size()));
                map.put("lucky", lucky);
                // Items are appended without clearing dayItems first, so calling this again on the
                // same activity adds another set.
                activity.dayItems.add(map);
            }
        }
    }

    // Reads a weekly (2), monthly (3) or yearly (4) page into the matching list.
    static void parseListPage(OneConsActivity activity, Document document, int type) {
        // Any exception ends the loop. Maps added before it stay in their list.
        try {
            for (Element element : document.getElementsByClass("right")) {
                Map map = new HashMap();
                // Blocks with no h4 heading are skipped.
                if (element.select("h4").size() > 0) {
                    // If the block has an em, only the src elements inside the first em are
                    // counted. Otherwise all src elements in the block are counted.
                    int starCount = element.select("em").size() > 0
                            ? element.select("em").get(0).select("[src]").size()
                            : element.select("[src]").size();
                    String title = element.select("h4").get(0).text();
                    String content = element.select("p").get(0).text();
                    // The week, month and year types all store the same three keys.
                    map.put("ratingBar1", String.valueOf(starCount));
                    map.put("luckly", title);
                    map.put("weekcontext", content);
                    // A type other than 2, 3 or 4 builds the map but adds it to no list.
                    if (2 == type) {
                        activity.weekItems.add(map);
                        continue;
                    }
                    if (3 == type) {
                        activity.monthItems.add(map);
                        continue;
                    }
                    if (4 == type) {
                        activity.yearItems.add(map);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_game_cons_showone);
        loader = new LoadingHelper(this);//对象创建
        // The order of adding sets the pager indices: day 0, week 1, month 2, year 3, love 4.
        // highlightTab relies on the same order.
        pageViews = new ArrayList();
        inflater = getLayoutInflater();
        dayView = inflater.inflate(R.layout.include_cons_day, null);
        weekView = this.inflater.inflate(R.layout.include_cons_weekly, null);
        monthView = this.inflater.inflate(R.layout.include_cons_monthly, null);
        yearView = this.inflater.inflate(R.layout.include_cons_year, null);
        loveView = this.inflater.inflate(R.layout.include_cons_year_love, null);
        pageViews.add(dayView);
        pageViews.add(weekView);
        pageViews.add(monthView);
        pageViews.add(yearView);
        pageViews.add(loveView);
        // Page widgets are looked up in their own inflated views. Those views were inflated
        // without a parent, so the activity's findViewById would not find them.
        dayRating1 = ((RatingBar)dayView.findViewById(R.id.ratingBar1));
        dayRating2 = ((RatingBar)dayView.findViewById(R.id.ratingBar2));
        dayRating3 = ((RatingBar)dayView.findViewById(R.id.ratingBar3));
        dayRating4 = ((RatingBar)dayView.findViewById(R.id.ratingBar4));
        // The header and tab widgets live in the activity's own layout, so they are found through
        // the activity.
        this.signNameText = ((TextView)this.findViewById(R.id.xinzuo));
        this.validityText = ((TextView)this.findViewById(R.id.youxiaoq));
        this.signStarText = ((TextView)this.findViewById(R.id.xinzuosta));
        shareButton = ((TextView)this.findViewById(R.id.bt_share));

        tab1 = ((TextView)this.findViewById(R.id.bt1));
        tab2 = ((TextView)this.findViewById(R.id.bt2));
        tab3 = ((TextView)this.findViewById(R.id.bt3));
        tab4 = ((TextView)this.findViewById(R.id.bt4));
        tab5 = ((TextView)this.findViewById(R.id.bt5));
        // The share button and all five tabs each get their own ToolbarClickListener instance.
        shareButton.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
        tab1.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
        tab2.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
        tab3.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
        tab4.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
        tab5.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
        healthText = ((TextView)this.dayView.findViewById(R.id.jiankang));
        wealthText = ((TextView)this.dayView.findViewById(R.id.shangtang));
        luckyColorText = ((TextView)this.dayView.findViewById(R.id.luckycolor));
        luckyNumText = ((TextView)this.dayView.findViewById(R.id.luckynum));
        matchText = ((TextView)this.dayView.findViewById(R.id.pipei));
        contentText = ((TextView)this.dayView.findViewById(R.id.contex));
        dayRefresh = ((LinearLayout)this.dayView.findViewById(R.id.shuaxday));

        signImage = ((ImageView)this.findViewById(R.id.img));

        Intent intent = this.getIntent();
        String xinzuo = intent.getStringExtra("xinzuo");
        // The position defaults to 0 and must be 0 to 11 to index signIcons. A missing "xinzuo"
        // extra would put "null" in the URL path.
        int position = intent.getIntExtra("position", 0);
        signImage.setBackgroundResource(signIcons[position]);
        weekList = ((ListView)this.weekView.findViewById(R.id.weeklylst));         //西洋星座周运
        weekAdapter = new WeeklyListAdapter(this, weekItems);
        weekList.setAdapter(weekAdapter);
        weekRefresh = ((LinearLayout)this.weekView.findViewById(R.id.shuaxweek));

        monthRefresh = ((LinearLayout)this.monthView.findViewById(R.id.shuaxmonth));
        monthList = ((ListView)this.monthView.findViewById(R.id.monthlylst));          //西洋星座月运
        monthAdapter = new WeeklyListAdapter(this, monthItems);
        monthList.setAdapter(monthAdapter);

        yearRefresh = ((LinearLayout)this.yearView.findViewById(R.id.shuaxyear));      //西洋星座年运
        yearList = ((ListView)this.yearView.findViewById(R.id.yearlst));
        yearAdapter = new WeeklyListAdapter(this, yearItems);
        yearList.setAdapter(yearAdapter);

        loveRefresh = ((LinearLayout)this.loveView.findViewById(R.id.shuaxlove));      //西洋星座年爱情运
        this.loveContent = ((TextView)this.loveView.findViewById(R.id.lotconts));
        this.womenBadge = ((TextView)this.loveView.findViewById(R.id.women_b));
        this.manBadge = ((TextView)this.loveView.findViewById(R.id.man_b));
        this.loveContext = ((TextView)loveView.findViewById(R.id.lovecontext));

        dayRefresh.setOnClickListener(new DayClickListener(this));
        weekRefresh.setOnClickListener(new WeekClickListener(this));
        monthRefresh.setOnClickListener(new MonthClickListener(this));
        yearRefresh.setOnClickListener(new YearClickListener(this));
        loveRefresh.setOnClickListener(new YearLoveClickListener(this));

        womenBadge.setOnClickListener(new RightTabClickListener(this));
        manBadge.setOnClickListener(new LeftTabClickListener(this));

        // The day page is fetched first, as step 1. The fetch starts before the pager is set up,
        // and the thread runs alongside the rest of onCreate.
        loader.showLoading();
        this.loadHoroscope(this.baseUrl+"/"+xinzuo+"/day/" , 1);

        pagerAdapter = new ViewListAdapter(pageViews);                  //星座分页
        pager = ((ViewPager)this.findViewById(R.id.viewpagerLayout));
        pager.setAdapter(pagerAdapter);
        // The pager opens on page 0, the day page, to match the first fetch.
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Each call starts a new, independent thread with nothing to stop it. step is handed unchanged
     * to DocumentFetchTask, with 1 used here for the day page.
     */
    final void loadHoroscope(String url, int step) {
        new Thread(new DocumentFetchTask(this, url, step)).start();
    }
}
