package com.pb.spectrum.ie.entity.feature;

import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * A feature function that a feature factory makes for one training feature of a custom model.
 */
public interface CustomFeatureFunction extends FeatureFunction {
}
