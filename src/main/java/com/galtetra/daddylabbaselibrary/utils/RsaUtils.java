/*
 * Encrypts strings with an RSA public key and parses such a key from Base64 X.509 text.
 */
package com.galtetra.daddylabbaselibrary.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    public static String encryptWithPublicKey(String src, PublicKey publicKey){
        String encodedStr=null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes uses the platform default charset. PKCS#1 padding limits the input to the
            // key's size in bytes minus 11.
            byte[] bytes = cipher.doFinal(src.getBytes());
            // Base64.DEFAULT wraps the output with line breaks.
            encodedStr = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure is only logged, so callers get null instead of an exception.
            e.printStackTrace();
        }
        return encodedStr;
    }

    public static PublicKey decodePublicKey(String key) throws Exception {
        byte[] bytes = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }
}
