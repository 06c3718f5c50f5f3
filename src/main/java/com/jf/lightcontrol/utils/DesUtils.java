package com.jf.lightcontrol.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) decoding of reply text; the key's first 8 UTF-8 bytes are the DES key.
 */
public class DesUtils {
    private final String key;
    private final boolean base64;

    /**
     * @param base64 true: the cipher text is Base64, false: it is hex
     */
    public DesUtils(String key, boolean base64) {
        this.key = key;
        this.base64 = base64;
    }

    public String decode(String text) throws Exception {
        byte[] data;
        if (base64) {
            data = Base64.decode(text, Base64.DEFAULT);
        } else {
            data = new byte[text.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return new String(cipher.doFinal(data), "UTF-8");
    }
}
