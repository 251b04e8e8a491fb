/*
 * Builds the per-token feature extractor for the shared token entity annotator from the training
 * options. The extractor always includes a character-category pattern of the covered text. It adds
 * the feature functions that the training options produce through a token feature factory, and
 * adds the part-of-speech feature when any training feature is named POSTagger. Classification
 * passes straight to the classifier, while scoring returns a single empty map.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import com.pb.spectrum.ie.entity.feature.CustomFeatureFunction;
import com.pb.spectrum.ie.entity.feature.FeatureCreationException;
import com.pb.spectrum.ie.entity.feature.UnSupportedFeatureException;
import com.pb.spectrum.ie.entity.feature.generator.FeatureFactory;
import com.pb.spectrum.ie.entity.feature.generator.impl.FeatureAbstractFactoryImpl;
import com.pb.spectrum.ie.entity.feature.generator.impl.TokenFeatureFactory;
import com.pb.spectrum.ie.training.model.TrainingFeature;
import com.pb.spectrum.ie.training.model.TrainingOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ml.SequenceClassifier;
import org.cleartk.ml.feature.extractor.CombinedExtractor1;
import org.cleartk.ml.feature.extractor.CoveredTextExtractor;
import org.cleartk.ml.feature.extractor.FeatureExtractor1;
import org.cleartk.ml.feature.extractor.TypePathExtractor;
import org.cleartk.ml.feature.function.CharacterCategoryPatternFunction;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.cleartk.ml.feature.function.FeatureFunctionExtractor;
import org.cleartk.token.type.Token;

/**
 * Token entity annotator whose features are built from the configured
 * training options. To perform NER, {@code chunking} is used with
 * {@code classifier}.
 * 
 */
public class CustomTokenEntityAnnotator extends AbstractTokenEntityAnnotator {
	private static Object staticLock = new Object();

	@Override
	public void initialize(UimaContext context) throws ResourceInitializationException {
		super.initialize(context);

	}

	/**
	 * Creates every features necessary for feature candidate to predict the
	 * NamedEntityMention.
	 * 
	 * @param trainingOptions
	 * @throws ResourceInitializationException
	 */
	private List<CustomFeatureFunction> createFeatureFunctions(TrainingOptions trainingOptions)
			throws ResourceInitializationException {

		// TokenFeatureFactory is the only factory registered. A FeatureCreationException or
		// UnSupportedFeatureException becomes an unchecked IllegalArgumentException, which escapes
		// initialize.
		FeatureAbstractFactoryImpl featureAbstractFactoryImpl = new FeatureAbstractFactoryImpl();
		List<FeatureFactory> factories = new ArrayList<FeatureFactory>();
		factories.add(new TokenFeatureFactory());
		featureAbstractFactoryImpl.setFactories(factories);
		try {
			return featureAbstractFactoryImpl.create(trainingOptions.getTrainingFeatures(), true);
		} catch (FeatureCreationException | UnSupportedFeatureException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	protected void createExtractor() throws ResourceInitializationException {

		// Requires that the superclass parsed TrainingParams into trainingOptions; with the
		// parameter absent, trainingOptions is null and its dereferences here throw
		// NullPointerException.
		List<CustomFeatureFunction> featureFunctions = createFeatureFunctions(this.trainingOptions);
		List<FeatureExtractor1<Token>> extractors = new ArrayList<FeatureExtractor1<Token>>();

		// Always present: REPEATS_MERGED collapses runs of characters of the same category, so a
		// word yields a short shape pattern rather than one symbol per letter.
		extractors.add(new FeatureFunctionExtractor<Token>(new CoveredTextExtractor<Token>(),
				new CharacterCategoryPatternFunction(CharacterCategoryPatternFunction.PatternType.REPEATS_MERGED)));

		// A null or empty function list adds no extractor, leaving only the pattern feature and
		// the optional part-of-speech feature.
		if (featureFunctions != null && featureFunctions.size() > 0) {
			extractors.add(new FeatureFunctionExtractor<Token>(new CoveredTextExtractor<Token>(),
					featureFunctions.toArray(new FeatureFunction[featureFunctions.size()])));
		}

		// part-of-speech extractor is added once if any POSTagger feature is requested
		for (TrainingFeature trainingFeature : this.trainingOptions.getTrainingFeatures()) {
			if (trainingFeature.getFeatureName().equalsIgnoreCase("POSTagger")) {
				// Reads each Token's pos feature; the break keeps the extractor from being added
				// twice when several POSTagger features are requested.
				extractors.add(new TypePathExtractor<Token>(Token.class, "pos"));
				break;
			}

		}
		// Features of all extractors are combined in list order, and this is the extractor the
		// superclass wraps for the context window.
		this.extractor = new CombinedExtractor1<Token>(extractors);

	}

	@Override
	protected List<String> threadSafeClassify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier)
			throws CleartkProcessingException {
		// Passes the whole sequence to the classifier unchanged, giving one outcome per token.
		return classifier.classify(featureLists);

	}

	/**
	 * calculates the confidence scores 
	 */
	@Override
	protected List<Map<String, Double>> threadSafeScoreIdentify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier,
			 List<String> classifiedSequence) {
		// Returns one empty map whatever the input, so setScoreValues writes no scores even when
		// confidence is enabled.
		Map<String,Double> scores=new HashMap<String,Double>();
		return Arrays.asList(scores);
	}
	

}
