package com.jalrolix.anypay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * lop dung de lay message thong bao ve loi
 *
 */
public final class MessageResourceBundle {

    /** duong dan den file messages.properties */
    private static final String RESOURCE_FILE = "../conf/messages.properties";
    /**
     * Null until the first getProperties call or an explicit instance(); reload() later swaps in a
     * whole new object.
     */
    private static Properties properties = null;

    /**
     * khoi tao
     * @throws IOException 
     */
    public static synchronized void instance() throws IOException {
        properties = new Properties();
        // The path is resolved against the JVM working directory, so the process must be started
        // from a directory next to conf.
        try (FileInputStream in = new FileInputStream(new File(RESOURCE_FILE))) {
            properties.load(in);
        }
    }

    /**
     * ham lay doi tuong properties
     * @return properties
     */
    public static synchronized Properties getProperties() {
        if (properties == null) {
            // If loading fails, instance() has already stored an empty Properties, so later calls
            // do not retry and every lookup falls back to the key.
            initResource();
        }
        return properties;
    }

    /**
     * ham khoi tao lai
     * @throws IOException 
     */
    public static void reload() throws IOException {
        Properties pros = new Properties();
        try (FileInputStream in = new FileInputStream(new File(RESOURCE_FILE))) {
            pros.load(in);
        }
        // The field is replaced only after a full load, so readers never see a half-filled set and
        // a failed reload keeps the previous messages.
        properties = pros;
    }

    /**
     * ham lay message
     * @param key
     * @return 
     */
    public static String getMessage(String key) {
        return getMessageAsString(key);
    }

    /**
     *
     * @param messageKey ma message muon lay message
     * @param params cac tham so dong kem
     * @return message da gan tham so
     */
    public static String getMessage(String messageKey, Object[] params) {
        String msgPattern = getMessageAsString(messageKey);
        if (params != null) {
            // MessageFormat fills {0}, {1}, and so on from params; with null params the raw
            // pattern is returned unformatted.
            msgPattern = MessageFormat.format(msgPattern, params);
        }
        return msgPattern;
    }

    /**
     *
     * @param messageKey : Key message trong properties.
     * @param param : Danh sach Object can truyen tu ngoai.
     * @return
     * : Xau da qua xu ly
     */
    public static String getMessage(String messageKey, Object param) {
        String msgPattern = getMessageAsString(messageKey);
        if (param != null) {
            // Only {0} is filled, with param.toString(); with a null param the raw pattern is
            // returned.
            msgPattern = MessageFormat.format(msgPattern, param.toString());
        }
        return msgPattern;
    }

    private static final boolean initResource() {
        try {
            instance();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Ham get message tra ve 1 xau ko dinh kem tham so
     *
     * @param messageKey
     * @return messages
     */
    private static String getMessageAsString(String messageKey) {
        Properties pros = getProperties();
        try {
            // A missing key makes getProperty return null, so trim throws and control moves to the
            // catch below.
            String value = pros.getProperty(messageKey).trim();
            if (value == null) {
                return messageKey;
            }
            return value.trim();
        } catch (NullPointerException e) {
            // On a missing key the file is loaded again; if that fails or the key is still absent,
            // the key itself is returned as the message.
            if (initResource()) {
                String value = getProperties().getProperty(messageKey);
                if (value == null) {
                    return messageKey;
                }
                return value.trim();
            }
            return messageKey;
        }
    }
}
