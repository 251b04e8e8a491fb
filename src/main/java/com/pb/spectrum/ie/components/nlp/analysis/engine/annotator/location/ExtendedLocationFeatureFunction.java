/*
 * Turns a token's text feature into zero or more "CityAddressType" features by normalising the
 * string and checking it against city and county word lists. apply lower-cases the value and
 * strips dots and commas. It then asks the shared AddressCityLookup singleton whether the text is
 * a first or middle city word, and the AddressCountyLookup singleton whether it is a county word.
 * Each match adds one feature. Both singletons are fetched once when the class loads and are
 * shared by every instance.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.StringBuilderUtil;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.AddressCityLookup;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.AddressCountyLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;

public class ExtendedLocationFeatureFunction implements FeatureFunction
{

   public static final String DEFAULT_NAME = "CityAddressType";

   public static final String DOT = ".";

   public static final String EMPTY_STR = "";

   public static final String COMMA = ",";

   /**
    * Shared by all instances and all threads that call apply, so the lookups must tolerate
    * concurrent reads.
    */
   public static final AddressCityLookup addressCity = AddressCityLookup.getInstance();

   public static final AddressCountyLookup addressCounty = AddressCountyLookup.getInstance();

   public enum AddressType {
      FIRSTCITY, LASTCITY, MIDDLECITY, COUNTY
   };

   /**
    * @see org.cleartk.ml.feature.function.FeatureFunction#apply( org.cleartk.ml.Feature)
    */
   @Override
   public List<Feature> apply(Feature feature)
   {
      List<Feature> featureList = new ArrayList<Feature>();
      // Every emitted feature gets this combined name, so the model sees these labels as separate
      // from the same labels produced by other feature functions.
      String featureName = Feature.createName(DEFAULT_NAME, feature.getName());
      Object featureValue = feature.getValue();

      // A null value produces no features. A non-String value skips the checks below and also ends
      // in the empty list.
      if (featureValue == null) {
         return Collections.emptyList();
      }

      if (featureValue instanceof String) {
         // The text is normalised before lookup, so "St. Louis," becomes "st louis". The lists are
         // therefore expected to hold lower-case entries without dots or commas.
         StringBuilder sb = new StringBuilder((String) featureValue);
         StringBuilderUtil.toLowerCase(sb);
         StringBuilderUtil.replaceString(sb, DOT, EMPTY_STR);
         StringBuilderUtil.replaceString(sb, COMMA, EMPTY_STR);
         String featureVal = sb.toString();
         // The three checks are independent, so one token can receive up to three features if it
         // appears in several lists.
         if (addressCity.lookUpfirstcity(featureVal)) {
            featureList.add(new Feature(featureName, AddressType.FIRSTCITY.toString()));
         }
         if (addressCity.lookUpmiddlecity(featureVal)) {
            featureList.add(new Feature(featureName, AddressType.MIDDLECITY.toString()));
         }
         if (addressCounty.lookUpFirstCounty(featureVal)) {

            featureList.add(new Feature(featureName, AddressType.COUNTY.toString()));

         }

      }
      // When nothing matched, the shared empty list is returned rather than the unused ArrayList.
      if (featureList.size() > 0) {
         return featureList;
      }
      else {
         return Collections.emptyList();
      }
   }

}
