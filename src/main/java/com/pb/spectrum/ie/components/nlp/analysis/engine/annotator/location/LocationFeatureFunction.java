/*
 * Maps a token's text to "AddressType" features naming the address word lists it belongs to:
 * states, building suffixes, countries and compass directions. apply strips commas and dots and
 * lower-cases the text. It then runs four independent checks against the shared AddressLookup
 * singleton and a single shared Directions instance, adding one feature per hit. A token can
 * therefore carry several labels. Null or non-String values give an empty list.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.AddressLookup;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.Directions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

public class LocationFeatureFunction implements FeatureFunction
{

   public static final String DEFAULT_NAME = "AddressType";

   public static final String DOT = ".";

   public static final String EMPTY_STR = "";

   public static final String COMMA = ",";

   public static final String INDIANA_CAPS = "IN";

   public static final String INDIANA = "in";

   public static final AddressLookup addressLookup = AddressLookup.getInstance();

   /**
    * One Directions instance is created at class load and shared by every LocationFeatureFunction.
    */
   public static final Directions directions = new Directions();

   public enum AddressType {
      STATE, BLDG, COUNTRY, DIRECTION
   };

   /**
    * @see org.cleartk.ml.feature.function.FeatureFunction#apply( org.cleartk.ml.Feature)
    */
   @Override
   public List<Feature> apply(Feature feature)
   {
      List<Feature> featureList = new ArrayList<Feature>();
      // The incoming feature's name is folded into the output name, so "AddressType" features from
      // different extractors stay distinct.
      String featureName = Feature.createName(DEFAULT_NAME, feature.getName());
      Object featureValue = feature.getValue();

      if (featureValue == null) {
         return Collections.emptyList();
      }

      if (featureValue instanceof String) {
         // For example, "U.S.A.," becomes "usa". Stripping happens before lower-casing here,
         // unlike the city lookup, but dots and commas have no case, so the result is the same.
         StringBuilder sb = new StringBuilder((String) featureValue);
         StringBuilderUtil.replaceString(sb, COMMA, EMPTY_STR);
         StringBuilderUtil.replaceString(sb, DOT, EMPTY_STR);
         StringBuilderUtil.toLowerCase(sb);
         String featureVal = sb.toString();

         // The checks are not exclusive: a string found in both the state and country lists yields
         // both STATE and COUNTRY.
         if (addressLookup.lookUpState(featureVal)) {

            featureList.add(new Feature(featureName, AddressType.STATE.toString()));

         }
         if (addressLookup.lookupBuildingSuffix(featureVal)) {
            featureList.add(new Feature(featureName, AddressType.BLDG.toString()));
         }

         if (addressLookup.lookupCountry(featureVal)) {

            featureList.add(new Feature(featureName, AddressType.COUNTRY.toString()));

         }

         // Directions are matched on the same normalised lower-case text as the other lookups.
         if (directions.isDirection(featureVal)) {
            featureList.add(new Feature(featureName, AddressType.DIRECTION.toString()));
         }
      }
      // Returns the shared empty list when no lookup matched.
      if (featureList.size() > 0) {
         return featureList;
      }
      else {
         return Collections.emptyList();
      }
   }
}
