/*
 * Turns training features into feature functions by asking each configured single-feature factory
 * in turn. setFactories must be called before create is given a non-empty list.
 */
package com.pb.spectrum.ie.entity.feature.generator.impl;

import com.pb.spectrum.ie.entity.feature.CustomFeatureFunction;
import com.pb.spectrum.ie.entity.feature.FeatureCreationException;
import com.pb.spectrum.ie.entity.feature.UnSupportedFeatureException;
import com.pb.spectrum.ie.entity.feature.generator.FeatureAbstractFactory;
import com.pb.spectrum.ie.entity.feature.generator.FeatureFactory;
import com.pb.spectrum.ie.training.model.TrainingFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeatureAbstractFactoryImpl implements FeatureAbstractFactory {

	/**
	 * Null until setFactories is called. The collection is stored as given, not copied, and is
	 * read on every create call.
	 */
	private Collection<FeatureFactory> factories;

	/**
	 * Each feature's function is made by the first factory that accepts it, so collection order
	 * decides between several.
	 */
	@Override
	public List<CustomFeatureFunction> create(List<TrainingFeature> features, boolean skipUnsupported)
			throws FeatureCreationException, UnSupportedFeatureException {
		List<CustomFeatureFunction> functions = new ArrayList<CustomFeatureFunction>();
		for (TrainingFeature feature : features) {
			FeatureFactory accepting = null;
			for (FeatureFactory factory : factories) {
				if (factory.accepts(feature)) {
					accepting = factory;
					break;
				}
			}
			if (accepting != null) {
				// A FeatureCreationException from the accepting factory propagates whatever
				// skipUnsupported says.
				functions.add(accepting.create(feature));
			} else if (!skipUnsupported) {
				// Throwing discards any functions already made. For example, for [CapitalType,
				// Foo] with no factory for Foo, create gives one function when skipping and this
				// exception otherwise.
				throw new UnSupportedFeatureException("Unsupported feature " + feature.getFeatureName());
			}
		}
		return functions;
	}

	public void setFactories(Collection<FeatureFactory> factories) {
		this.factories = factories;
	}
}
