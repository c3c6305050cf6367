/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 without line breaks. encryptPass uses fixed key bytes, while encryptValue and
 * decryptValue hash the given name with MD5 into a 16-byte key, so a stored value decrypts only
 * under the same name it was encrypted with.
 */
package com.pelvofen.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5) of strings, as Base64 text. Passwords go to the server under the app's key;
 * stored values are encrypted under a key made from a name.
 */
public class AesUtils {

    private static final String PASS_KEY = "jhzxyy-pass-key1";

    public static String encryptPass(String pass) {
        // The key bytes go straight into SecretKeySpec, so their length must be one AES accepts
        // (16, 24 or 32); otherwise encrypt throws IllegalStateException.
        return encrypt(PASS_KEY.getBytes(StandardCharsets.UTF_8), pass);
    }

    public static String encryptValue(String key, String value) {
        return encrypt(keyOf(key), value);
    }

    /**
     * Gives "" for an empty or unreadable value.
     */
    public static String decryptValue(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyOf(key), "AES"));
            // A wrong name or a corrupted text usually fails on the padding or the Base64
            // decoding; the catch below turns that into "".
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String encrypt(byte[] key, String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decryptValue, failures here are not hidden; a null value fails at getBytes
            // inside the try and comes out as IllegalStateException too.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] keyOf(String key) {
        try {
            // String.valueOf makes a null name the text "null", so it still yields a key, and MD5
            // always gives 16 bytes, an AES-128 key length.
            return MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
