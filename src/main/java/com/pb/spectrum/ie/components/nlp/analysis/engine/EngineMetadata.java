package com.pb.spectrum.ie.components.nlp.analysis.engine;

import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResource;

import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngine;

/**
 * EngineMetadata contains meta data associated with the Analysis Engine
 *
 */
public class EngineMetadata {
	/**
	 * Name of the engine
	 */
	private String name;
	/**
	 * Annotation feature names that the engine can work with.
	 */
	private List<AnnotationResource> dependentAnnotations;
	/**
	 * AnnotationResource contains annotations info that the engine produces.
	 */
	private List<AnnotationResource> annotations;
	/**
	 * AnalysisEngine
	 */
	private AnalysisEngine analysisEngine;
	
	/**
	 * Plain holder; the lists are stored and returned as given, with no copy or null check.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Annotations the engine needs as input, as opposed to the annotations it produces.
	 */
	public List<AnnotationResource> getDependentAnnotations() {
		return dependentAnnotations;
	}
	public void setDependentAnnotations(
			List<AnnotationResource> dependentAnnotations) {
		this.dependentAnnotations = dependentAnnotations;
	}
	public List<AnnotationResource> getAnnotations() {
		return annotations;
	}
	public void setAnnotations(List<AnnotationResource> annotations) {
		this.annotations = annotations;
	}
	/**
	 * Engine instance described by this metadata.
	 */
	public AnalysisEngine getAnalysisEngine() {
		return analysisEngine;
	}
	public void setAnalysisEngine(AnalysisEngine analysisEngine) {
		this.analysisEngine = analysisEngine;
	}
}
