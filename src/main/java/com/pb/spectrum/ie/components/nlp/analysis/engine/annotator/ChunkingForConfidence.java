/*
 * Builds mentions through ClearTK's BIO chunking, then sets each mention's score to the mean score
 * of the tokens that lie wholly inside it, so the token scores must be set beforehand.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.chunking.BioChunking;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Token;

/**
 * BIO chunking that scores each mention it creates with the mean score of its tokens.
 */
public class ChunkingForConfidence extends BioChunking<Token, NamedEntityMention> {

	public ChunkingForConfidence(Class<? extends Token> subChunkClass,
			Class<? extends NamedEntityMention> chunkClass, String featureName) {
		super(subChunkClass, chunkClass, featureName);
	}

	@Override
	public List<NamedEntityMention> createChunks(JCas jCas, List<Token> subChunks, List<String> outcomes)
			throws AnalysisEngineProcessException {
		List<NamedEntityMention> mentions = super.createChunks(jCas, subChunks, outcomes);
		for (NamedEntityMention mention : mentions) {
			double sum = 0;
			int count = 0;
			for (Token token : subChunks) {
				// Tokens that straddle a mention edge are left out. For example, tokens [0,4]
				// scoring 0.9 and [5,11] scoring 0.7 give mention [0,11] a score of 0.8.
				if (token.getBegin() >= mention.getBegin() && token.getEnd() <= mention.getEnd()) {
					sum += token.getScore();
					count++;
				}
			}
			// If no token lies inside the mention, this is 0/0 in double arithmetic and yields
			// NaN.
			mention.setScore(sum / count);
		}
		return mentions;
	}
}
