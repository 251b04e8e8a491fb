package com.pb.spectrum.ie.components.nlp.common.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read once from iem.properties on the classpath. A JVM system property of the same name
 * overrides a key.
 */
public class PropertyLoader {

	private static final String PROPERTY_FILE = "iem.properties";

	private static volatile PropertyLoader propertyLoader = null;

	private final Properties properties = new Properties();

	private PropertyLoader() throws IOException {
		InputStream stream = PropertyLoader.class.getClassLoader().getResourceAsStream(PROPERTY_FILE);
		if (stream == null) {
			throw new IOException(PROPERTY_FILE + " not found on the classpath");
		}
		try {
			properties.load(stream);
		} finally {
			stream.close();
		}
	}

	public static PropertyLoader getInstance() throws IOException {
		if (propertyLoader == null) {
			synchronized (PropertyLoader.class) {
				if (propertyLoader == null) {
					propertyLoader = new PropertyLoader();
				}
			}
		}
		return propertyLoader;
	}

	/**
	 * Null when the key is neither a system property nor in the file.
	 */
	public String getProperty(String key) {
		return System.getProperty(key, properties.getProperty(key));
	}

	public String getProperty(String key, String defaultValue) {
		String value = getProperty(key);
		return value != null ? value : defaultValue;
	}
}
