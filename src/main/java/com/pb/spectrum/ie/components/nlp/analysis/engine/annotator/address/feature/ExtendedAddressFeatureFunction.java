package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * ExtendedAddressFeatureFunction is an extension of cleartk feature function.
 * It will identify city and county tokens using lookups from xml resource files.
 */
public class ExtendedAddressFeatureFunction implements FeatureFunction {

	public static final String DEFAULT_NAME = "CityAddressType";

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

	public enum AddressType {
		FIRSTCITY, LASTCITY, MIDDLECITY, COUNTY
	}

	/**
	 * Both singletons are loaded when this class initializes.
	 */
	public static final AddressCityLookup addressCity = AddressCityLookup.getInstance();
	public static final AddressCountyLookup addressCounty = AddressCountyLookup.getInstance();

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
			// Lowercasing before or after removing dots and commas gives the same result. For
			// example "Boston," becomes "boston".
			StringBuilderUtil.toLowerCase(sb);// to lower case
			StringBuilderUtil.replaceString(sb, DOT, EMPTY_STR);
			StringBuilderUtil.replaceString(sb, COMMA, EMPTY_STR);

			String featureVal = sb.toString();

			// check first city
			if (addressCity.lookUpfirstcity(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.FIRSTCITY.toString()));
			}

			// check middle city
			if (addressCity.lookUpmiddlecity(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.MIDDLECITY.toString()));
			}
			// check a county is existed
			if (addressCounty.lookUpFirstCounty(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.COUNTY.toString()));

			}
		}

		if (featureList.size() > 0) {
			return featureList;
		} else {
			return Collections.emptyList();
		}
	}
}
