/*
 * Runs a ClearTK sequence annotator over tokens for named-entity tagging, in either training or
 * classification mode. initialize parses the optional string parameters, asks the subclass for a
 * per-token extractor through createExtractor, wraps it in a context extractor, and then picks a
 * chunking that also carries confidence when the enableConfidence property is true. process groups
 * tokens by sentence, or over the whole document when IgnoreSentence is true, and processTokens
 * builds one feature list per token. In training, BIO outcomes are written from existing
 * NamedEntityMention annotations; in classification, predicted outcomes become mentions.
 * Subclasses supply the classify and scoring steps.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.EngineUtil;
import com.pb.spectrum.ie.components.nlp.common.configuration.PropertyLoader;
import com.pb.spectrum.ie.training.model.TrainingOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.fit.descriptor.ConfigurationParameter;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.DocumentAnnotation;
import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.CleartkSequenceAnnotator;
import org.cleartk.ml.Feature;
import org.cleartk.ml.Instances;
import org.cleartk.ml.SequenceClassifier;
import org.cleartk.ml.chunking.BioChunking;
import org.cleartk.ml.feature.extractor.CleartkExtractor;
import org.cleartk.ml.feature.extractor.FeatureExtractor1;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Sentence;
import org.cleartk.token.type.Token;

/**
 * AbstractTokenEntityAnnotator runs under a segmented document. Sub-class must
 * implement {@code createExtractor} for feature creation. To perform
 * NER, {@code chunking} is used with {@code classifier}.
 * 
 */
public abstract class AbstractTokenEntityAnnotator extends CleartkSequenceAnnotator<String> {
	@ConfigurationParameter(name = "TrainingParams", mandatory = false, description = "provides training options")
	protected String optionsStr;
	
	@ConfigurationParameter(name = "Before", mandatory = false, description = "provides before training options")
	protected String preceedingStr;
	/**
	 * Number of preceding tokens whose features the context extractor adds, parsed from
	 * preceedingStr; defaults to 3, and createContentExtractor resets any value outside 0 to 20
	 * back to 3.
	 */
	private int preceeding = 3;
	
	@ConfigurationParameter(name = "After", mandatory = false, description = "provides training options")
	protected String followingStr;
	/**
	 * Same as preceeding, but for following tokens; parsed from followingStr.
	 */
	private int following = 3;
	
	@ConfigurationParameter(name = "IgnoreSentence", mandatory = false, description = "provides training options")
	protected String ignoreSentencesStr;
	/**
	 * When true, process treats the whole document as one sequence instead of one sequence per
	 * Sentence.
	 */
	private boolean ignoreSentences = false;
	
	/**
	 * Stays null when TrainingParams is empty or absent; subclasses read it in createExtractor.
	 */
	protected TrainingOptions trainingOptions;
	protected CleartkExtractor<Token, Token> contextExtractor;

	protected BioChunking<Token, NamedEntityMention> chunking;

	protected FeatureExtractor1<Token> extractor;
	//confidence score
	protected ModelJarLoader modelJarLoader = null;
	protected PropertyLoader propertyLoader = null;
	
	protected abstract void createExtractor() throws ResourceInitializationException;

	@Override
	public void initialize(UimaContext context) throws ResourceInitializationException {
		// Runs first so the @ConfigurationParameter fields are filled in before they are parsed
		// below.
		super.initialize(context);
		if (preceedingStr != null && preceedingStr.length() > 0) {
			// A non-numeric value throws NumberFormatException out of initialize.
			preceeding = Integer.parseInt(preceedingStr);
		}

		if (followingStr != null && followingStr.length() > 0) {
			following = Integer.parseInt(followingStr);
		}

		if (optionsStr != null && optionsStr.length() > 0) {
			try {
				this.trainingOptions = EngineUtil.unMarshalTrainingOptions(optionsStr);
			} catch (JAXBException | IOException e) {
				throw new ResourceInitializationException(e);
			}
		}

		if (ignoreSentencesStr != null && ignoreSentencesStr.length() > 0) {
			// Boolean.parseBoolean gives false for anything other than "true", ignoring case.
			ignoreSentences = Boolean.parseBoolean(ignoreSentencesStr);
		}
		
		// Order matters: createContentExtractor wraps this.extractor, so the subclass must set it
		// first.
		createExtractor();
		createContentExtractor();
		
		try {
			this.propertyLoader=PropertyLoader.getInstance();
		} catch (Exception e1) {
			throw new ResourceInitializationException(e1);
		}
		 
		 // A missing property gives false, because Boolean.valueOf(null) is false; the choice made
		 // here fixes which chunking is built for the life of the annotator.
		 boolean enableConfidence = Boolean.valueOf(propertyLoader.getProperty("enableConfidence"));
					 if(enableConfidence){
					 try {
						// The model loader is only created in the confidence case, and building it
						// reads every model jar at once.
						this.modelJarLoader=ModelJarLoader.getInstance();
					 } catch (ClassNotFoundException | IOException e) {
						throw new ResourceInitializationException(e);
					}
					 this.chunking = new  ChunkingForConfidence(Token.class, NamedEntityMention.class, "mentionType");
				 }else{
					 this.chunking = new  BioChunking<Token, NamedEntityMention>(Token.class, NamedEntityMention.class, "mentionType");
				 }
		
	}

