package com.android.riches.creater.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.riches.creater.idata.ServerConfig;
import com.spreada.utils.chinese.ZHConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * Device, system and text helpers: language, screen, clipboard, phone, packages, files, media,
 * keyboard and the wake lock of the clock.
 */
public final class DeviceUtils {

	private static PowerManager.WakeLock wakeLock;

	/**
	 * 1 for simplified Chinese, 2 for traditional Chinese (zh_TW), 0 for any other language.
	 */
	public static int getLanguageType() {
		Locale locale = Locale.getDefault();
		if (!"zh".equals(locale.getLanguage())) {
			return 0;
		}
		return "TW".equals(locale.getCountry()) ? 2 : 1;
	}

	/**
	 * The texts are written in simplified Chinese; under zh_TW they are shown in traditional
	 * characters. Null stays null.
	 */
	public static String convertChinese(String text) {
		if (text == null || getLanguageType() != 2) {
			return text;
		}
		return ZHConverter.convert(text, ZHConverter.TRADITIONAL);
	}

	public static String formatText(String text) {
		return convertChinese(text);
	}

	public static String formatHtml(String text) {
		return convertChinese(text);
	}

	/**
	 * For Html.fromHtml: the text in the user's script, its line breaks kept as br tags.
	 */
	public static String toHtml(String text) {
		return convertChinese(text).replace("\n", "<br/>");
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The package of the store that installed the app, "" when it was installed by hand.
	 */
	public static String getInstallChannel(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return installer == null ? "" : installer;
	}

	/**
	 * The name of that store, or its package when it has no label.
	 */
	public static String getInstallChannelName(Context context) {
		String installer = getInstallChannel(context);
		try {
			PackageManager pm = context.getPackageManager();
			return pm.getApplicationInfo(installer, 0).loadLabel(pm).toString();
		} catch (Exception e) {
			return installer;
		}
	}

	public static String getPhoneId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isMiuiDevice() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
	}

	public static void copyText(Context context, String text) {
		copyToClipboard(context, text);
	}

	/**
	 * Opens the dialer with the number filled in; the user places the call.
	 */
	public static void dialNumber(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the messaging app with the text as the message body.
	 */
	public static void sendText(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens url in the browser. title, icon and shareUrl describe the page for sharing; the
	 * browser shows its own.
	 */
	public static void openWebPage(Context context, String title, String url, String icon, String shareUrl, boolean share) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(replaceServiceHost(url)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void setWebViewUserAgent(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setUserAgentString(settings.getUserAgentString() + " " + webView.getContext().getPackageName()
				+ "/" + getVersionName(webView.getContext()));
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Copies the apk that the app ships in its assets to storage and opens the installer on it.
	 */
	public static void installApk(Context context, String assetName) {
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		File apk = new File(dir, assetName);
		try {
			InputStream in = context.getAssets().open(assetName);
			FileOutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			LogUtils.logException(e);
			return;
		}
		apk.setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Sends an http(s) url to the app's server: its scheme, host and port become
	 * ServerConfig.HTTP_ROOT, its path and query stay. Any other text comes back unchanged.
	 */
	public static String replaceServiceHost(String url) {
		if (url == null) {
			return null;
		}
		int start = url.startsWith("http://") ? 7 : url.startsWith("https://") ? 8 : -1;
		if (start < 0) {
			return url;
		}
		int end = start;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		return ServerConfig.HTTP_ROOT + url.substring(end);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The camera's photo folder when it exists, else root.
	 */
	public static String getCameraDirectory(String root) {
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		return camera.isDirectory() ? camera.getPath() : root;
	}

	/**
	 * Length of an audio or video file in whole seconds, 0 when it cannot be read.
	 */
	public static int getAudioDuration(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return ms == null ? 0 : Math.round(Long.parseLong(ms) / 1000F);
		} catch (Exception e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
	}

	public static int getMediaDuration(String path) {
		return getAudioDuration(path);
	}

	public static boolean deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		return file.delete();
	}

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftInput(Context context, View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Turns the screen on for a ringing clock; it stays on until the clock page shows
	 * (resetHomeState) or the home page closes (release), and at most a minute.
	 */
	public static synchronized void acquireWakeLock(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "riches:clock");
		wakeLock.acquire(60 * 1000L);
	}

	public static synchronized void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}

	/**
	 * The page on screen takes over from the wake lock: the screen goes back to its own timeout.
	 */
	public static void resetHomeState() {
		release();
	}
}
