package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

public class SpecialSymbolFeatureFunction implements FeatureFunction{
	
	public static final String DEFAULT_NAME = "SpecialChar";
	public static final String trueStr = "True";
	
	public static enum SymbolType{
		COPYRIGHT,TRADEMARK,REGISTERED, APOSTROPHE,RIGHTCOL
	}
	
	public SpecialSymbolFeatureFunction(){
		
	}

	@Override
	public List<Feature> apply(Feature feature) {
		// This is a one-character class, so matches() succeeds only when the text is exactly one
		// of these characters: "&" yields the feature, while "AT&T" or "Acme©" yields none.
		String regex="[\u00A9" /*© Copyright*/
					+ "\u00AE" /* ® Registered*/
					+ "\u2122" /* ™ Trademark*/
					+ "\'" /*' Apostrophes only*/
					+ "&]";
		Pattern p = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
		List<Feature> featureList = new ArrayList<Feature>(0);
		// The output name joins SpecialChar with the input feature's name, and its value is
		// Boolean.TRUE rather than a SymbolType.
		String feat_name = Feature.createName(new String[]{DEFAULT_NAME,feature.getName()});

		
		
		Object value = feature.getValue();
		// Null, non-String and empty values all give an empty list rather than null.
		if(value == null)
			return featureList;

		if (value instanceof String){
			String featVal=value.toString();
			if(featVal.length() > 0){
				Matcher m = p.matcher( featVal ); // get a matcher object
				if (m.matches()) {
					featureList.add(new Feature(feat_name, Boolean.TRUE));
				}
			}
		}
		
		return featureList;
	}
}
