/*
 * Dispatches a resource to the first factory in the injected collection whose accepts returns
 * true, and returns that factory's engine description.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineAbstractFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;

public class EngineAbstractFactoryImpl implements EngineAbstractFactory {

	private Collection<EngineFactory> factories;
	
	@Override
	public AnalysisEngineDescription create(NLPResource nlpResource) throws EngineInitializationException {
		
		// The factories must be set before create is called. Their iteration order decides
		// precedence when more than one accepts.
		for(EngineFactory factory:factories){
			if(factory.accepts(nlpResource)){
				return factory.create(nlpResource);
			}
		}
		
		// A resource that no factory accepts ends in IllegalArgumentException.
		// CompositeEngineFactory, by contrast, silently skips such nested resources.
		throw new IllegalArgumentException("Unsupported nlp resource type " + nlpResource.getClass());
	}

	public Collection<EngineFactory> getFactories() {
		return factories;
	}

	public void setFactories(Collection<EngineFactory> factories) {
		this.factories = factories;
	}

}
