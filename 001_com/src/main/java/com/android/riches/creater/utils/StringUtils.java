/*
 * Gathers static text helpers with no shared state: duration and Unix-seconds timestamp
 * formatting, Jsoup image stripping, truncation, reversal, swapping dash-separated segments, and
 * pattern checks for email and phone strings. The helpers don't call each other; only the
 * timestamp formatters log through LogUtils. The swap and timestamp helpers catch their own
 * failures and fall back to a value built from the input.
 */
package com.android.riches.creater.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class StringUtils {

    /**
     *format时间
     */
    public synchronized static String formatDuration(final long millis) {
            // Example: 3723500 ms gives 3723 s, then 1 h, 2 min, 3 s, returned as "01:02:03"; a
            // part gets one leading zero only below 10, so 100 hours prints as "100".
            int total_seconds = (int) (millis / 1000);
            int hours = (int) (total_seconds / 3600);
            int minutes = (int) ((total_seconds - hours * 3600) / 60);
            int seconds = (int) (total_seconds - hours * 3600 - minutes * 60);

            String hs = String.valueOf(hours);
            String ms = String.valueOf(minutes);
            String ss = String.valueOf(seconds);

            if (hours < 10) {
                    hs = "0" + hs;
            }
            if (minutes < 10) {
                    ms = "0" + ms;
            }
            if (seconds < 10) {
                    ss = "0" + ss;
            }

            return hs + ":" + ms + ":" + ss;
    }

    public static String removeImages(String html_tag) {
            // The input is parsed as a whole document, so a fragment lands in body and only body's
            // inner HTML is returned.
            Document doc = Jsoup.parse(html_tag);
            // The Elements list is separate from the tree, so removing each img node while
            // iterating does not disturb the loop.
            Elements elements = doc.select("*");
            Iterator i = elements.iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                String name = element.nodeName();
                if (name.equals("img") || name.equals("IMG")) {
                    element.remove();
                }
            }
            return doc.body().html();
    }
    
    public static String truncate(String text, int length) {
            // Longer text keeps its first length chars plus "..", e.g. ("abcdef", 3) gives
            // "abc.."; null or text within length comes back unchanged, and a negative length
            // gives just "..".
            if (text != null && text.length() > length) {
                    String result = "";
                    for (int i = 0; i < length && i < text.length(); i++) {
                            result += text.substring(i, i + 1);
                    }
                    result += "..";
                    return result;
            }
            return text;
    }
    
    public static String reverse(String s) {
            Stack stack = new Stack();
            int len = s.length();
            // Reverses by UTF-16 char, so "ab" becomes "ba" but a surrogate pair comes out with
            // its halves swapped; null input throws.
            for (int i = 0; i < len; i++) {
                    char c = s.charAt(i);
                    stack.add(new Character(c));
            }
            String rs = "";
            while (!stack.isEmpty()) {
                    char c = ((Character)stack.pop()).charValue();
                    rs += c;
            }
            return rs;
    }
    
    public static final String swapSegmentsOneTwo(String input) {
            try {
                    // Example: "a-b-c-d" becomes "a-c-b-d". With fewer than three segments the
                    // catch returns input minus its first 24 characters, which itself throws for
                    // shorter input.
                    String[] segs = input.split("-");
                    String seg1 = segs[1];
                    String seg2 = segs[2];
                    segs[1] = seg2;
                    segs[2] = seg1;
                    int size = segs.length;
                    String result = "";
                    for (int i = 0; i < size; i++) {
                            if (i == size - 1) {
                                    result += segs[i];
                            } else {
                                    result += segs[i] + "-";
                            }
                    }
                    return result;
            } catch (Exception e) {
                    e.printStackTrace();
                    return input.substring(24);
            }
    }
	
    public static final String swapSegmentsOneThree(String input) {
            try {
                    // Example: "a-b-c-d" becomes "a-d-c-b"; this needs at least four segments,
                    // with the same catch fallback as swapSegmentsOneTwo.
                    String[] segs = input.split("-");
                    String seg1 = segs[1];
                    String seg3 = segs[3];
                    segs[1] = seg3;
                    segs[3] = seg1;
                    int size = segs.length;
                    String result = "";
                    for (int i = 0; i < size; i++) {
                            if (i == size - 1) {
                                    result += segs[i];
                            } else {
                                    result += segs[i] + "-";
                            }
                    }
                    return result;
            } catch (Exception e) {
                    e.printStackTrace();
                    return input.substring(24);
            }
    }
    
    /**
     * 验证字符串是否是一个合法的电子邮箱地址
     * 
     * @return 如果是Email地址，返回true，否则false
     */
    public static boolean isEmail(String email) {
            Pattern p = null;
            Matcher m = null;
            boolean b = false;
            /*
             * 字母数字+点或横杆*@字母数字+点或横杆*.xx.xx
             */
            p = Pattern
                            .compile("[.a-z0-9A-Z_|-]+@[a-z0-9A-Z_|-]+\\.[a-z0-9A-Z_|-]+\\.[a-z0-9A-Z_|-]+");
            // Both patterns must match the whole string: this one needs two dots after the @, the
            // second one, so a domain part with three dots fails both; '|' and '_' are accepted
            // too.
            m = p.matcher(email);
            b = m.matches();
            Pattern p2 = null;
            Matcher m2 = null;
            boolean b2 = false;
            /*
             * 字母数字+点或横杆*@字母数字+点或横杆*.xx
             */
            p2 = Pattern.compile("[.a-z0-9A-Z_|-]+@[a-z0-9A-Z_|-]+\\.[a-z0-9A-Z_|-]+");
            m2 = p2.matcher(email);
            b2 = m2.matches();
            if (b || b2) {
                    return true;
            }
            return false;
    }
    
    /**
     * 可以验证手机号和座机号码和以 + 开头的外国号码
     */
    public static boolean isPhoneNumber(String phoneNumber) {
            // Accepts zero or more leading '+' then 8 to 18 digits only: "12345678" passes,
            // "1234567" or anything with spaces or dashes fails.
            String PHONE_NUMBER_REG = "\\+*\\d{8,18}";

            Pattern p = Pattern.compile(PHONE_NUMBER_REG);
            Matcher m = p.matcher(phoneNumber);
            boolean isMatch = m.matches();

            return isMatch;
    }
    
    public static String formatTimestamp(String timeStr) {
    	try {
    		LogUtils.logLabeled("timeStr", timeStr);
    		// The string is read as whole seconds since the epoch and scaled to milliseconds;
    		// output uses the default time zone, and a non-numeric or null string is returned
    		// unchanged by the catch.
    		long t = Long.valueOf(timeStr) * 1000l;
    		LogUtils.logObject(t);
    		LogUtils.logObject(System.currentTimeMillis());
    		Date date = new Date(t);
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    		String f = sdf.format(date);
    		return f;
    	} catch (Exception e) {
    		e.printStackTrace();
    		return timeStr;
    	}
    }
    
    public static String formatTimestampWithSeconds(String timeStr) {
    	try {
    		LogUtils.logLabeled("timeStr", timeStr);
    		// Same conversion as formatTimestamp, with seconds added to the pattern.
    		long t = Long.valueOf(timeStr) * 1000l;
    		LogUtils.logObject(t);
    		LogUtils.logObject(System.currentTimeMillis());
    		Date date = new Date(t);
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		String f = sdf.format(date);
    		return f;
    	} catch (Exception e) {
    		e.printStackTrace();
    		return timeStr;
    	}
    }
}
