/*
 * Checks that ChunkingForConfidence turns per-token BIO labels into NamedEntityMention chunks
 * scored by the mean of their tokens' scores. The helper builds scored, indexed tokens, and the
 * test reads back the mentions made from four of them.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.jcas.JCas;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Token;
import org.junit.Test;

public class ChunkingForConfidenceTest {

	/**
	 * Sets the score before indexing and returns the token, so it can be placed straight into the
	 * ordered list passed to createChunks.
	 */
	private static Token token(JCas jCas, int begin, int end, double score) {
		Token token = new Token(jCas, begin, end);
		token.setScore(score);
		token.addToIndexes();
		return token;
	}

	@Test
	public void aMentionScoresTheMeanOfItsTokens() throws Exception {
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText("Susan Miller met Bob");
		List<Token> tokens = Arrays.asList(token(jCas, 0, 5, 0.9), token(jCas, 6, 12, 0.5), token(jCas, 13, 16, 0.2),
				token(jCas, 17, 20, 0.6));

		List<NamedEntityMention> mentions = new ChunkingForConfidence(Token.class, NamedEntityMention.class,
				"mentionType").createChunks(jCas, tokens, Arrays.asList("B-Name", "I-Name", "O", "B-Name"));

		// Each B-Name starts a chunk, and the "O" between them closes the first, so two mentions
		// come back.
		assertEquals(2, mentions.size());
		assertEquals("Susan Miller", mentions.get(0).getCoveredText());
		// Worked number: "Susan Miller" covers tokens scored 0.9 and 0.5, so (0.9 + 0.5) / 2 =
		// 0.7. The "O" token at 0.2 is in no chunk, and "Bob" alone keeps 0.6.
		assertEquals(0.7, mentions.get(0).getScore(), 1e-9);
		assertEquals(0.6, mentions.get(1).getScore(), 1e-9);
	}
}
