/*
 * Exercises RelationshipManager's mapping from annotator name to entity-type pair, and three
 * feature extractors on Candidate objects. EntityTypeExtractor needs only the candidates.
 * OrderExtractor and DistanceExtractor also read a Sentence and its Token annotations from a JCas,
 * which the last test builds by splitting on whitespace.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature.DistanceExtractor;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature.EntityTypeExtractor;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature.OrderExtractor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.Feature;
import org.cleartk.token.type.Sentence;
import org.cleartk.token.type.Token;
import org.junit.Test;

/**
 * Which pairs each relationship annotator covers, and the features it classifies them by.
 */
public class RelationshipRulesTest {

	/**
	 * Builds a new RelationshipManager for each query. The answer is whether the named annotator
	 * handles the ordered type pair (first, second).
	 */
	private static boolean covers(String annotator, String first, String second) {
		return new RelationshipManager().findCoveredRelation(first, second, annotator);
	}

	/**
	 * Places the candidate at the first occurrence of its text, so each text must appear only once
	 * in the sentence for begin and end to be right.
	 */
	private static Candidate candidate(String text, String entityType, String sentence) {
		Candidate candidate = new Candidate();
		candidate.setText(text);
		candidate.setBegin(sentence.indexOf(text));
		candidate.setEnd(sentence.indexOf(text) + text.length());
		candidate.setEntityType(entityType);
		return candidate;
	}

	/**
	 * Reads the value of the first feature only, for extractors that return a single feature.
	 */
	private static Object value(java.util.List<Feature> features) {
		return features.get(0).getValue();
	}

	@Test
	public void theDetectorCoversThePairsOfBothClusters() {
		// For each mixed-type pair, the detector covers the given order, cluster 1 covers the
		// reversed order, and cluster 2 covers neither.
		String[][] pairs = { { "Name", "Company" }, { "Company", "Location" }, { "Location", "Name" } };
		for (String[] pair : pairs) {
			assertTrue(covers("RelationshipDetectionAnnotator", pair[0], pair[1]));
			assertTrue(covers("RelationshipCluster1Annotator", pair[1], pair[0]));
			assertFalse(covers("RelationshipCluster2Annotator", pair[0], pair[1]));
		}
		// Location-Location is covered by the detector and cluster 2 but not cluster 1. Name-Name
		// and an unknown annotator name give false.
		assertTrue(covers("RelationshipDetectionAnnotator", "Location", "Location"));
		assertTrue(covers("RelationshipCluster2Annotator", "Location", "Location"));
		assertFalse(covers("RelationshipCluster1Annotator", "Location", "Location"));
		assertFalse(covers("RelationshipDetectionAnnotator", "Name", "Name"));
		assertFalse(covers("OtherAnnotator", "Name", "Company"));
	}

	@Test
	public void entityTypesAreOneHotOverTheUnorderedPair() {
		String sentence = "Ann of Acme in Rome";
		Candidate name = candidate("Ann", "Name", sentence);
		Candidate company = candidate("Acme", "Company", sentence);
		Candidate location = candidate("Rome", "Location", sentence);
		// Each supported pair sets one of four features to 1: Company-Name the first,
		// Company-Location the second, Location-Location the third, Name-Location the fourth.
		// Name-Name gives an empty list.
		assertEquals("1000", oneHot(EntityTypeExtractor.process(company, name, null)));
		assertEquals("0100", oneHot(EntityTypeExtractor.process(company, location, null)));
		assertEquals("0010", oneHot(EntityTypeExtractor.process(location, location, null)));
		assertEquals("0001", oneHot(EntityTypeExtractor.process(name, location, null)));
		assertTrue(EntityTypeExtractor.process(name, name, null).isEmpty());
	}

	/**
	 * Joins the feature values in list order, so four 0/1 values read as a string such as "1000".
	 */
	private static String oneHot(java.util.List<Feature> features) {
		StringBuilder values = new StringBuilder();
		for (Feature feature : features) {
			values.append(feature.getValue());
		}
		return values.toString();
	}

	@Test
	public void orderMarksALaterTypeThatComesFirstAndDistanceCountsTheTokensBetween() throws Exception {
		String text = "In Rome Ann met the team of Acme";
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText(text);
		Sentence sentence = new Sentence(jCas, 0, text.length());
		sentence.addToIndexes();
		// Each run of non-space characters becomes a Token, giving eight: In, Rome, Ann, met, the,
		// team, of, Acme.
		Matcher word = Pattern.compile("\\S+").matcher(text);
		while (word.find()) {
			new Token(jCas, word.start(), word.end()).addToIndexes();
		}
		Candidate rome = candidate("Rome", "Location", text);
		Candidate ann = candidate("Ann", "Name", text);
		Candidate acme = candidate("Acme", "Company", text);

		// Rome precedes Ann, so (ann, rome) gives 1. Acme follows Ann, so (ann, acme) gives 0, and
		// a candidate paired with itself also gives 0.
		assertEquals(1, value(OrderExtractor.process(ann, rome, sentence, jCas)));
		assertEquals(0, value(OrderExtractor.process(ann, acme, sentence, jCas)));
		assertEquals(0, value(OrderExtractor.process(rome, rome, sentence, jCas)));
		// Distance counts the tokens strictly between the two candidates. Rome and Ann are
		// adjacent, so 0; met, the, team and of lie between Ann and Acme, so 4 in either argument
		// order.
		assertEquals(0, value(DistanceExtractor.process(rome, ann, sentence, jCas)));
		assertEquals(4, value(DistanceExtractor.process(ann, acme, sentence, jCas)));
		assertEquals(4, value(DistanceExtractor.process(acme, ann, sentence, jCas)));
	}
}
