/*
 * Signs text with an RSA private key using SHA1withRSA and returns the signature in Base64.
 */
package com.android.riches.creater.alipay;

import com.android.riches.creater.base64.Base64Utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {

    public RsaSigner() {
    }

    /**
     * s is the text to sign, and s1 is the Base64 of a PKCS#8-encoded private key; the text is
     * signed as UTF-8 bytes. Any failure, such as a malformed key, is printed and null is
     * returned, so callers must check for null.
     */
    public static String sign(String s, String s1) {
        try {
            PKCS8EncodedKeySpec pkcs8encodedkeyspec = new PKCS8EncodedKeySpec(Base64Utils.decode(s1));
            KeyFactory keyfactory = KeyFactory.getInstance("RSA");
            PrivateKey privatekey = keyfactory.generatePrivate(pkcs8encodedkeyspec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privatekey);
            signature.update(s.getBytes("utf-8"));
            byte abyte0[] = signature.sign();
            return Base64Utils.encode(abyte0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
