package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.Feature;
import org.cleartk.token.type.Token;

public class PartOfSpeechExtractor {

	/**
	 * One feature per candidate, in order: the part-of-speech tag of its first token. A candidate
	 * that covers no token adds nothing.
	 */
	public static List<Feature> process(Candidate begin, Candidate end, JCas jcas) {
		List<Feature> featureList = new ArrayList<Feature>();
		for (Candidate candidate : new Candidate[] { begin, end }) {
			List<Token> tokens = JCasUtil.selectCovered(jcas, Token.class, candidate.getBegin(), candidate.getEnd());
			if (!tokens.isEmpty()) {
				featureList.add(new Feature(RelationshipConstants.POS_FEATURE_NAME, tokens.get(0).getPos()));
			}
		}
		return featureList;
	}

}
