/*
 * Person-name annotator built on AbstractTokenEntityAnnotator. It builds per-token features from
 * character patterns, name-list lookups and the token's part of speech. It classifies token
 * sequences and scores the chosen label path with the CRF stored in the model loader under
 * "namemodel.jar".
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name;

import cc.mallet.fst.CRF;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.AbstractTokenEntityAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature.MiscNameFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature.NameFeatureFunction;

import java.util.List;
import java.util.Map;

import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ml.SequenceClassifier;
import org.cleartk.ml.feature.extractor.CombinedExtractor1;
import org.cleartk.ml.feature.extractor.CoveredTextExtractor;
import org.cleartk.ml.feature.extractor.TypePathExtractor;
import org.cleartk.ml.feature.function.CharacterCategoryPatternFunction;
import org.cleartk.ml.feature.function.FeatureFunctionExtractor;
import org.cleartk.token.type.Token;

public class NameAnnotator extends AbstractTokenEntityAnnotator
{

   /**
    * Name of the model jar file in resources
    */
   private static final String MODEL_FILE_NAME = "namemodel.jar";

   private static Object staticLock = new Object();


   @Override
   protected void createExtractor() throws ResourceInitializationException
   {

      // The features are a merged character-category pattern, the NameFeatureFunction and
      // MiscNameFeatureFunction lookups on the covered text, and the Token "pos" value. That last
      // feature depends on part of speech having been set on Token annotations earlier in the
      // pipeline.
      extractor = new CombinedExtractor1(new FeatureFunctionExtractor(
         new CoveredTextExtractor(), new CharacterCategoryPatternFunction(CharacterCategoryPatternFunction.PatternType.REPEATS_MERGED)),
         new FeatureFunctionExtractor(new CoveredTextExtractor(),
            new NameFeatureFunction(), new MiscNameFeatureFunction()),
         new TypePathExtractor(Token.class, "pos"));
   }


   @Override
   protected List<String> threadSafeClassify(List<List<Feature>> featureLists,
      SequenceClassifier<String> classifier) throws CleartkProcessingException
   {
      // Returns one label per token of the sequence.
      return this.classifier.classify(featureLists);
   }


   @Override
   protected List<Map<String, Double>> threadSafeScoreIdentify(List<List<Feature>> featureMap,
      SequenceClassifier<String> classifier, List<String> classifiedSequence)
      throws CleartkProcessingException
   {

      // The map key must equal the name under which the loader stored this model; Map.get returns
      // null otherwise.
      CRF crf = (CRF) modelJarLoader.getCrfClassifierObjectMap().get(MODEL_FILE_NAME);
      // Produces one label-to-score map per token for the already classified path.
      return modelJarLoader.getClassifierConfidence().scoreWithPath(featureMap, crf,
         classifiedSequence);
   }

}
