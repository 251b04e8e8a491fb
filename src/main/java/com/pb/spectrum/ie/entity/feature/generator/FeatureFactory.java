package com.pb.spectrum.ie.entity.feature.generator;

import com.pb.spectrum.ie.entity.feature.CustomFeatureFunction;
import com.pb.spectrum.ie.entity.feature.FeatureCreationException;
import com.pb.spectrum.ie.training.model.TrainingFeature;

/**
 * A factory that makes feature functions only for the features it accepts.
 */
public interface FeatureFactory {

	public CustomFeatureFunction create(TrainingFeature feature) throws FeatureCreationException;

	public boolean accepts(TrainingFeature feature);
}
