package com.pb.spectrum.ie.components.nlp.analysis.engine;

/**
 * Constants containing the default model location for Name Finder and other annotators
 * 
 *
 */
public class ModelConstants {

	/**
	 * Default model url protocol 
	 */
	public static final String MODEL_PROTOCOL = "jar:file:";
	/**
	 * Name of the classifier jar path string, that will contain the classifier file name
	 * The classifier file name will have to be appended to the parameter.
	 * for eg. classifierJarPath/namemodel.jar.
	 */
	public static final String JAR_PATH_PARAM = "classifierJarPath";
	/**
	 * Delimeter used to load the files for ne finder me
	 */
	public static final String MODULE_FOLDER = "/modules/iem/data/";
	
}
