package com.pb.spectrum.ie.entity.feature.generator;

import com.pb.spectrum.ie.entity.feature.CustomFeatureFunction;
import com.pb.spectrum.ie.entity.feature.FeatureCreationException;
import com.pb.spectrum.ie.entity.feature.UnSupportedFeatureException;
import com.pb.spectrum.ie.training.model.TrainingFeature;

import java.util.List;

/**
 * Makes the feature functions for a list of training features.
 */
public interface FeatureAbstractFactory {

	/**
	 * @param skipUnsupported
	 *            whether a feature that no factory accepts is skipped rather than raising
	 *            UnSupportedFeatureException
	 */
	public List<CustomFeatureFunction> create(List<TrainingFeature> features, boolean skipUnsupported)
			throws FeatureCreationException, UnSupportedFeatureException;
}
