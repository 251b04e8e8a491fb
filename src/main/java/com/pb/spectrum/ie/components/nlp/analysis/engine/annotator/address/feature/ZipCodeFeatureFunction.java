/*
 * Tags a string feature as a zip code. Text of five digits, optionally followed by a hyphen and
 * four more digits, yields a true feature named from "ZipCode". Failing that, exactly four digits
 * yields one named from "Zip4". Null or non-string values and any other text return an empty list.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

/**
 * ZipCode feature function
 * 
 *
 */
public class ZipCodeFeatureFunction implements FeatureFunction {
  public static final String DEFAULT_NAME = "ZipCode";
  
  public static final String ZIP4_NAME = "Zip4";
  
	/**
	 * The reluctant quantifier still requires exactly four digits, so "1234" matches but "123" and
	 * "12345" do not.
	 */
	public static Pattern zip4CodePattern  = Pattern.compile("^\\d{4}?$");
	/**
	 * Matches "12345" and "12345-6789" but not "12345-67" or "123456789".
	 */
	public static Pattern zipCodePattern  = Pattern.compile("^\\d{5}(?:[-]\\d{4})?$");

  @Override
  public List<Feature> apply(Feature feature) {
    List<Feature> featureList = new ArrayList<Feature>();

    Object featureValue = feature.getValue();

    if (featureValue != null && featureValue instanceof String) {
    	String featureVal = (String) featureValue;
    	
    	boolean matches = zipCodePattern.matcher(featureVal).matches();
			if (matches) {
        String featureName = Feature.createName(DEFAULT_NAME, feature.getName());
	      featureList.add(new Feature(featureName, true));
			} else {
	    	// Tried only after the five-digit form fails, so at most one feature is ever added.
	    	matches = zip4CodePattern.matcher(featureVal).matches();
	    	if (matches) {
	        String featureName = Feature.createName(ZIP4_NAME, feature.getName());
	  	      featureList.add(new Feature(featureName, true));
	    	}
			}
    }

    return featureList;
  }

}
