/*
 * Tags organizations token by token on top of a shared token-entity annotator base.
 * createExtractor decides which features each token gets. threadSafeClassify turns the per-token
 * feature lists into one label per token. threadSafeScoreIdentify then scores that label sequence
 * with the CRF model stored under MODEL_FILE_NAME. Scoring takes the labels as input, so
 * classification must run first.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization;

import cc.mallet.fst.CRF;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.AbstractTokenEntityAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature.OrgFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature.SpecialSymbolFeatureFunction;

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
import org.cleartk.ml.feature.function.FeatureFunction;
import org.cleartk.ml.feature.function.FeatureFunctionExtractor;
import org.cleartk.token.type.Token;

/**
 * This is a token level annotator for organizations.
 * 
 */
public class CompanyAnnotator extends AbstractTokenEntityAnnotator {
	
	
	/**
	 * This is the key under which the loader's CRF map holds this annotator's model; if no model
	 * was stored under this name, the lookup in threadSafeScoreIdentify finds nothing.
	 */
	private static final String MODEL_FILE_NAME = "ne-com-model.jar";
	private static Object staticLock=new Object();
	

	@Override
	protected List<String> threadSafeClassify(
			List<List<Feature>> featureLists,
			SequenceClassifier<String> classifier)
			throws CleartkProcessingException {
		
		return classifier.classify(featureLists);
	}

	@Override
	protected List<Map<String, Double>> threadSafeScoreIdentify(
			List<List<Feature>> featureLists,
			SequenceClassifier<String> classifier,
			List<String> classifiedSequence)
			throws CleartkProcessingException {
		
		CRF crf = (CRF) modelJarLoader.getCrfClassifierObjectMap().get(MODEL_FILE_NAME);
		return modelJarLoader.getClassifierConfidence().scoreWithPath(featureLists, crf, classifiedSequence);
		
		
	}
	
	

	

	@Override
	protected void createExtractor() throws ResourceInitializationException {

		// One combined extractor gives each token three kinds of features: the shape of its
		// covered text as character categories with repeats merged, the organization-suffix and
		// special-symbol features computed from the same text, and the value of the token's pos
		// attribute.
		this.extractor = new CombinedExtractor1(
				new FeatureFunctionExtractor(new CoveredTextExtractor(), 
				new FeatureFunction[] {new CharacterCategoryPatternFunction(CharacterCategoryPatternFunction.PatternType.REPEATS_MERGED)}), 
				new FeatureFunctionExtractor(new CoveredTextExtractor(),
				new FeatureFunction[] {new OrgFeatureFunction(), new SpecialSymbolFeatureFunction()}), 
				new TypePathExtractor(Token.class, "pos")
					);
	}

}
