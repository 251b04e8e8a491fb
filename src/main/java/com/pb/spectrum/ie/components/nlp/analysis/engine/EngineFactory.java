package com.pb.spectrum.ie.components.nlp.analysis.engine;

import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;

/**
 * A factory that builds engine descriptions only for the resources it accepts.
 */
public interface EngineFactory {

	/**
	 * create engine for the given logical engine name
	 * @param resource
	 * @throws EngineInitializationException
	 */
	public AnalysisEngineDescription create(NLPResource resource) throws EngineInitializationException;

	/**
	 * check for valid engine types
	 * @param resource
	 */
	public boolean accepts(NLPResource resource);

}
