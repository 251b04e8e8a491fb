/*
 * Loads Mallet CRF models once per process from a data jar in the directory named by the G1DCG
 * environment variable plus /server/modules/iem/data/. getInstance builds the single instance with
 * double-checked locking. The constructor first deserializes a CRF for each name in listJars into
 * crfClassifierObjectMap, then builds a CrfClassifierForConfidence from the model.jar entry
 * through CrfClassifierBuilderForConfidence. Each lookup opens the data jar, finds the entry whose
 * name equals the requested jar name, and reads that nested jar as a stream.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import cc.mallet.fst.CRF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.cleartk.ml.jar.JarStreams;

/**
 * Class to read the model jars and return the respective classifiers
 * 
 */
public class ModelJarLoader {

	// crfModel constants
	private static final String MODEL_MALLETCRF = "model.malletcrf";
	private static final String ENCODERS_SER = "encoders.ser";
	private static final String G1DCG_ENV = "G1DCG";
	private static final String JAR_PATH = "/server/modules/iem/data/";
	private static final String MODEL_JAR = "model.jar";

	// Class variables

	private HashMap<String, CRF> crfClassifierObjectMap = new HashMap<String, CRF>();
	private CrfClassifierForConfidence classifierConfidence = null;
	
	/**
	 * Marked volatile so that a thread seeing a non-null reference in getInstance's unlocked check
	 * also sees the fully built instance.
	 */
	private volatile static ModelJarLoader modelJarLoader = null;

	/**
	 * Keys of crfClassifierObjectMap; each must exactly match the name of an entry inside the data
	 * jar.
	 */
	private String[] listJars = { "namemodel.jar", "ne-com-model.jar", "ne-loc-model.jar","datemodel.jar","model.jar", "modelwcszc.jar",
			"modelwhszc.jar", "modelwszc.jar" };

	
	public HashMap<String, CRF> getCrfClassifierObjectMap() {
		return crfClassifierObjectMap;
	}

	public void setCrfClassifierObjectMap(HashMap<String, CRF> crfClassifierObjectMap) {
		this.crfClassifierObjectMap = crfClassifierObjectMap;
	}

	public CrfClassifierForConfidence getClassifierConfidence() {
		return classifierConfidence;
	}

	public void setClassifierConfidence(CrfClassifierForConfidence classifierConfidence) {
		this.classifierConfidence = classifierConfidence;
	}

 


	/**
	 * Both steps run during construction, so a missing folder, an unreadable jar or a bad model
	 * makes getInstance throw with no instance stored, and a later call tries again.
	 */
	private ModelJarLoader() throws ClassNotFoundException, IOException {
		this.loadCrfClassifiers();
		CrfClassifierBuilderForConfidence builder = new CrfClassifierBuilderForConfidence();
		this.classifierConfidence = loadClassifier(builder);
	}

	private CrfClassifierForConfidence loadClassifier(CrfClassifierBuilderForConfidence builder)
			throws IOException, ClassNotFoundException {

		JarInputStream modelStream = null;
		try {
			// If the data jar has no model.jar entry, this is null and is passed on to
			// unpackageClassifier as it is.
			modelStream = loadClassifierJar(MODEL_JAR);
		} catch (ClassNotFoundException e) {
			throw e;
		}
		builder.unpackageClassifier(modelStream);
		return builder.newClassifier();

		
	}

	/**
	 * 
	 * To load crf classifiers
	 * 
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void loadCrfClassifiers() throws IOException, ClassNotFoundException {
		for (String jarName : this.listJars) {
			CRF crf = loadClassifier(jarName);
			// An entry that cannot be found stores null under that name instead of failing.
			this.crfClassifierObjectMap.put(jarName, crf);

		}

	}

	/**
	 * The entry named exactly fileName is used, so "model.jar" does not match "namemodel.jar".
	 */
	private JarInputStream loadClassifierJar(String fileName) throws FileNotFoundException, IOException, ClassNotFoundException {

		String jarFileName = getJarFileName();
		// An empty jarFileName from getJarFileName makes this the folder path itself, which
		// ZipFile cannot open as an archive, so an IOException is thrown.
		ZipFile file = new ZipFile(System.getenv(G1DCG_ENV) + JAR_PATH +jarFileName);
		JarInputStream modelStream = null;
		if (file != null) {
			Enumeration<? extends ZipEntry> entries = file.entries();
			if (entries != null) {
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					String name = entry.getName();
					if (name.equals(fileName)) {
						InputStream is = file.getInputStream(entry);
						modelStream = new JarInputStream(is);
						break;
					}
				}
			}
		}
		// Returns null when no entry is named fileName.
		return modelStream;
	}

	/**
	 * returns the CRF classifier of the given model jar from the data jar
	 * 
	 * @param fileName
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */

	private CRF loadClassifier(String fileName) throws IOException, ClassNotFoundException {
		CRF classifier = null;

		String jarFileName = getJarFileName();
		ZipFile jarFile = new ZipFile(System.getenv(G1DCG_ENV) + JAR_PATH +jarFileName);
		if (jarFile != null) {
			Enumeration<? extends ZipEntry> entries = jarFile.entries();
			if (entries != null) {
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					String name = entry.getName();

					if (name.equals(fileName)) {
						InputStream is = jarFile.getInputStream(entry);
						JarInputStream modelStream = new JarInputStream(is);
						// Advances the nested jar stream past encoders.ser to the model.malletcrf
						// entry, so the ObjectInputStream below reads the serialized CRF from
						// there.
						JarStreams.getNextJarEntry(modelStream, ENCODERS_SER);
						JarStreams.getNextJarEntry(modelStream, MODEL_MALLETCRF);
						ObjectInputStream objectStream = new ObjectInputStream(modelStream);
						try {
							classifier = (CRF) objectStream.readObject();
						} catch (ClassNotFoundException e) {
							throw e;
						}
						break;
					}

				}
			}
		}
		// Null when no entry has exactly the name fileName.
		return classifier;
	}

	/**
	 * Returns the first name from File.list that contains "data", whose order is not specified, or
	 * an empty string if there is none. A missing folder throws FileNotFoundException.
	 */
	private String getJarFileName() throws FileNotFoundException {
		String jarFileName = "";
		// If G1DCG is unset, string concatenation turns the null into the text "null" at the start
		// of the path.
		File f = new File(System.getenv(G1DCG_ENV) + JAR_PATH);
		String[] fileNames = f.list();
		if (fileNames == null) {
			throw new FileNotFoundException(f.getPath());
		}
		for (String fileName : fileNames) {
			// Matching is by substring, so any name containing "data" qualifies, for example both
			// mydata.jar and data-v.zip.
			if (fileName.contains("data")) {
				jarFileName = fileName;
				break;
			}

		}
		return jarFileName;
	}
	
	
	public static ModelJarLoader getInstance() throws ClassNotFoundException, IOException {
		// The outer check avoids locking once the instance exists; the inner check, under the
		// class lock, stops two threads that both saw null from building two loaders.
		if (modelJarLoader == null) {
			synchronized (ModelJarLoader.class) {
				if (modelJarLoader == null) {
					try {
						modelJarLoader = new ModelJarLoader();
					} catch (ClassNotFoundException e) {
						throw e;
					} catch (IOException e) {
						throw e;
					}
				}
			}
		}

		return modelJarLoader;
	}
}
