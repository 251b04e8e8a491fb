/*
 * Marks runs of proper-noun tokens (POS tag NNP or NNPS) as NounChunk annotations in the CAS. The
 * word "of" may sit inside a run, so "Bank of America" forms one chunk. process walks every token
 * of the document once while it holds the current sentence. It commits a chunk when a token with
 * another tag arrives, when a token falls outside the sentence, on the last token, or when a line
 * break separates two proper nouns. isNounChunkPart decides whether a token belongs to a chunk,
 * and tokenInSentence decides whether it lies inside the current sentence.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.fit.component.CasAnnotator_ImplBase;
import org.apache.uima.resource.ResourceInitializationException;

public class NounChunkAnnotator extends CasAnnotator_ImplBase {
	// Noun chunk annotator
	private static final String nounPhraseAnnotator = "com.pb.spectrum.NounChunk";
	
	// Token annotator
	private static final String tokenAnnotator = "org.cleartk.token.type.Token";
	
	// Sentence annotator
	private static final String sentenceAnnotator = "org.cleartk.token.type.Sentence";
	
	// Part of speech (POS)
	private static final String pos = "org.cleartk.token.type.Token:pos";
	
	private static final String nnpTag = "NNP";
	private static final String nnpsTag = "NNPS";
	
	// Ignore list
	private static List<String> ignoreList = null;
	
	/**
	 * @see UimaContext
	 */
	@Override
	public void initialize(UimaContext aContext) throws ResourceInitializationException {
		super.initialize(aContext);
		ignoreList = new ArrayList<String>();
		ignoreList.add("of");
	}
	
	/**
	 * @see CAS
	 */
	public void process(CAS aCAS) throws AnalysisEngineProcessException {
		TypeSystem typeSystem = aCAS.getTypeSystem();
		Type sentenceType = typeSystem.getType(sentenceAnnotator);
		FSIterator<AnnotationFS> sentenceIterator = aCAS.getAnnotationIndex(sentenceType).iterator();
		// Sentences are copied into a list so the current one is always element 0; moving on to
		// the next sentence means removing the head.
		List<AnnotationFS> sentenceAnnotations = new ArrayList<AnnotationFS>();
		AnnotationFS annotationFS;
		while(sentenceIterator.hasNext()) {
			annotationFS = sentenceIterator.next();
			sentenceAnnotations.add(annotationFS);
		}
		
		Type tokenType = typeSystem.getType(tokenAnnotator);
		FSIterator<AnnotationFS> tokenIterator = aCAS.getAnnotationIndex(tokenType).iterator();
		
		AnnotationFS nounChunkAnnotation;
		// State of the chunk being built: previousTagNNP means a chunk is open, begin and end are
		// its offsets, newLineCharacter records a line break right after the last proper noun, and
		// addToRepository requests a commit.
		boolean previousTagNNP = false;
		boolean newLineCharacter = false;
		boolean addToRepository = false;
		int begin=0, end=0, previousTagEnd=0;
		
		if(sentenceAnnotations.size()>0) {
			annotationFS = sentenceAnnotations.get(0);
			while(tokenIterator.hasNext()) {
				AnnotationFS annotation = tokenIterator.next();
				String sentenceString = annotationFS.getCoveredText();
				boolean moveToNextSentence = false;
				if(tokenInSentence(annotationFS, annotation)) {
					Feature posFeature = typeSystem.getFeatureByFullName(pos);
					if(isNounChunkPart(posFeature, annotation, previousTagNNP)) {
						// A line break between two proper nouns splits them, so "Paris\nLondon"
						// yields two chunks. The first is committed here, and the current token
						// then opens the next one.
						if(previousTagNNP && newLineCharacter) {
							// Commit noun chunk created till now
							nounChunkAnnotation = aCAS.createAnnotation(typeSystem.getType(nounPhraseAnnotator), begin, end);
							aCAS.getIndexRepository().addFS(nounChunkAnnotation);
							previousTagNNP = false;
							newLineCharacter = false;
						}
						
						// "of" passes isNounChunkPart only while a chunk is open, but it never
						// moves begin or end. So "Bank of" followed by a common noun still closes
						// at the end of "Bank".
						if(!ignoreList.contains(annotation.getCoveredText())) {
							if(!previousTagNNP) {
								begin = annotation.getBegin(); // New noun chunk is starting from this point
								// One leading character such as a quote or bracket is dropped. For
								// example, a token "\"Acme" at offset 10 starts the chunk at 11;
								// only a single character is ever skipped.
								if(!Character.isLetterOrDigit(annotation.getCoveredText().charAt(0))) {
									begin++; // Skip the special character
								}
								previousTagNNP = true; // Update the previous tag
							}
							int sentenceBegin = annotationFS.getBegin();
							// Offset within sentenceString just past this token. For a sentence
							// starting at 100 and a token at 120 of length 5, it is 25. The bounds
							// check stops a token that ends the sentence from reading past the
							// text.
							int newLineIndex = ((annotation.getBegin()-sentenceBegin)+annotation.getCoveredText().length());
							if(sentenceString.length()>newLineIndex) {
								newLineCharacter = (Character.compare(sentenceString.charAt(newLineIndex), '\r')==0 && sentenceString.length()>newLineIndex+1 && Character.compare(sentenceString.charAt(newLineIndex+1), '\n')==0) || (Character.compare(sentenceString.charAt(newLineIndex), '\n')==0);
							}
							if(ignoreList.contains(annotation.getCoveredText())) {
								previousTagEnd = end;
							} else {
								previousTagEnd = 0;
							}
							// Only a trailing double quote is trimmed from the end; any other
							// trailing punctuation stays in the span.
							end = annotation.getEnd(); // New noun chunk is ending to this point
							if(!Character.isLetterOrDigit(annotation.getCoveredText().charAt(annotation.getCoveredText().length()-1))) {
								if(Character.compare(annotation.getCoveredText().charAt(annotation.getCoveredText().length()-1), '"')==0) {
									end--; // Skip the special character
								}
							}
						}
					} else {
						// Any other tag inside the sentence closes the open chunk.
						addToRepository = true;
					}
				} else {
					addToRepository = true;
					// Only a token after this sentence moves on, and only while a next sentence is
					// left; any other token outside it is skipped.
					moveToNextSentence = annotation.getBegin() >= annotationFS.getEnd() && sentenceAnnotations.size() > 1;
				}
				// The last token also commits a pending chunk.
				if(addToRepository || !tokenIterator.hasNext()) {
					// end stays 0 while no chunk is open, so nothing is created in that case.
					if(end>0) {
						if(previousTagEnd>0) {
							end = previousTagEnd;
						}
						nounChunkAnnotation = aCAS.createAnnotation(typeSystem.getType(nounPhraseAnnotator), begin, end);
						aCAS.getIndexRepository().addFS(nounChunkAnnotation);
						begin = 0;
						end = 0;
						previousTagEnd = 0;
					}
					addToRepository = false;
					previousTagNNP = false;
					if(moveToNextSentence) {
						// Stepping back makes the next pass look at the same token again against
						// the new head sentence, so the first token of each later sentence can
						// still start a chunk.
						tokenIterator.moveToPrevious();
						sentenceAnnotations.remove(0);
						annotationFS = sentenceAnnotations.get(0);
					}
				}
			}
		}
	}

	/**
	 * Returns true for NNP or NNPS tags, and for an ignore-list word only while a chunk is already
	 * open. It expects every token to carry a pos value, since it calls equals on the tag.
	 */
	private boolean isNounChunkPart(Feature posFeature, AnnotationFS annotation, boolean previousTagNNP) {
		boolean nounChunkPart = false;
		String tag = annotation.getStringValue(posFeature);
		String textString = annotation.getCoveredText();
		if(tag.equals(nnpTag) || tag.equals(nnpsTag) ||
				(previousTagNNP && ignoreList.contains(textString))) {
			nounChunkPart = true;
		}
		return nounChunkPart;
	}

	/**
	 * Containment is inclusive at both ends, so a token that shares the sentence's begin or end
	 * offset counts as inside.
	 */
	private boolean tokenInSentence(AnnotationFS outerAnnotationFS, AnnotationFS innerAnnotationFS) {
		boolean insideSentence = false;
		if(innerAnnotationFS.getBegin() >= outerAnnotationFS.getBegin() && 
				innerAnnotationFS.getEnd() <= outerAnnotationFS.getEnd()) {
			insideSentence = true;
		}
		return insideSentence;
	}
}
