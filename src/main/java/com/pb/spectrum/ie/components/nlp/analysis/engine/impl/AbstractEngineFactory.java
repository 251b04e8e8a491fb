/*
 * Shared helpers for engine factories. Subclasses collect UIMA parameters into a flat list of
 * alternating names and values. createAnalyisEngine then loads the annotator class the resource
 * names and builds a uimaFIT engine description from that list. fillParamList adds annotation and
 * dependent-annotation pairs before the configuration pairs. prepareConfigurationParams is the
 * overridable hook that writes those configuration pairs.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.common.resource.AbstractNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResource;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResourceMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.uima.analysis_component.AnalysisComponent;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.fit.factory.AnalysisEngineFactory;
import org.apache.uima.resource.ResourceInitializationException;

public abstract class AbstractEngineFactory implements EngineFactory {

	/**
	 * The annotator class is loaded with Class.forName, and the cast to AnalysisComponent is
	 * unchecked. A lookup failure and a description failure are both rethrown as
	 * EngineInitializationException, naming the class or the resource.
	 */
	@SuppressWarnings("unchecked")
	protected AnalysisEngineDescription createAnalyisEngine(
			AbstractNLPResource nlpResource, ArrayList<Object> paramList) throws EngineInitializationException {
		AnalysisEngineDescription engineDescription = null;
		try {
			Class<? extends AnalysisComponent> analysisComponent = (Class<? extends AnalysisComponent>) Class
					.forName(nlpResource.getAnnotatorClassName());
			// createEngineDescription reads the array as name, value, name, value. paramList must
			// therefore hold an even number of entries in that order.
			engineDescription = AnalysisEngineFactory
					.createEngineDescription(analysisComponent,
							paramList.toArray());
		} catch (ResourceInitializationException e) {
			throw new EngineInitializationException("Error while creating analysis engine " + nlpResource.getName(), e);
		} catch (ClassNotFoundException e) {
			throw new EngineInitializationException("Class not found " + nlpResource.getAnnotatorClassName(), e);
		} 
		return engineDescription;
	}

	protected void fillParamList(AbstractNLPResource nlpResource,
			List<Object> paramList) {
		// Each annotation adds its annotation type as the parameter name and its full annotation
		// name as the value. The cast requires every entry to be an AnnotationResourceMetadata,
		// otherwise ClassCastException is thrown.
		List<AnnotationResource> annotationResources = nlpResource
				.getResourceType().getAnnotations();
		for (AnnotationResource annotationResource : annotationResources) {
			AnnotationResourceMetadata resourceMetadata = (AnnotationResourceMetadata) annotationResource;
			paramList.add(resourceMetadata.getAnnotationType());
			paramList.add(resourceMetadata.getFullAnnotationName());
		}
		if (nlpResource.getDependentAnnotations() != null) {
			for (Map.Entry<String, String> entry : nlpResource
					.getDependentAnnotations().entrySet()) {
				// Dependent annotations are written value first. The map value becomes the
				// parameter name, and the map key becomes its value.
				paramList.add(entry.getValue());
				paramList.add(entry.getKey());
			}
		}
		// Configuration pairs go last and pass through the overridable hook. A subclass override,
		// such as ModelEngineFactory's path rewriting, therefore applies here too.
		prepareConfigurationParams(nlpResource, paramList);
	}

	protected void prepareConfigurationParams(AbstractNLPResource nlpResource,
			List<Object> paramList) {
		if (nlpResource.getConfigurationParams() != null) {
			for (Map.Entry<String, String> entry : nlpResource
					.getConfigurationParams().entrySet()) {
				paramList.add(entry.getKey());
				paramList.add(entry.getValue());
			}
		}
	}

}
