/*
 * Tags a token's text under "NameType" as first name, last name and/or title through the shared
 * NameLookup singleton. Dots and commas are removed but case is kept, so the text must match list
 * entries in case. The three checks are independent, so a word found in several lists gets one
 * feature from each.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

public class NameFeatureFunction implements FeatureFunction
{
   public static final String DEFAULT_NAME = "NameType";

   public static final String DOT = ".";

   public static final String EMPTY_STR = "";

   public static final String COMMA = ",";

   public static final NameLookup nameLookup = NameLookup.getInstance();


   public enum NameType {
      FIRST, LAST, TITLE
   };


   @Override
   public List<Feature> apply(Feature feature)
   {

      List<Feature> featureList = new ArrayList<Feature>();
      String featureName = Feature.createName(DEFAULT_NAME, feature.getName());
      Object featureValue = feature.getValue();

      if (featureValue == null) {
         return Collections.emptyList();
      }

      if (featureValue instanceof String) {
         StringBuilder sb = new StringBuilder((String) featureValue);
         // For example, "Smith," becomes "Smith" and "Dr." becomes "Dr". MiscNameFeatureFunction,
         // by contrast, checks titles on the unmodified text.
         StringBuilderUtil.replaceString(sb, DOT, EMPTY_STR);
         StringBuilderUtil.replaceString(sb, COMMA, EMPTY_STR);
         String featureVal = sb.toString();
         // A surname that is also a given name yields both FIRST and LAST.
         if (nameLookup.lookUpFirstName(featureVal)) {
            featureList.add(new Feature(featureName, NameType.FIRST.toString()));
         }
         if (nameLookup.lookupLastName(featureVal)) {
            featureList.add(new Feature(featureName, NameType.LAST.toString()));
         }
         if (nameLookup.lookupNameTitle(featureVal)) {
            featureList.add(new Feature(featureName, NameType.TITLE.toString()));
         }
      }
      if (featureList.size() > 0) {
         return featureList;
      }
      else {
         return Collections.emptyList();
      }
   }

}
