package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import java.util.LinkedList;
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
import org.cleartk.ne.type.NamedEntityMention;

/**
 * Turns model-produced date mentions into date annotations and,
 * of two overlapping date annotations, removes the one with the lower confidence.
 * 
 *
 */
public class PostDateAnnotator extends CasAnnotator_ImplBase {

	private static final String DATE_ANNOTATION = "opennlp.uima.Date";
	private static final String DATE_TYPE = "Date";
	private static final String MODEL_DATE_ANNOTION = "org.cleartk.ne.type.NamedEntityMention";
	private static final String confidence = "opennlp.uima.Date:Confidence";
	private static final String normalizedDate = "opennlp.uima.Date:NormalizedDate";

	public PostDateAnnotator() {
		// must have default constructor
	}

	public void initialize(UimaContext aContext)
			throws ResourceInitializationException {
		super.initialize(aContext);
	}

	@Override
	public void process(CAS aCAS) throws AnalysisEngineProcessException {
		
		TypeSystem typeSystem = aCAS.getTypeSystem();
		// Get UIMA feature and type used in the CAS
		Type dateType = typeSystem.getType(DATE_ANNOTATION);
		Feature normalizedDateFeature = typeSystem.getFeatureByFullName(normalizedDate);
		Feature confidenceFeature = typeSystem.getFeatureByFullName(confidence);

		// Some model produce token based dates, remove those and make in to normal annotations
		updateModelAnnotations(typeSystem.getType(MODEL_DATE_ANNOTION), dateType, confidenceFeature, aCAS);

		// Annotations arrive in index order, by begin ascending, so each one is compared only with
		// the surviving previous one.
		FSIterator<AnnotationFS> it = aCAS.getAnnotationIndex(dateType).iterator();
		// initialize values
		AnnotationFS lastAnnotation = null;
		// Removals are collected and applied after the loop, because changing the index while its
		// iterator is open would invalidate the iteration.
		List<AnnotationFS> removeAnnotations = new LinkedList<AnnotationFS>();
		while(it.hasNext()) {
			AnnotationFS currentAnnotation = it.next();
			// A date that has a normalized value gets full confidence

			String currentNormalizedDate = currentAnnotation.getFeatureValueAsString(normalizedDateFeature);
			if (currentNormalizedDate != null && currentNormalizedDate.length() > 0) {
				// This is set before the comparison, so a normalized date always has the top
				// confidence when overlaps are resolved.
				currentAnnotation.setDoubleValue(confidenceFeature, 1.0);
			}

			if(lastAnnotation != null) {
				// Of two overlapping annotations keep the one with the higher confidence
				if (currentAnnotation.getBegin() < lastAnnotation.getEnd() || currentAnnotation.getEnd() < lastAnnotation.getEnd()) {

					// On equal confidence the current annotation is kept and the earlier one is
					// dropped.
					if(lastAnnotation.getDoubleValue(confidenceFeature)  > currentAnnotation.getDoubleValue(confidenceFeature) ){
						// Carry the normalized date over to the kept annotation
						if(lastAnnotation.getFeatureValueAsString(normalizedDateFeature) == null && currentNormalizedDate != null){
							lastAnnotation.setFeatureValueFromString(normalizedDateFeature, currentNormalizedDate);
						}
						removeAnnotations.add(currentAnnotation);
					} else {
						// Carry the normalized date over from the removed annotation
						if(currentNormalizedDate == null) {
						  currentAnnotation.setStringValue(normalizedDateFeature, 
						      lastAnnotation.getStringValue(normalizedDateFeature));

						}
						removeAnnotations.add(lastAnnotation);
						// The survivor becomes the reference for the next comparison, so a run of
						// overlapping dates collapses to one annotation.
						lastAnnotation = currentAnnotation;
					}

				} else {
					lastAnnotation = currentAnnotation;
				}
			} else {
				lastAnnotation = currentAnnotation;
			}
		}
		
		for (AnnotationFS annotation : removeAnnotations) {
			aCAS.removeFsFromIndexes(annotation);
		}
	}
	
	private void updateModelAnnotations(Type modelDateType, Type outputDateType, Feature confidenceFeature, CAS aCAS) {
		FSIterator<AnnotationFS> it =  aCAS.getAnnotationIndex(modelDateType).iterator();
		List<AnnotationFS> removeAnnotations = new LinkedList<AnnotationFS>();
		while(it.hasNext()){
			AnnotationFS annotation = it.next();
			NamedEntityMention ne = (NamedEntityMention) annotation;
			String type = ne.getMentionType();
			// Only mentions typed "Date" are converted and removed. Other mentions stay in the
			// index untouched.
			if (DATE_TYPE.equals(type)) {
				removeAnnotations.add(annotation);
				AnnotationFS outputAnnotation = aCAS.createAnnotation(outputDateType, annotation.getBegin(), annotation.getEnd());
	   	   	// Model dates start at 0.0, so they lose against any overlapping date with a higher
	   	   	// confidence.
	   	   	outputAnnotation.setDoubleValue(confidenceFeature, 0.0);
	   	   	aCAS.getIndexRepository().addFS(outputAnnotation);
			}
		}
		
		//remove the annotation
		for (AnnotationFS annotation : removeAnnotations) {
			aCAS.removeFsFromIndexes( annotation );
		}
	}
	
}
