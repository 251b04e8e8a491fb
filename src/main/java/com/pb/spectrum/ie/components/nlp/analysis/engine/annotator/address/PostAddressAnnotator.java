/*
 * Cleans up address mentions from a model. For each NamedEntityMention whose mention type is
 * "Address", a leading "At " or "in " (any case) is cut off by replacing the mention with a
 * shorter one, and overlapping addresses are reduced to one. Mentions are read in annotation-index
 * order and compared with the last kept address. Additions and removals are queued and applied
 * only after the loop, because the index cannot be changed while it is being iterated.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address;

import java.util.LinkedList;
import java.util.List;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.fit.component.CasAnnotator_ImplBase;
import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ne.type.NamedEntityMention;

/**
 * 
 * Address annotator for post processing
 *
 */
public class PostAddressAnnotator extends CasAnnotator_ImplBase {
	private static final String ADDRESS_TYPE = "Address";
	
	private static final String MODEL_ADDRESS_ANNOTION = "org.cleartk.ne.type.NamedEntityMention";
	
	public static final String AT_STR = "At ";
	public static final String IN_STR = "in ";
	
	/**
	 * @see CasAnnotator_ImplBase
	 */
	@Override
	public void initialize(UimaContext aContext) throws ResourceInitializationException {
		super.initialize(aContext);
		
	}

	/**
	 * @see CasAnnotator_ImplBase
	 */
	public void process(CAS aCAS) throws AnalysisEngineProcessException {
		TypeSystem typeSystem = aCAS.getTypeSystem();
		Type type = typeSystem.getType(MODEL_ADDRESS_ANNOTION);
		FSIterator<AnnotationFS> fsIterator = aCAS.getAnnotationIndex(type).iterator();
		NamedEntityMention mention;
		AnnotationFS lastAnnotation = null;
		List<AnnotationFS> removeAnnotations = new LinkedList<AnnotationFS>();
		List<AnnotationFS> newAnnotations = new LinkedList<AnnotationFS>();
		while (fsIterator.hasNext()) {
			AnnotationFS annotation = fsIterator.next();
			mention = ((NamedEntityMention) annotation);
			String mentionType = mention.getMentionType();
			if(ADDRESS_TYPE.equals(mentionType)) {
				String addressText = annotation.getCoveredText().trim();
				// Takes the first three characters, including the space, so a bare "At" or a word
				// such as "Atlanta" is not treated as a prefix.
				String tempStr = addressText.length() >= 3 ? addressText.substring(0, 3) : addressText;
				if(tempStr.equalsIgnoreCase(AT_STR) || tempStr.equalsIgnoreCase(IN_STR)) {
					// Counts the leading whitespace removed by trim and adds it to begin; for "  At
					// Main St" the offset is 2, so the new span starts 5 characters later. Both
					// prefixes are 3 long, so AT_STR.length() serves for either.
					int offset = annotation.getCoveredText().indexOf(addressText);
					AnnotationFS updatedAddress = aCAS.createAnnotation(type, annotation.getBegin()+offset+AT_STR.length(), annotation.getEnd());
					newAnnotations.add(updatedAddress);
					removeAnnotations.add(annotation);
					// The replacement gets the same mention type and is then compared below in
					// place of the original.
					mention = (NamedEntityMention) updatedAddress;
					mention.setMentionType(ADDRESS_TYPE);
					annotation = updatedAddress;
				}
				// Each mention is checked against the last kept address. With the same begin, the
				// longer end is kept. A mention that ends inside the last one is dropped. One that
				// crosses its end replaces it only if strictly longer: with last [10,30], a
				// current [20,45] has length 25 > 20 and wins, while [20,40] ties and is dropped.
				if(lastAnnotation != null) {
					if(annotation.getBegin() == lastAnnotation.getBegin()) {
						if(annotation.getEnd() > lastAnnotation.getEnd()) {
							removeAnnotations.add(lastAnnotation);
							lastAnnotation = annotation;
						} else {
							removeAnnotations.add(annotation);
						}
						continue;
					} else if(annotation.getBegin() < lastAnnotation.getEnd() &&
							annotation.getEnd() < lastAnnotation.getEnd()) {
						removeAnnotations.add(annotation);
						continue;
					} else if(annotation.getBegin() < lastAnnotation.getEnd() &&
							annotation.getEnd() >= lastAnnotation.getEnd()) {
						int annotationLength = (annotation.getEnd()-annotation.getBegin());
						int lastAnnotationLength = (lastAnnotation.getEnd()-lastAnnotation.getBegin());
						if(annotationLength > lastAnnotationLength) {
							removeAnnotations.add(lastAnnotation);
							lastAnnotation = annotation;
						} else {
							removeAnnotations.add(annotation);
						}
						continue;
					}
					// No overlap, so this mention becomes the reference for the ones that follow.
					lastAnnotation = annotation;
				} else {
					lastAnnotation = annotation;
				}
			}
		}
		for(AnnotationFS annotation : newAnnotations) {
			aCAS.addFsToIndexes(annotation);
		}
		// Removal runs after addition, so a replacement that later lost an overlap check is first
		// added and then taken out again.
		for(AnnotationFS annotation : removeAnnotations) {
			aCAS.removeFsFromIndexes(annotation);
		}
	}

}
