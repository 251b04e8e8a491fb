/*
 * Classifies a token's text as a month name, a weekday name or a possible day of the month. It
 * emits one feature named from "DateType" whose value is the matching enum constant. Text is
 * lower-cased and stripped of dots and commas first, so "Jan." and "Mon," match. A month match
 * wins over a weekday match, and the numeric check runs only when neither matches.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.cleartk.ml.feature.util.NumericTypeUtil;

/**
 * Date feature function
 * 
 *
 */
public class DateFeatureFunction implements FeatureFunction {
	public static final String DEFAULT_NAME 	= "DateType";
	public enum AddressType{MONTH, WEEKDAY, YEAR, MONTHDAY};
	public static final String DOT = ".";
	public static final String EMPTY_STR = "";
	public static final String COMMA = ",";
	/**
	 * One lookup instance is shared by every instance and every call.
	 */
	public static final DateLookup dateLookup = new DateLookup();

	@Override
	public List<Feature> apply(Feature feature) {
		List<Feature> featureList = new ArrayList<Feature>();

		// All three feature kinds share one feature name and differ only in value.
		String featureName = Feature.createName(DEFAULT_NAME, feature.getName());

		Object featureValue = feature.getValue();

		if (featureValue == null) {
			return Collections.emptyList();
		} else if (featureValue instanceof String) {
			// Normalizes a copy, so the input feature's value is left unchanged.
			StringBuilder sb = new StringBuilder((String) featureValue);
			StringBuilderUtil.toLowerCase(sb);
			StringBuilderUtil.replaceString(sb, DOT, EMPTY_STR);
			StringBuilderUtil.replaceString(sb, COMMA, EMPTY_STR);
			String featureVal = sb.toString();

			if (dateLookup.lookupMonth(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.MONTH.toString()));
			} else if (dateLookup.lookupWeekday(featureVal)) {
				featureList.add(new Feature(featureName, AddressType.WEEKDAY.toString()));
			} else {
				// 2 to 4 digits in the range 1..31 may be a day of the month
				if (featureVal.length() > 1 && featureVal.length() < 5) {
					boolean isAllDigit = NumericTypeUtil.isDigits(featureVal);
					if (isAllDigit) {
						// The length limit keeps parseInt within int range, and leading zeros
						// parse normally: "07" gives 7 and is tagged, "2024" is out of range, and
						// "7" is excluded by length.
						int val = Integer.parseInt(featureVal);
						if (val > 0 && val < 32) {
							featureList.add(new Feature(featureName, AddressType.MONTHDAY.toString()));
						}
					}
				}
			}
		}

		if (featureList.size() > 0) {
			return(featureList);
		} 

		return Collections.emptyList();
	}
}
