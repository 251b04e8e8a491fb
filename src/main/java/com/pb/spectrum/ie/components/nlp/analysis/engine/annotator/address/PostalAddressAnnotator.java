/*
 * Labels address entities with a sequence classifier over the tokens of each sentence. It uses the
 * extractors built in createExtractor plus a context extractor from the base class. A sentence
 * whose last word before a final period is a known break exception is held and merged with the
 * next one, so an abbreviation does not split an address. In training, chunk outcomes are written
 * as instances; otherwise outcomes are classified, optionally scored per token for confidence, and
 * turned into chunks.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address;

import cc.mallet.fst.CRF;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.AbstractTokenEntityAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.AddressFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.ExtendedAddressFeatureFunction;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.Identify1st2nd3rd;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.SentenceIgnoreLookup;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature.ZipCodeFeatureFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ml.Instances;
import org.cleartk.ml.SequenceClassifier;
import org.cleartk.ml.feature.extractor.CombinedExtractor1;
import org.cleartk.ml.feature.extractor.CoveredTextExtractor;
import org.cleartk.ml.feature.extractor.FeatureExtractor1;
import org.cleartk.ml.feature.function.CharacterCategoryPatternFunction;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.cleartk.ml.feature.function.FeatureFunctionExtractor;
import org.cleartk.ml.feature.function.NumericTypeFeatureFunction;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Sentence;
import org.cleartk.token.type.Token;

public class PostalAddressAnnotator extends AbstractTokenEntityAnnotator {

	/**
	 * Must equal the length of jarList, since reaching it wraps the per-thread index back to 0.
	 */
	private static final int NUM_MODELS = 4;

	private static final String[] jarList = {"model.jar", "modelwszc.jar", "modelwhszc.jar", "modelwcszc.jar"};

	private SentenceIgnoreLookup sentenceIgnoreLookup = new SentenceIgnoreLookup();

	private static Object staticLock = new Object();

	/**
	 * Per-thread position in jarList, so concurrent threads each cycle through the models without
	 * sharing a counter.
	 */
	private ThreadLocal<Integer> index = new ThreadLocal() {
		// initialize index to 0
		@Override
		protected Object initialValue() {
			return Integer.valueOf(0);
		}
	};

	/**
	 * @throws ResourceInitializationException 
	 * @see CasAnnotator_ImplBase
	 */
	@Override
	public void initialize(UimaContext context) throws ResourceInitializationException {
		super.initialize(context);
	}

	/**
	 * 
	 * @see CasAnnotator_ImplBase
	 */
	@Override
	public void process(JCas jCas) throws AnalysisEngineProcessException {
		// Variables
		List<Token> tokens = new ArrayList<Token>();
		// Tokens and features persist across sentences; when the break lookup matches the last
		// word, the sentence is held and joined with the next one. The last sentence is never held.
		List<List<Feature>> featureLists = new ArrayList<List<Feature>>();
		List<String> outcomes;
		List<Token> newTokens;
		String lastToken;
		boolean processTokens = true;
		// Process sentence by sentence
		for (Sentence sentence : JCasUtil.select(jCas, Sentence.class)) {
			// Process sentence
			processTokens = true;
			newTokens = JCasUtil.selectCovered(jCas, Token.class, sentence);
			// Creates features for extension
			for (Token token : newTokens) {
				List<Feature> features = new ArrayList<Feature>();
				// Extract all the base features
				features.addAll(extractor.extract(jCas, token));
				// Extract all the base features with context + window
				features.addAll(contextExtractor.extract(jCas, token));
				// Add to the list
				featureLists.add(features);
			}
			tokens.addAll(newTokens); // Add newly extracted tokens to existing tokens
			// Happens only when nothing is held and the sentence has no tokens; there is then
			// nothing to classify.
			if(tokens.isEmpty()) {
				continue;
			}
			// Get the last token
			lastToken = tokens.get(tokens.size()-1).getCoveredText().trim();
			// Check is the last segment and there are more than one token
			if(lastToken.endsWith(".") && tokens.size()>1) {
				// If the last token is a sentence marker, then we need to consider the second last token also
				if(lastToken.equals(".")) {
					lastToken = tokens.get(tokens.size()-2).getCoveredText().trim().toLowerCase();
				}

				if(sentenceIgnoreLookup.lookUpSentenceBreaks(lastToken) && !JCasUtil.selectFollowing(jCas, Sentence.class, sentence, 1).isEmpty()) {
					processTokens = false;
				}
			}
			if(processTokens) {
				if (this.isTraining()) {
					// Mentions are taken from the first held token to this sentence's end, so the
					// labels cover every merged sentence.
					List<NamedEntityMention> namedEntityMentions = JCasUtil.selectCovered(jCas, NamedEntityMention.class, tokens.get(0).getBegin(), sentence.getEnd());
					outcomes = chunking.createOutcomes(jCas, tokens, namedEntityMentions);
					this.dataWriter.write(Instances.toInstances(outcomes, featureLists));
				} else {
					// Chunking outcomes for the tokens
					outcomes = threadSafeClassify(featureLists, this.classifier);
					// Boolean.valueOf yields true only for "true" in any case, so a missing
					// property turns scoring off.
					boolean enableConfidence = Boolean.valueOf(propertyLoader.getProperty("enableConfidence"));
					if(enableConfidence) {
						//Scoring per outcomes
						List<Map<String, Double>> scoreMap = threadSafeScoreIdentify(featureLists, this.classifier, outcomes);
						
						//Set the score into each token
						setScoreValues(tokens, scoreMap);
					}
					chunking.createChunks(jCas, tokens, outcomes);
					
				}
				//Token and Feature list cleanup.
				tokens.clear();
				featureLists.clear();
			}
		}
	}

	/**
	 * Builds three feature groups on each token's covered text, combined into one list: character
	 * pattern, numeric type and ordinal checks; address word and zip code checks; and extended
	 * address checks.
	 */
	@Override
	protected void createExtractor() throws ResourceInitializationException {
		this.extractor = new CombinedExtractor1(
				new FeatureFunctionExtractor(
						new CoveredTextExtractor(),
						new CharacterCategoryPatternFunction(CharacterCategoryPatternFunction.PatternType.REPEATS_MERGED),
						new NumericTypeFeatureFunction(),
						new Identify1st2nd3rd()),
				new FeatureFunctionExtractor(
						new CoveredTextExtractor(),
						new AddressFeatureFunction(),
						new ZipCodeFeatureFunction()),
				new FeatureFunctionExtractor(
						new CoveredTextExtractor(),
						new ExtendedAddressFeatureFunction())
				);
	}

	/**
	 * Calls the classifier directly, without any locking, and classifies the whole merged feature
	 * list as one sequence.
	 */
	@Override
	protected List<String> threadSafeClassify(List<List<Feature>> featureLists,
			SequenceClassifier<String> classifier)
					throws CleartkProcessingException {
		return classifier.classify(featureLists);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List<Map<String, Double>> threadSafeScoreIdentify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier,List<String> classifiedSequence) throws CleartkProcessingException {
		// Takes the model at this thread's index and advances the index, wrapping after the
		// fourth. Successive calls use model.jar, modelwszc.jar, modelwhszc.jar, modelwcszc.jar,
		// then model.jar again.
		CRF crf = (CRF) modelJarLoader.getCrfClassifierObjectMap().get(jarList[index.get()]);
		index.set(index.get() + 1);
		if(index.get() == NUM_MODELS) {
			index.set(0);
		}
		return modelJarLoader.getClassifierConfidence().scoreWithPath(featureLists, crf, classifiedSequence);
	}
	
	/**
	 * Scores are assigned by position: map i sets the score of token i. A map with several keys
	 * sets the same token once per key, so the value of the last key in iteration order remains.
	 */
	private void setScoreValues(List<Token> tokens, List<Map<String, Double>> scoreMap) {
		int index = 0;
		for (Map<String, Double> scoreVal : scoreMap) {
			for(String value : scoreVal.keySet()) {
				Token token = tokens.get(index);
				token.setScore(scoreVal.get(value));
			}
			index++;
		}
	}

}
