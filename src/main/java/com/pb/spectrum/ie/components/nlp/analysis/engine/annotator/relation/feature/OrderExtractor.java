/*
 * Produces a single 0/1 "order" feature. It compares where each candidate's text first occurs in
 * the sentence's covered text. Type pairs not listed below always get 0.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.Feature;
import org.cleartk.token.type.Sentence;

public class OrderExtractor {

	public static List<Feature> process(Candidate begin, Candidate end, Sentence sentence, JCas jcas) throws AnalysisEngineProcessException {
		List<Feature> featureList = new ArrayList<Feature>();
		int orderIdentifier = 0;
		// Together the two blocks make the value the same whichever candidate is begin. Rank the
		// types Name, Company, Location: the feature is 1 when the later-ranked type's text occurs
		// first. Example: Company found at index 10 and Name at index 30 gives 1 either way round.
		if ((begin.getEntityType().equals("Name") && end.getEntityType().equals("Company")) 
				|| (begin.getEntityType().equals("Name") && end.getEntityType().equals("Location"))
				|| (begin.getEntityType().equals("Company") && end.getEntityType().equals("Location"))) {
			// indexOf finds only the first occurrence. A candidate text that also appears earlier
			// in the sentence, or is absent from it (-1), therefore shifts the comparison.
			if (sentence.getCoveredText().indexOf(begin.getText()) > sentence
					.getCoveredText().indexOf(end.getText())) {
				orderIdentifier = 1;
			}
		}
		if ((begin.getEntityType().equals("Company") && end.getEntityType().equals("Name")) 
				|| (begin.getEntityType().equals("Location") && end.getEntityType().equals("Name"))
				|| (begin.getEntityType().equals("Location") && end.getEntityType().equals("Company"))) {
			if (sentence.getCoveredText().indexOf(begin.getText()) < sentence
					.getCoveredText().indexOf(end.getText())) {
				orderIdentifier = 1;
			}
		}
		Feature feature = new Feature("order", orderIdentifier);
		featureList.add(feature);
		return featureList;
	}

}
