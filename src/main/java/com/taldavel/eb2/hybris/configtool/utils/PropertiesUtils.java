package com.taldavel.eb2.hybris.configtool.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class PropertiesUtils {

	public static Properties load(File file) throws IOException {
		return load(file, new Properties());
	}

	/**
	 * Keys keep the order in which they first stand in the file; a repeated key keeps its first
	 * place and takes the last value, as in Properties.
	 */
	public static Map<String, String> loadOrdered(File file) throws IOException {
		final Map<String, String> ordered = new LinkedHashMap<String, String>();
		load(file, new Properties() {
			private static final long serialVersionUID = 1L;

			@Override
			public synchronized Object put(Object key, Object value) {
				ordered.put((String) key, (String) value);
				return super.put(key, value);
			}
		});
		return ordered;
	}

	private static Properties load(File file, Properties properties) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			properties.load(in);
		}
		finally {
			in.close();
		}
		return properties;
	}
}
