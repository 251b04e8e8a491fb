package com.pb.spectrum.ie.components.nlp.analysis.engine;

import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;

/**
 * EngineAbstractFactory
 * high level interface for Engine Factory
 * used for engine creation for given logical engine name
 *
 */
public interface EngineAbstractFactory {

	/**
	 * engine creation for the given logical engine name
	 * @param resource
	 * @throws EngineInitializationException
	 */
	public AnalysisEngineDescription create(NLPResource resource) throws EngineInitializationException;
	
}
