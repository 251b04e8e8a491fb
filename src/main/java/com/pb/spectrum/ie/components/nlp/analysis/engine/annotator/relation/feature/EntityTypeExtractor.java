/*
 * Encodes how the two candidates' entity types pair up as four one-hot features, named "Entity
 * Type 1" to "Entity Type 4". process chooses a 0/1 pattern from the two type strings, and
 * getFeatures turns that pattern into Feature objects.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.cleartk.ml.Feature;

public class EntityTypeExtractor {

	/**
	 * Needs at least four values, because value i becomes feature "Entity Type i+1". A shorter
	 * list throws IndexOutOfBoundsException.
	 */
	public static List<Feature> getFeatures(List<Integer> values) {
		List<Feature> featureList = new ArrayList<Feature>();
		Feature feature = new Feature("Entity Type 1", values.get(0));
		featureList.add(feature);
		Feature feature2 = new Feature("Entity Type 2", values.get(1));
		featureList.add(feature2);
		Feature feature3 = new Feature("Entity Type 3", values.get(2));
		featureList.add(feature3);
		Feature feature4 = new Feature("Entity Type 4", values.get(3));
		featureList.add(feature4);
		return featureList;
	}

	public static List<Feature> process(Candidate begin, Candidate end,
			JCas jcas) {
		// Stays empty, adding no features, when the pair matches none of the four cases below.
		// Name with Name and Company with Company are examples.
		List<Feature> featureList = new ArrayList<Feature>();
		// The four checks are mutually exclusive and use case-sensitive equals, so at most one
		// pattern is assigned. Name/Company, in either order, sets slot 1.
		if ((begin.getEntityType().equals("Name") && end.getEntityType().equals("Company")) || 
				(begin.getEntityType().equals("Company") && end.getEntityType().equals("Name"))) {
			List<Integer> values = Arrays.asList(1, 0, 0, 0);
			featureList = getFeatures(values);
		}
		if ((begin.getEntityType().equals("Company") && end.getEntityType().equals("Location")) || 
				(begin.getEntityType().equals("Location") && end.getEntityType().equals("Company"))) {
			List<Integer> values = Arrays.asList(0, 1, 0, 0);
			featureList = getFeatures(values);
		}
		// Location with Location is the only same-type pair that yields a feature (slot 3).
		// Name/Location in either order sets slot 4.
		if ((begin.getEntityType().equals("Location") && end.getEntityType().equals("Location"))) {
			List<Integer> valuesList = Arrays.asList(0, 0, 1, 0);
			featureList = getFeatures(valuesList);
		}
		if ((begin.getEntityType().equals("Name") && end.getEntityType().equals("Location")) 
				|| (begin.getEntityType().equals("Location") && end.getEntityType().equals("Name"))) {
			List<Integer> values = Arrays.asList(0, 0, 0, 1);
			featureList = getFeatures(values);
		}

		return featureList;
	}

}
