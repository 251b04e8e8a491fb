/*
 * Turns one string token into zero or more AddressType features by normalising it and checking it
 * against state, building-suffix, secondary-unit, country and direction lookups. Normalisation
 * passes commas and dots to replaceString with the empty string, keeps a two-character copy, then
 * lower-cases the builder. Each check is independent, so one token can yield several features
 * under the same name. Null or non-string values yield an empty list.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * AddressFeatureFunction is an extension of cleartk feature function. It will
 * identify address tokens using lookups of states, building suffixes,
 * secondary units, countries and directions.
 */
public class AddressFeatureFunction implements FeatureFunction {

	public static final String DEFAULT_NAME = "AddressType";

	/**
	 * DOT for replacement
	 */
	public static final String DOT = ".";

	/**
	 * vacant string
	 */
	public static final String EMPTY_STR = "";

	/**
	 * comma for replacement
	 */
	public static final String COMMA = ",";

	public static final String INDIANA_CAPS = "IN";

	public static final String INDIANA = "in";

	public enum AddressType {
		STATE, BLDG, SU, COUNTRY, DIRECTION, STATE_I
	}

	/**
	 * Both lookups are built when the class is initialised and shared by all instances, so a
	 * failed resource load fails class initialisation.
	 */
	public static final AddressLookup addressLookup = AddressLookup.getInstance();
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

			StringBuilder sb = new StringBuilder((String) featureValue);
			StringBuilderUtil.replaceString(sb, COMMA, EMPTY_STR);
			// Captured after comma and dot handling but before lower-casing, and only when exactly
			// two characters remain: "IN." gives "IN", while "Ind." gives "Ind" and leaves this
			// empty.
			String indianaString = EMPTY_STR;
			StringBuilderUtil.replaceString(sb, DOT, EMPTY_STR);
			if (sb.length() == 2) {
				indianaString = sb.toString();
			}
			StringBuilderUtil.toLowerCase(sb);// to lower case

			String featureVal = sb.toString();

			if (addressLookup.lookUpState(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.STATE.toString()));
			} else if (indianaString.length() > 0 && (indianaString.equals(INDIANA_CAPS) || indianaString.equals(INDIANA))) {
				featureList.add(new Feature(featureName, AddressType.STATE.toString()));

			}

			if (addressLookup.lookupBuildingSuffix(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.BLDG.toString()));
			}

			if (addressLookup.lookupSU(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.SU.toString()));
			}

			if (addressLookup.lookupCountry(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.COUNTRY.toString()));
			}
			
			if (directions.isDirection(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.DIRECTION.toString()));
			}

		}

		if (featureList.size() > 0) {
			return featureList;
		} else {
			return Collections.emptyList();
		}
	}
}
