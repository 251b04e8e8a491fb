package com.pb.spectrum.ie.training;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Build step: lays out the install tree the engines expect under IEM_DIR and writes its data jar,
 * server/modules/iem/data/data.jar, holding the OpenNLP sentence and part-of-speech models.
 * <p>
 * Usage: DataJarBuilder IEM_DIR
 */
public class DataJarBuilder {

	public static void main(String[] args) throws Exception {
		File iemDir = new File(args[0]);
		new File(iemDir, "server/bin").mkdirs();
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		entries.put("en-sent.bin", classpathResource("/models/en-sent.bin"));
		entries.put("en-pos-maxent.bin", classpathResource("/models/en-pos-maxent.bin"));
		writeJar(new File(iemDir, "server/modules/iem/data/data.jar"), entries);
	}

	private static byte[] classpathResource(String path) throws IOException {
		InputStream stream = DataJarBuilder.class.getResourceAsStream(path);
		try {
			return IOUtils.toByteArray(stream);
		} finally {
			stream.close();
		}
	}

	/**
	 * Entries are stored in the map's order.
	 */
	private static void writeJar(File jar, Map<String, byte[]> entries) throws IOException {
		FileUtils.forceMkdir(jar.getParentFile());
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		try {
			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				out.putNextEntry(new ZipEntry(entry.getKey()));
				out.write(entry.getValue());
				out.closeEntry();
			}
		} finally {
			out.close();
		}
	}
}
