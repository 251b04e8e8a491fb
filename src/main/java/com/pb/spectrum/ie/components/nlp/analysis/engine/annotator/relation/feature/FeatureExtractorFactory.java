/*
 * Builds the whole feature list for one candidate pair by joining the outputs of the
 * part-of-speech, entity-type, distance and order extractors, in that fixed order.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.Feature;
import org.cleartk.token.type.Sentence;

public class FeatureExtractorFactory {

	public static List<Feature> process(Candidate begin, Candidate end,
			Sentence sentence, JCas jcas)
			throws AnalysisEngineProcessException {
		// The order of the addAll calls fixes where each feature sits in the list. The entity-type
		// step can add nothing, so for unmatched type pairs the later features move up. Any
		// exception from an extractor propagates unchanged.
		List<Feature> features = new ArrayList<Feature>();
		features.addAll(PartOfSpeechExtractor.process(begin, end,jcas));
		features.addAll(EntityTypeExtractor.process(begin, end, jcas));
		features.addAll(DistanceExtractor.process(begin, end, sentence, jcas));
		features.addAll(OrderExtractor.process(begin, end, sentence, jcas));
		return features;
	}

}
