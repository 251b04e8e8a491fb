/*
 * Marks string tokens that consist wholly of an ordinal number of one to three digits with an
 * English suffix, returning a single true feature or an empty list.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * Identify1st2nd3rd is an extension of cleartk feature function.
 * It marks ordinal number tokens such as 1st, 22nd or 103rd.
 */
public class Identify1st2nd3rd implements FeatureFunction {
	
	public static final String DEFAULT_NAME = "Identify1st2nd";
	
	/**
	 * matches() needs the whole token to fit: "103rd" and "7th" pass, "1000th" (four digits) and
	 * "1ST" (upper case) do not, and the suffix is not tied to the last digit, so "21th" also
	 * passes.
	 */
	public static Pattern AddressPattern = Pattern.compile("(\\d{1}|\\d{2}|\\d{3})((st)|(nd)|(rd)|(th))");

	@Override
	public List<Feature> apply(Feature feature) {
		List<Feature> featureList = new ArrayList<Feature>();
		String featureName = Feature.createName(DEFAULT_NAME, feature.getName());
		Object featureValue = feature.getValue();

		if (featureValue == null) {
			return Collections.emptyList();
		}
		if (featureValue instanceof String) {

			String featureVal = (String) featureValue;

			if (AddressPattern.matcher(featureVal).matches()) {
				featureList.add(new Feature(featureName, true));
			}
		}

		if (featureList.size() > 0) {
			return featureList;
		} else {
			return Collections.emptyList();
		}
	}
}
