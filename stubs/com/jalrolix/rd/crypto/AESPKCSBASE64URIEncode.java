/*
 * Stand-in for the outside crypto library's AESPKCSBASE64URIEncode, which the PM DAOs use to put
 * encrypted ids into links: AES with PKCS5 padding (javax.crypto), output in URL-safe Base64.
 */
package com.jalrolix.rd.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESPKCSBASE64URIEncode {

    private final SecretKeySpec key;

    /** The key's UTF-8 bytes are the AES key, so it must be 16, 24 or 32 bytes long. */
    public AESPKCSBASE64URIEncode(String key) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
