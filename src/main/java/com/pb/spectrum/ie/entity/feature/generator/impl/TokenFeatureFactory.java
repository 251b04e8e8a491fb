/*
 * Maps a training feature's exact, case-sensitive name to a new feature function. accepts and
 * create both go through newFunction, so a feature is accepted exactly when create can make its
 * function.
 */
package com.pb.spectrum.ie.entity.feature.generator.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.ZipCodeFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date.DateFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location.LocationFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature.NameFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature.OrgFeatureFunction;
import com.pb.spectrum.ie.entity.feature.CustomFeatureFunction;
import com.pb.spectrum.ie.entity.feature.FeatureCreationException;
import com.pb.spectrum.ie.entity.feature.generator.FeatureFactory;
import com.pb.spectrum.ie.training.model.TrainingFeature;

import org.cleartk.ml.feature.function.CapitalTypeFeatureFunction;
import org.cleartk.ml.feature.function.ContainsHyphenFeatureFunction;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.cleartk.ml.feature.function.LowerCaseFeatureFunction;
import org.cleartk.ml.feature.function.NumericTypeFeatureFunction;

/**
 * Makes one function of a token's covered text for each feature name it knows: ClearTK's
 * CapitalType, NumericType, LowerCase and ContainsHyphen, and this project's NameLookup, OrgSuffix,
 * LocationLookup, DateLookup and ZipCode.
 */
public class TokenFeatureFactory implements FeatureFactory {

	@Override
	public boolean accepts(TrainingFeature feature) {
		// Builds a throwaway function only to test the name, so calling accepts and then create
		// builds the function twice.
		return newFunction(feature.getFeatureName()) != null;
	}

	@Override
	public CustomFeatureFunction create(TrainingFeature feature) throws FeatureCreationException {
		final FeatureFunction function = newFunction(feature.getFeatureName());
		// Reached only when create is called without a passing accepts check, for example with the
		// name CapitalTypes.
		if (function == null) {
			throw new FeatureCreationException("No token feature named " + feature.getFeatureName());
		}
		// Wraps the function in a lambda so it satisfies CustomFeatureFunction, whose single
		// abstract method is FeatureFunction's apply. Each create call returns its own new
		// instance.
		return input -> function.apply(input);
	}

	private FeatureFunction newFunction(String featureName) {
		// A switch on a String throws NullPointerException for a null name, so accepts throws too.
		switch (featureName) {
		case "CapitalType":
			return new CapitalTypeFeatureFunction();
		case "NumericType":
			return new NumericTypeFeatureFunction();
		case "LowerCase":
			return new LowerCaseFeatureFunction();
		case "ContainsHyphen":
			return new ContainsHyphenFeatureFunction();
		case "NameLookup":
			return new NameFeatureFunction();
		case "OrgSuffix":
			return new OrgFeatureFunction();
		case "LocationLookup":
			return new LocationFeatureFunction();
		case "DateLookup":
			return new DateFeatureFunction();
		case "ZipCode":
			return new ZipCodeFeatureFunction();
		// Any other name, including a differently cased one such as lowercase, is not accepted.
		default:
			return null;
		}
	}
}
