/*
 * Runs PostAddressAnnotator over hand-placed Address mentions and checks which covered texts
 * remain afterwards. The helper makes one mention per begin/end pair and processes the CAS with a
 * freshly built engine. It then lists the surviving mention texts in index order, so each test can
 * compare the whole result as one string.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.fit.factory.AnalysisEngineFactory;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.cleartk.ne.type.NamedEntityMention;
import org.junit.Test;

public class PostAddressAnnotatorTest {

	private static List<String> addresses(String text, int[]... spans) throws Exception {
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText(text);
		for (int[] span : spans) {
			NamedEntityMention mention = new NamedEntityMention(jCas, span[0], span[1]);
			mention.setMentionType("Address");
			mention.addToIndexes();
		}
		AnalysisEngineFactory.createEngine(PostAddressAnnotator.class).process(jCas);
		List<String> addresses = new ArrayList<String>();
		for (NamedEntityMention mention : JCasUtil.select(jCas, NamedEntityMention.class)) {
			addresses.add(mention.getCoveredText());
		}
		return addresses;
	}

	@Test
	public void aLeadingAtOrInIsStripped() throws Exception {
		// "At 5 Elm St" is marked at 0..11, but only "5 Elm St" survives, so the leading "At " is
		// cut off the mention; the same holds for "in " at 7..18.
		assertEquals("[5 Elm St]", addresses("At 5 Elm St", new int[] { 0, 11 }).toString());
		assertEquals("[5 Elm St]", addresses("We met in 5 Elm St", new int[] { 7, 18 }).toString());
	}

	@Test
	public void ofOverlappingAddressesTheLongerIsKept() throws Exception {
		String text = "Go to 5 Elm St Denver CO now";
		// Here and in the next call one span lies inside the other, and only the longer one,
		// 6..24, "5 Elm St Denver CO", remains whichever order they are added in.
		assertEquals("[5 Elm St Denver CO]", addresses(text, new int[] { 6, 14 }, new int[] { 6, 24 }).toString());
		assertEquals("[5 Elm St Denver CO]", addresses(text, new int[] { 6, 24 }, new int[] { 12, 21 }).toString());
		// 6..14 ("5 Elm St", 8 chars) and 12..24 ("St Denver CO", 12 chars) only partly overlap,
		// and the longer one is kept whole, not merged.
		assertEquals("[St Denver CO]", addresses(text, new int[] { 6, 14 }, new int[] { 12, 24 }).toString());
	}
}
