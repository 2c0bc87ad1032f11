/*
 * Encrypts a string with triple DES and returns the ciphertext as a single-line Base64 string;
 * both the input and the key are encoded as UTF-8 first.
 */
package com.weltenor.kemiBear.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES 加密（ECB，PKCS5 填充，结果 Base64）
 */
public class DES_3Utils {

    public static String encryptThreeDESECB(String src, String key) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; a shorter key
        // makes it throw.
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
        return Base64.encodeToString(cipher.doFinal(src.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
