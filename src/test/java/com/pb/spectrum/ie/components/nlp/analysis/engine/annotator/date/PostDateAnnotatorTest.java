/*
 * Checks how PostDateAnnotator reconciles Date-typed NamedEntityMention annotations with
 * opennlp.uima.Date annotations that carry a confidence and a normalized form. That type and its
 * Confidence and NormalizedDate features are looked up by name at run time, so the helpers set and
 * read them through the generic CAS interface. The dates helper runs the engine first, then
 * renders each Date as covered text, confidence and normalized date.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.fit.factory.AnalysisEngineFactory;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.jcas.JCas;
import org.cleartk.ne.type.NamedEntityMention;
import org.junit.Test;

public class PostDateAnnotatorTest {

	private static AnnotationFS date(JCas jCas, int begin, int end, double confidence, String normalizedDate) {
		Type type = jCas.getTypeSystem().getType("opennlp.uima.Date");
		AnnotationFS date = jCas.getCas().createAnnotation(type, begin, end);
		date.setDoubleValue(type.getFeatureByBaseName("Confidence"), confidence);
		date.setStringValue(type.getFeatureByBaseName("NormalizedDate"), normalizedDate);
		jCas.getCas().addFsToIndexes(date);
		return date;
	}

	private static List<String> dates(JCas jCas) throws Exception {
		AnalysisEngineFactory.createEngine(PostDateAnnotator.class).process(jCas);
		Type type = jCas.getTypeSystem().getType("opennlp.uima.Date");
		Feature confidence = type.getFeatureByBaseName("Confidence");
		Feature normalizedDate = type.getFeatureByBaseName("NormalizedDate");
		List<String> dates = new ArrayList<String>();
		// Walks the Date annotation index, so the list is in text order and a test can compare it
		// as one string.
		for (AnnotationFS date : jCas.getCas().getAnnotationIndex(type)) {
			dates.add(date.getCoveredText() + " " + date.getDoubleValue(confidence) + " "
					+ date.getStringValue(normalizedDate));
		}
		return dates;
	}

	@Test
	public void aNormalizedDateWinsOverTheModelDateItOverlaps() throws Exception {
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText("Due 03/15/2021 by Friday at Acme.");
		NamedEntityMention modelDate = new NamedEntityMention(jCas, 4, 14);
		modelDate.setMentionType("Date");
		modelDate.addToIndexes();
		NamedEntityMention friday = new NamedEntityMention(jCas, 18, 24);
		friday.setMentionType("Date");
		friday.addToIndexes();
		NamedEntityMention company = new NamedEntityMention(jCas, 28, 32);
		company.setMentionType("Company");
		company.addToIndexes();
		// This Date annotation spans exactly the same 4..14 as the "Date" mention above.
		date(jCas, 4, 14, 0.0, "03/15/2021");

		// The normalized date at 4..14 comes out with confidence 1.0. "Friday", a Date mention
		// with no matching Date annotation, comes out as a Date with confidence 0.0 and no
		// normalized date.
		assertEquals("[03/15/2021 1.0 03/15/2021, Friday 0.0 null]", dates(jCas).toString());
		// Both Date mentions are gone, and only the Company mention is left.
		assertEquals(1, jCas.getAnnotationIndex(NamedEntityMention.type).size());
	}

	@Test
	public void theKeptDateTakesTheNormalizedDateOfTheOneItReplaces() throws Exception {
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText("On Jan 2, 2020 or so.");
		// These two Date annotations overlap: 3..20 is "Jan 2, 2020 or so" with a normalized date
		// and confidence 0, and 3..14 is "Jan 2, 2020" with confidence 1 and none.
		date(jCas, 3, 20, 0.0, "01/02/2020");
		date(jCas, 3, 14, 1.0, null);

		// Only the 3..14 date remains, now holding "01/02/2020" from the one it replaced.
		assertEquals("[Jan 2, 2020 1.0 01/02/2020]", dates(jCas).toString());
	}
}
