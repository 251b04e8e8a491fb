/*
 * Finds date entities by sequence classification over tokens. Each token's covered text feeds two
 * feature extractors. The first gives its character-category pattern, with repeats merged. The
 * second gives date-type, numeric-type and Identify1st2nd3rd features. Classification goes
 * straight to the given classifier. Confidence scoring fetches the CRF stored for the date model
 * and scores the feature lists along the label path that was already chosen.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import cc.mallet.fst.CRF;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.AbstractTokenEntityAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.Identify1st2nd3rd;

import java.util.List;
import java.util.Map;

import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ml.SequenceClassifier;
import org.cleartk.ml.feature.extractor.CombinedExtractor1;
import org.cleartk.ml.feature.extractor.CoveredTextExtractor;
import org.cleartk.ml.feature.function.CharacterCategoryPatternFunction;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.cleartk.ml.feature.function.FeatureFunctionExtractor;
import org.cleartk.ml.feature.function.NumericTypeFeatureFunction;

/**
 * Identifies date entities in the document.
 */
public class DateAnnotator extends AbstractTokenEntityAnnotator  {
  /**
   * Key used to fetch this annotator's CRF from the loader's map, so it must equal the name the
   * model was stored under.
   */
  private static final String MODEL_FILE_NAME = "datemodel.jar";
  
  private Object staticLock = new Object();

  @Override
  protected void createExtractor() throws ResourceInitializationException {
    // Both extractors read the same covered text, and the combined extractor merges their features
    // into one list per token.
    extractor = new CombinedExtractor1(
        new FeatureFunctionExtractor(
            new CoveredTextExtractor(),
            new FeatureFunction[]{new CharacterCategoryPatternFunction(CharacterCategoryPatternFunction.PatternType.REPEATS_MERGED)}),
        new FeatureFunctionExtractor(
            new CoveredTextExtractor(),
            new FeatureFunction[]{new DateFeatureFunction(),
            new NumericTypeFeatureFunction(),
            new Identify1st2nd3rd()}));
  }
  
  /* (non-Javadoc)
   * @see com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.AbstractTokenEntityAnnotator#threadSafeClassify(java.util.List, org.cleartk.ml.SequenceClassifier)
   */
  @Override
  protected List<String> threadSafeClassify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier)
      throws CleartkProcessingException {
    // Returns one label per feature list, in the same order as the input.
    return classifier.classify(featureLists);
  }

  @Override
  protected List<Map<String, Double>> threadSafeScoreIdentify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier,
      List<String> classifiedSequence) throws CleartkProcessingException {
      // The cast assumes the entry stored for the date model is a MALLET CRF.
      CRF crf = (CRF) modelJarLoader.getCrfClassifierObjectMap().get(MODEL_FILE_NAME);
      // Scores the given path, so classifiedSequence must come from classifying these same
      // featureLists.
      return modelJarLoader.getClassifierConfidence().scoreWithPath(featureLists, crf, classifiedSequence);
  }

}
