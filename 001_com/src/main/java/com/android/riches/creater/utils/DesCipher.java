/*
 * Encrypts and decrypts strings with the JCA "DES" transformation, using the provider's default
 * mode and padding. Ciphertext travels as lowercase hex. The constructor turns the key string into
 * an 8-byte key and initializes one encrypting and one decrypting `Cipher`, which every later call
 * reuses. Text and key go through `getBytes()`, so the platform default charset applies.
 */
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
    /**
     * Used by the no-argument constructor.
     */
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
        // Both ciphers are built from this one key, so a string that one instance encrypts
        // decrypts only with an instance built from the same key text.
        Key desKey = DesCipher.toDesKey(key.getBytes());
        this.encryptor = Cipher.getInstance("DES");
        this.encryptor.init(Cipher.ENCRYPT_MODE, desKey);
        this.decryptor = Cipher.getInstance("DES");
        this.decryptor.init(Cipher.DECRYPT_MODE, desKey);
    }

    // Uses the first 8 bytes of the key, zero-padded
    private static Key toDesKey(byte[] keyBytes) {
        byte[] padded = new byte[8];
        int i;
        for(i = 0; i < keyBytes.length && i < padded.length; ++i) {
            padded[i] = keyBytes[i];
        }

        return new SecretKeySpec(padded, "DES");
    }

    /**
     * Reads two characters per byte, so "0aff" gives {0x0a, (byte) 0xff}, which is 10 and -1. A
     * string of odd length throws `StringIndexOutOfBoundsException` at the last lone character,
     * and non-hex text throws `NumberFormatException`.
     */
    private static byte[] hexToBytes(String hex) {
        byte[] hexBytes = hex.getBytes();
        int length = hexBytes.length;
        byte[] bytes = new byte[length / 2];
        int i;
        for(i = 0; i < length; i += 2) {
            bytes[i / 2] = ((byte)Integer.parseInt(new String(hexBytes, i, 2), 16));
        }

        return bytes;
    }

    public final String encrypt(String text) throws BadPaddingException, IllegalBlockSizeException {
        byte[] encrypted = this.encryptor.doFinal(text.getBytes());
        int length = encrypted.length;
        StringBuffer hexText = new StringBuffer(length * 2);
        int i;
        for(i = 0; i < length; ++i) {
            int value;
            // Lifts a signed byte into 0..255, so -1 becomes 255 and prints as "ff".
            for(value = encrypted[i]; value < 0; value += 256) {
            }

            // Pads single-digit values, so 10 prints as "0a" rather than "a". This keeps every
            // byte at exactly two characters, which `hexToBytes` relies on.
            if(value < 16) {
                hexText.append("0");
            }

            hexText.append(Integer.toString(value, 16));
        }

        return hexText.toString();
    }

    public final String decrypt(String hex) throws BadPaddingException, IllegalBlockSizeException {
        // An empty input is returned unchanged without touching the cipher.
        if(!"".equals(hex)) {
            hex = new String(this.decryptor.doFinal(DesCipher.hexToBytes(hex)));
        }

        return hex;
    }
}
