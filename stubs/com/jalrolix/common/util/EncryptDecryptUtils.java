/*
 * Stand-in for the outside utility com.jalrolix.common.util.EncryptDecryptUtils. The deployed
 * system keeps its configuration files encrypted; here they are plain, so decryptFile returns the
 * file's text unchanged. No cipher is implemented.
 */
package com.jalrolix.common.util;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class EncryptDecryptUtils {

    public static String decryptFile(String filePath) throws Exception {
        return new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
    }
}
