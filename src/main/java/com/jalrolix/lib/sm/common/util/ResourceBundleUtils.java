/*
 * Loads a properties file into one static Properties object shared by all callers and looks keys
 * up in it. The file is read lazily on first use, from Constant.CONFIG_LIST_FILE unless a caller
 * names another path.
 */
package com.jalrolix.lib.sm.common.util;

import com.jalrolix.lib.sm.common.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ResourceBundleUtils {
	private static final String SEPARATOR_SHARP = "#";
	private static final String SEPARATOR_DATE = "/";

	private static final String RESOURCE_FILE = Constant.CONFIG_LIST_FILE;

	private static Properties properties = null;

	/**
	 * If the load fails, this returns an empty Properties object rather than null, because
	 * instance assigns the field before it reads the file.
	 */
	public static synchronized Properties getProperties() {
		if (properties == null) {
			initResource();
		}
		return properties;
	}

	public static void reload() throws IOException {
		Properties pros = new Properties();
		// The file is loaded into a local object and then swapped into the field, so a failed read
		// throws and keeps the previous properties.
		try (FileInputStream in = new FileInputStream(new File(RESOURCE_FILE))) {
			pros.load(in);
		}
		properties = pros;
	}

	public static void instance(String configFile) throws IOException {
		properties = new Properties();
		// A null or blank path falls back to the default file.
		if (configFile == null || configFile.trim().equals("")) {
			try (FileInputStream in = new FileInputStream(new File(RESOURCE_FILE))) {
				properties.load(in);
			}
		} else {
			try (FileInputStream in = new FileInputStream(new File(configFile))) {
				properties.load(in);
			}
		}
	}

	private static boolean initResource() {
		try {
			ResourceBundleUtils.instance(null);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static String getMessageAsString(String configFile, String messageKey) throws Exception {
		try {
			// The configFile argument is used only while nothing is loaded; after the first load
			// it is ignored. An IOException from the load propagates to the caller.
			if (properties == null || properties.isEmpty()) {
				ResourceBundleUtils.instance(configFile);
			}
			String value = properties.getProperty(messageKey);
			// A missing key returns the key itself, and a value that is found is returned trimmed.
			if (value == null) {
				return messageKey;
			}
			return value.trim();
		} catch (NullPointerException e) {
			// On a NullPointerException, the default file is reloaded and the lookup is tried once
			// more; if the reload fails, the key itself is returned.
			if (initResource()) {
				String value = properties.getProperty(messageKey);
				if (value == null) {
					return messageKey;
				}
				return value.trim();
			} else {
				return messageKey;
			}
		}
	}

	public static String getResource(String key) throws Exception {
		return getMessageAsString(null, key);
	}

	public static String getResource(String configFile, String key) throws Exception {
		return getMessageAsString(configFile, key);
	}

}
