/*
 * Turns a candidate pair into one "distance" feature. It collects every Token that lies inside the
 * span from the earlier candidate's begin to the later candidate's end. It then counts those
 * tokens, minus two.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.Feature;
import org.cleartk.token.type.Sentence;
import org.cleartk.token.type.Token;

/**
 * Computes the "distance" feature for a candidate pair as the number of tokens lying between the
 * two candidates, in either order.
 */
public class DistanceExtractor {

	public static List<Feature> process(Candidate begin, Candidate end,
			Sentence sentence, JCas jcas)
			throws AnalysisEngineProcessException {
		List<Feature> featureList = new ArrayList<Feature>();
		List<Token> tokensList = JCasUtil.selectCovered(jcas, Token.class, Math.min(begin.getBegin(), end.getBegin()), Math.max(begin.getEnd(), end.getEnd()));
		int distance = 0;
		// With fewer than two covered tokens the distance stays 0 instead of going negative.
		// Example: single-token candidates at tokens 1 and 5 cover five tokens, which gives 3. A
		// multi-token candidate adds its extra tokens to the count.
		if(tokensList.size() >= 2){
			distance = tokensList.size() - 2;
		}
		Feature feature  = new Feature("distance", distance);
		featureList.add(feature);
		return featureList;
	}

}
