/*
 * Labels a token's raw text under the "MiddleName" feature name, using the shared NameLookup
 * singleton. Two-character tokens can become a middle name or an initial-style abbreviation, and
 * all other tokens can become a title. The text is not normalised, so case and punctuation must
 * match the list entries exactly.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

public class MiscNameFeatureFunction implements FeatureFunction
{

   public static final String DEFAULT_NAME = "MiddleName";

   public static final Character DOT = '.';

   public static final String EMPTY_STR = "";

   public static final String COMMA = ",";
   
   private static final int MIDDLE_NAME_LEN = 2;

   public static final NameLookup nameLookup = NameLookup.getInstance();


   public enum NameType {
      MIDDLE, TITLE, ABBR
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
         String featureVal = (String) featureValue;
         // Length decides the branch. A two-character token is never checked as a title, so "Dr"
         // cannot get TITLE here, while "Dr." (three characters) can.
         if (featureVal.length() == MIDDLE_NAME_LEN) {
            // The middle-name list is checked first, and ABBR is only tried when it fails, so at
            // most one feature comes out of this branch.
            if (nameLookup.lookupMiddleName(featureVal)) {
               featureList.add(new Feature(featureName, NameType.MIDDLE.toString()));
            }
            else
            if (Character.isUpperCase(featureVal.charAt(0))
               && (Character.compare(featureVal.charAt(1), DOT) == 0)) {
               featureList.add(new Feature(featureName, NameType.ABBR.toString()));
            }
         }
         else {
            if (nameLookup.lookupNameTitle(featureVal)) {
               featureList.add(new Feature(featureName, NameType.TITLE.toString()));
            }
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
