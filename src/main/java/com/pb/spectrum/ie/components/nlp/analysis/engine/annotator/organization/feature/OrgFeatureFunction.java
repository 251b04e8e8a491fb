/*
 * Marks a token as an organization suffix when its text, after every period and comma is removed,
 * is found in the shared OrgLookup suffix set.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

public class OrgFeatureFunction implements FeatureFunction {

	public static final String DEFAULT_NAME = "OrgSuffix";
	public static final String DOT = ".";
	public static final String EMPTY_STR="";
	public static final String COMMA = ",";

	/**
	 * The enumeration type Org type.
	 */
	public static enum OrgType {
		WEAKFIRST,FIRST, SECOND, LAST, SUFFIX,ABBREV
	}

	public static final String trueStr = "True";


	/**
	 * This is the shared singleton, and the first use of this class triggers reading of all the
	 * organization XML resources, so a parse failure surfaces when the class is first loaded.
	 */
	public static final OrgLookup orgLookup = OrgLookup.getInstance();


	public OrgFeatureFunction() {
	}

	@Override
	public List<Feature> apply(Feature feature) {
		
		List<Feature> featureList = new ArrayList<Feature>();
		// The output name puts OrgSuffix in front of the input feature's name, so each input
		// feature gets its own suffix feature.
		String feat_name = Feature.createName(new String[]{DEFAULT_NAME,feature.getName()});
		Object value = feature.getValue();
		if (value == null) {
			return Collections.emptyList();
		}

		if (value instanceof String) {
			StringBuilder featVal=new StringBuilder((String)value);
			// For example, "Inc." and "I,nc" both become "Inc" before the lookup, while a token
			// made only of periods and commas becomes empty and is skipped.
			StringBuilderUtil.replaceString(featVal, DOT, EMPTY_STR);
			StringBuilderUtil.replaceString(featVal, COMMA, EMPTY_STR);
			value=featVal.toString();
			if (((String) value).length() > 0) {
			
				if (orgLookup.lookUpOrgSuffix((String) value)) {
					featureList.add(new Feature(feat_name, OrgType.SUFFIX));
				}
			}
		} 
		// An empty list, never null, is returned when the value is not a String or no suffix
		// matched.
		if (featureList.size() > 0) {
			return featureList;
		} else {
			return Collections.emptyList();
		}
	}

}
