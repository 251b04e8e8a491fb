/*
 * Location-entity annotator built on AbstractTokenEntityAnnotator. It supplies the per-token
 * feature extractor, classifies token sequences with the given classifier, and scores a classified
 * sequence against the CRF model registered under "ne-loc-model.jar". The base class drives the
 * calls: the extractor built here produces the feature lists that the classify and score methods
 * receive.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location;

import cc.mallet.fst.CRF;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.AbstractTokenEntityAnnotator;

import java.util.List;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ml.SequenceClassifier;
import org.cleartk.ml.feature.extractor.CombinedExtractor1;
import org.cleartk.ml.feature.extractor.CoveredTextExtractor;
import org.cleartk.ml.feature.function.CapitalTypeFeatureFunction;
import org.cleartk.ml.feature.function.CharacterCategoryPatternFunction;
import org.cleartk.ml.feature.function.FeatureFunctionExtractor;

public class LocationAnnotator extends AbstractTokenEntityAnnotator
{

   /**
    * Name of the model jar file in resources
    */
   private static final String MODEL_FILE_NAME = "ne-loc-model.jar";

   private static Object staticLock = new Object();


   @Override
   public void initialize(UimaContext context) throws ResourceInitializationException {
      // Only delegates to the base class; the extractor is created through the overridden
      // createExtractor.
      super.initialize(context);
   }


   @Override
   protected List<String> threadSafeClassify(List<List<Feature>> featureLists,
      SequenceClassifier<String> classifier) throws CleartkProcessingException
   {
      // Uses the classifier passed in by the base class and returns one label per token in the
      // sequence.
      return classifier.classify(featureLists);
   }


   @Override
   protected void createExtractor() throws ResourceInitializationException
   {
      // Every token's covered text feeds three groups of features. The first is a
      // character-category pattern with repeats merged, so word length does not change it. The
      // second comes from the LocationFeatureFunction lookups (state, building suffix, country,
      // direction). The third combines capitalisation type with the
      // ExtendedLocationFeatureFunction city and county lookups.
      extractor = new CombinedExtractor1(new FeatureFunctionExtractor(
         new CoveredTextExtractor(), new CharacterCategoryPatternFunction(CharacterCategoryPatternFunction.PatternType.REPEATS_MERGED)), 
         new FeatureFunctionExtractor(new CoveredTextExtractor(),                                         
            new LocationFeatureFunction()), new FeatureFunctionExtractor(
            new CoveredTextExtractor(), new CapitalTypeFeatureFunction(), new ExtendedLocationFeatureFunction()));
   }


   @Override
   protected List<Map<String, Double>> threadSafeScoreIdentify(List<List<Feature>> featureMap,
      SequenceClassifier<String> classifier, List<String> classifiedSequence)
      throws CleartkProcessingException
   {
      // The CRF is fetched by model file name. The key must match the name under which the loader
      // stored the model, or Map.get yields null.
      CRF crf = (CRF) modelJarLoader.getCrfClassifierObjectMap().get(MODEL_FILE_NAME);
      // Scores the already chosen label path with the CRF, producing one label-to-score map per
      // token.
      return modelJarLoader.getClassifierConfidence().scoreWithPath(featureMap, crf,
         classifiedSequence);
   }

}
