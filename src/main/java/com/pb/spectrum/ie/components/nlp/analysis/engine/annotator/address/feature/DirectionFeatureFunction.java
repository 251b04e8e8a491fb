package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * DirectionFeatureFunction is an extension of cleartk feature function.
 * It marks tokens that are compass directions.
 */
public class DirectionFeatureFunction implements FeatureFunction {

	public static final String DEFAULT_NAME = "DirectionType";

	/**
	 * Shared by all instances; the set is never changed after construction.
	 */
	public static final Directions directions = new Directions();

	/** Transform token into feature values by applying the function to it */
	@Override
	public List<Feature> apply(Feature feature) {
		List<Feature> featureList = new ArrayList<Feature>();
		String featureName = Feature.createName(DEFAULT_NAME, feature.getName());
		Object featureValue = feature.getValue();

		if (featureValue == null) {
			return Collections.emptyList();
		}
		if (featureValue instanceof String) {

			// Only lowercased. Dots and commas are kept, so "N." is not a direction here, whereas
			// AddressFeatureFunction strips them.
			String featureVal = ((String) featureValue).toLowerCase();

			if (directions.isDirection(featureVal)) {
				// A match adds a true feature. A non-match adds nothing rather than false.
				featureList.add(new Feature(featureName, true));
			}

		}

		// Returns the immutable empty list when there is no match.
		if (featureList.size() > 0) {
			return featureList;
		} else {
			return Collections.emptyList();
		}
	}
}
