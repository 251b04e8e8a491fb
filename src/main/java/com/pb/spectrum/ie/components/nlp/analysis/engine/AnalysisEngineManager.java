/*
 * Declares the contract for handing out analysis engines by annotation name: looking up a default
 * engine with its metadata, listing default and dependent annotation names, registering or
 * removing an engine built from an NLPResource, and handing an engine back through
 * releaseAnalysisEngine.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine;

import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngine;

public interface AnalysisEngineManager {

	public EngineMetadata getDefaultAnalysisEngineForAnnotation(String annotation,boolean enableConfidenceRules)
			throws EngineInitializationException;

	public List<String> getDefaultAnnotations();

	public List<String> getDependentAnnotationNames(String annotation)
			throws EngineInitializationException;

	public void addAnalysisEngine(String annotaiton, NLPResource resource);
	
	public void removeAnalysisEngine(String annotation);

	public void releaseAnalysisEngine(String annotation,
			AnalysisEngine analysisEngine);
}
