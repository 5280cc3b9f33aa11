package com.android.riches.creater.utils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
    private static String defaultKey;
    private Cipher encryptor;
    private Cipher decryptor;

    static {
        DesCipher.defaultKey = "YOUR_DES_KEY";
    }

    public DesCipher() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        this(DesCipher.defaultKey);
    }

    public DesCipher(String key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super();
        this.encryptor = null;
        this.decryptor = null;
        Key v1 = DesCipher.toDesKey(key.getBytes());
        this.encryptor = Cipher.getInstance("DES");
        this.encryptor.init(Cipher.ENCRYPT_MODE, v1);
        this.decryptor = Cipher.getInstance("DES");
        this.decryptor.init(Cipher.DECRYPT_MODE, v1);
    }

    // Uses the first 8 bytes of the key, zero-padded
    private static Key toDesKey(byte[] keyBytes) {
        byte[] v0 = new byte[8];
        int v1;
        for(v1 = 0; v1 < keyBytes.length && v1 < v0.length; ++v1) {
            v0[v1] = keyBytes[v1];
        }

        return new SecretKeySpec(v0, "DES");
    }

    private static byte[] hexToBytes(String hex) {
        byte[] v1 = hex.getBytes();
        int v2 = v1.length;
        byte[] v3 = new byte[v2 / 2];
        int v0;
        for(v0 = 0; v0 < v2; v0 += 2) {
            v3[v0 / 2] = ((byte)Integer.parseInt(new String(v1, v0, 2), 16));
        }

        return v3;
    }

    public final String encrypt(String text) throws BadPaddingException, IllegalBlockSizeException {
        byte[] v0 = this.encryptor.doFinal(text.getBytes());
        int v2 = v0.length;
        StringBuffer v3 = new StringBuffer(v2 * 2);
        int v1;
        for(v1 = 0; v1 < v2; ++v1) {
            int v4;
            for(v4 = v0[v1]; v4 < 0; v4 += 256) {
            }

            if(v4 < 16) {
                v3.append("0");
            }

            v3.append(Integer.toString(v4, 16));
        }

        return v3.toString();
    }

    public final String decrypt(String hex) throws BadPaddingException, IllegalBlockSizeException {
        if(!"".equals(hex)) {
            hex = new String(this.decryptor.doFinal(DesCipher.hexToBytes(hex)));
        }

        return hex;
    }
}
