/*
 * Sends a string body by POST and returns the response body as one string, over plain HTTP or over
 * HTTPS. Both methods open the connection, set ten-second connect and read timeouts, send the
 * bytes as application/octet-stream, then read the reply line by line and join the lines. Checked
 * exceptions are printed rather than thrown, so a caller gets whatever was read before the
 * failure, often an empty string. The HTTPS method installs the two nested classes on its own
 * connection through an SSL context and a hostname verifier.
 */
package com.gardanex.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpClientHelper {

    /**
     * Line breaks are lost: readLine strips line terminators and the lines are appended with no
     * separator, so a reply of a, newline, b comes back as ab. A null stringData throws
     * NullPointerException, which is not caught here.
     */
    public static String postData(String urlStr, String stringData) {
        StringBuilder sbResult = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so 10 * 1000 means ten seconds.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");

            // The body is written before getInputStream, which completes the request and waits for
            // the response.
            byte[] data = stringData.getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(data);

            // For an error status such as 4xx or 5xx, getInputStream throws an IOException, so the
            // result is empty.
            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null) {
                sbResult.append(line);
            }
        } catch (MalformedURLException e) {
            // Failures are only printed; the method still returns what was appended so far.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return sbResult.toString();
    }

    /**
     * HTTPS POST，接受任意证书与主机名
     */
    public static String postData4Https(String httpsUrl, String dataJson) {
        HttpsURLConnection conn = null;
        StringBuilder result = new StringBuilder();
        try {
            SSLContext sslcontext = SSLContext.getInstance("SSL");
            // The null key-manager argument means no client certificate is presented.
            sslcontext.init(null, new TrustManager[]{new TrustAnyTrustManager()}, new SecureRandom());
            URL url = new URL(httpsUrl);
            conn = (HttpsURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setSSLSocketFactory(sslcontext.getSocketFactory());
            conn.setHostnameVerifier(new TrustAnyHostnameVerifier());
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setUseCaches(false);
            OutputStream os = conn.getOutputStream();
            // Encodes with the platform default charset, while the reply is decoded as UTF-8.
            os.write(dataJson.getBytes());
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            conn.disconnect();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, closing the connection even after an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result.toString();
    }

    /**
     * 接受任意证书
     */
    static final class TrustAnyTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * 接受任意主机名
     */
    static final class TrustAnyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