	@Override
	public void process(JCas jCas) throws AnalysisEngineProcessException {
		if (ignoreSentences) {
			// The whole document is the covering annotation, so tokens on both sides of a sentence
			// boundary form a single sequence.
			DocumentAnnotation doc = (DocumentAnnotation)jCas.getDocumentAnnotationFs();
			processTokens(JCasUtil.selectCovered(jCas, Token.class, doc), jCas, doc);

		} else {
			// create the features for every sentences
			for (Sentence sentence : JCasUtil.select(jCas, Sentence.class)) {
				processTokens(JCasUtil.selectCovered(jCas, Token.class, sentence), jCas, sentence);
			}

		}

	}

	private void processTokens(List<Token> tokens, JCas jCas, AnnotationFS coveringAnnotation)
			throws AnalysisEngineProcessException {
		// One feature list per token, in token order, so index i of featureLists, outcomes and
		// score maps all refer to tokens.get(i).
		List<List<Feature>> featureLists = new ArrayList<List<Feature>>();
		for (Token token : tokens) {
			List<Feature> features = new ArrayList<Feature>();
			// The token's own features come first, followed by those of its neighbours within the
			// window.
			features.addAll(this.extractor.extract(jCas, token));
			features.addAll(this.contextExtractor.extract(jCas, token));
			featureLists.add(features);
		}
		if (this.isTraining()) {
			// during training process this guy will be executed
			List<NamedEntityMention> namedEntityMentions = JCasUtil.selectCovered(jCas, NamedEntityMention.class,
					coveringAnnotation);
			// Gold outcomes are derived from mentions already in the CAS that lie inside the
			// covering annotation.
			List<String> outcomes = this.chunking.createOutcomes(jCas, tokens, namedEntityMentions);
			this.dataWriter.write(Instances.toInstances(outcomes, featureLists));
		} else {
			// during run time process this guy will be executed
			List<String> outcomes = threadSafeClassify(featureLists, this.classifier);
			// The property is read again for each sequence; scores are set on the tokens before
			// createChunks runs.
			boolean enableConfidence = Boolean.valueOf(propertyLoader.getProperty("enableConfidence"));
			if(enableConfidence){
				List<Map<String, Double>> scoreMap=threadSafeScoreIdentify(featureLists, this.classifier, outcomes);
				setScoreValues(tokens,scoreMap);
			}
			this.chunking.createChunks(jCas, tokens, outcomes);
		}

	}
	
	/**
	 * Copies the i-th score map onto tokens.get(i). Every entry of a map writes to the same token,
	 * so with several keys the last one iterated wins, and an empty map leaves its token
	 * untouched.
	 */
	private void setScoreValues(List<Token> tokens,List<Map<String, Double>> scoreMap){
		
		int index=0;
		for(Map<String, Double> scoreVal:scoreMap){
			for(String value:scoreVal.keySet()){
				Token token=tokens.get(index);
				token.setScore(scoreVal.get(value));
			}
			index++;
		}	
	}

	protected void createContentExtractor() {
		// Clamps the window sizes: for example, Before=25 becomes 3, Before=-1 becomes 3, and
		// Before=20 stays 20.
		preceeding = (preceeding <= 20 && preceeding >= 0) ? preceeding : 3;
		following = (following <= 20 && following >= 0) ? following : 3;
		this.contextExtractor = new CleartkExtractor<Token, Token>(Token.class, extractor, new CleartkExtractor.Context[] {
				new CleartkExtractor.Preceding(preceeding), new CleartkExtractor.Following(following) });

	}
	
	protected abstract List<String> threadSafeClassify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier)
			throws CleartkProcessingException;

	/**
	 * calculates the confidence scores 
	 */
	protected abstract List<Map<String, Double>> threadSafeScoreIdentify(List<List<Feature>> featureLists, SequenceClassifier<String> classifier,
			 List<String> classifiedSequence) throws CleartkProcessingException;


}
