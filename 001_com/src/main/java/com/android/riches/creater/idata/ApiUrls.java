package com.android.riches.creater.idata;

import java.net.URLEncoder;

/**
 * The backend's addresses, all under {@link ServerConfig#SERVER_URL}.
 */
public final class ApiUrls {

	public static final String baseUrl = ServerConfig.SERVER_URL;
	public static final String IMAGE_HOST = baseUrl;
	public static final String FORM_URL = baseUrl + "/jsp_upload";
	public static final String chatApiUrl = FORM_URL;
	public static final String ICON_UPLOAD_URL = FORM_URL;
	public static final String shareBaseUrl = baseUrl;

	public static final String loginUrl = baseUrl + "/login";
	public static final String registerUrl = baseUrl + "/register";
	public static final String userInfoUrl = baseUrl + "/userinfo";
	public static final String uidUrl = baseUrl + "/uidinfo";
	public static final String usernameUrl = baseUrl + "/buymoney";
	public static final String jifenUrl = baseUrl + "/jifen";
	public static final String updateUrl = baseUrl + "/update";
	public static final String supportInfoUrl = baseUrl + "/support";
	public static final String pushUrl = baseUrl + "/push";
	public static final String FEEDBACK_URL = baseUrl + "/feedback";
	public static final String EMAIL_URL = baseUrl + "/uploadmine";
	public static final String MAIL_SERVICE = baseUrl + "/mailservice";
	public static final String ALIPAY_QUERY_URL = baseUrl + "/payquery";
	public static final String PAY_CHECK_URL = baseUrl + "/paycheck";
	public static final String orderUrl = baseUrl + "/order";
	public static final String addPkUrl = baseUrl + "/addpk";

	public static final String classOptionsUrl = baseUrl + "/classoptions";
	public static final String classListUrl = baseUrl + "/classlist";
	public static final String classItemsUrl = baseUrl + "/classitems";
	public static final String audioAuthUrl = baseUrl + "/audioauth";
	public static final String videoListUrl = baseUrl + "/videolist";
	public static final String playCheckUrl = baseUrl + "/playcheck";
	/** Comments of an audio item: POST classId, titleId (and uid, userName, content to add one). */
	public static final String commentUrl = baseUrl + "/comment";

	public static final String CAT_CHAT = baseUrl + "/catchat";
	public static final String friendsListUrl = baseUrl + "/friendslist";

	public static final String programeUrl = baseUrl + "/programe";
	public static final String programePublishUrl = baseUrl + "/programepublish";
	public static final String programeDeleteUrl = baseUrl + "/programedelete";
	public static final String prizeListUrl = baseUrl + "/prizelist";
	public static final String prizeDetailUrl = baseUrl + "/prizedetail";
	public static final String prizeShareInfoUrl = baseUrl + "/prizeshareinfo";
	public static final String WISH_TREE_URL = baseUrl + "/wishtree";
	public static final String WISH_TREE_RESULT = baseUrl + "/wishtreeresult";
	public static final String WISH_PRIZE_RECORDS = baseUrl + "/wishprizerecords";
	public static final String defaultIcon = baseUrl + "/images/icon.png";
	public static final String defaultIconUrl = defaultIcon;
	public static final String cardImageUrl = baseUrl + "/images/card.png";
	public static final String congratuImageUrl = baseUrl + "/images/congratu.png";
	public static final String wechatShareImageUrl = baseUrl + "/images/share.png";

	public static final String URL_PRODUCT_LIST = baseUrl + "/productlist/";
	public static final String URL_PRODUCT_BY_FID = baseUrl + "/productbyfid";
	public static final String URL_PRODUCT_BY_TYPE = baseUrl + "/productbytype";
	public static final String URL_AGENTPRODUCT_LIST = baseUrl + "/agentproducts";
	public static final String companyPageUrl = baseUrl + "/company?id=";
	/** The shop's lists and forms (ShopLoader): POST id or username. */
	public static final String companyInfoUrl = baseUrl + "/companyinfo";
	public static final String shopNewsUrl = baseUrl + "/shopnews";
	public static final String shopImagesUrl = baseUrl + "/shopimages";
	public static final String shopLinksUrl = baseUrl + "/shoplinks";
	public static final String zmrsUrl = baseUrl + "/zmrs";
	public static final String productTypesUrl = baseUrl + "/producttypes";
	public static final String notebookUrl = baseUrl + "/notebook";
	/** Buying a shop product with points (ProductPayHelper): POST uid, orderNum, proId, count, cfjf. */
	public static final String productPayUrl = baseUrl + "/productpay";
	/** Share settings (share.BackgroundTask) and share reports (share.ReportShareTask). */
	public static final String shareConfigUrl = baseUrl + "/shareconfig";
	public static final String shareReportUrl = baseUrl + "/sharereport";

	/** The user whose card pages are shown; set by the card tool. */
	public static String userName;

	public static void setUserName(String name) {
		userName = name;
	}

	/** The avatar of a user, by user name or id. */
	public static String getAvatarUrl(String user) {
		return baseUrl + "/jsp_download?type=icon&file=" + encode(user) + ".jpg";
	}

	public static String getUserIconUrl(String user) {
		return getAvatarUrl(user);
	}

	public static String resolveUrl(String user) {
		return getAvatarUrl(user);
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (Exception e) {
			return String.valueOf(value);
		}
	}
}
