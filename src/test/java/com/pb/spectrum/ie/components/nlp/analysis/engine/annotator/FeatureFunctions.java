package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * What a feature function makes of a token's text.
 */
public class FeatureFunctions {

	/**
	 * The values of the features, space-separated.
	 */
	public static String values(FeatureFunction function, String text) {
		StringBuilder values = new StringBuilder();
		for (Feature feature : function.apply(new Feature("Text", text))) {
			values.append(feature.getValue()).append(' ');
		}
		return values.toString().trim();
	}

	/**
	 * The names of the features, space-separated.
	 */
	public static String names(FeatureFunction function, String text) {
		StringBuilder names = new StringBuilder();
		for (Feature feature : function.apply(new Feature("Text", text))) {
			names.append(feature.getName()).append(' ');
		}
		return names.toString().trim();
	}
}
