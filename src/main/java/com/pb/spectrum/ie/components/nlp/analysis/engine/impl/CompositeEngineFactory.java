/*
 * Builds one aggregate engine description from a composite resource. Each nested resource goes to
 * the first injected factory that accepts it. The resulting descriptions are combined into a
 * single uimaFIT aggregate, in the order of the nested resources.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.common.resource.CompositeNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import java.util.Arrays;
import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.fit.factory.AnalysisEngineFactory;
import org.apache.uima.resource.ResourceInitializationException;

public class CompositeEngineFactory extends AbstractEngineFactory implements
		EngineFactory {

	/**
	 * Must be set before create is called. Its iteration order decides which factory wins when
	 * several accept the same nested resource.
	 */
	private Collection<EngineFactory> factories;
	
	@Override
	public AnalysisEngineDescription create(NLPResource resource)
			throws EngineInitializationException {
		
		CompositeNLPResource compositeNLPResource = (CompositeNLPResource) resource;
		
		// Sized for every nested resource. index counts only the slots actually filled.
		AnalysisEngineDescription[] engineList = new AnalysisEngineDescription[compositeNLPResource
				.getNlpResources().size()];
		
		int index = 0;
		for(NLPResource nlpResource: compositeNLPResource.getNlpResources()){
			for(EngineFactory factory: factories){
				if(factory.accepts(nlpResource)){
					
					// A nested resource that no factory accepts is skipped; only the filled
					// slots of engineList are passed on.
					engineList[index++]=factory.create(nlpResource);
					break;
				}
			}
		}
		
		try {
			// Example: three nested resources, one of them not accepted, leave index at 2. Only
			// the first two descriptions are aggregated, so no null entry is passed.
			return AnalysisEngineFactory.createEngineDescription(Arrays.copyOf(engineList, index));
		} catch (ResourceInitializationException e) {
			
			throw new EngineInitializationException("Error while creating engine for " + resource.getName(), e);
		}
		
	}

	@Override
	public boolean accepts(NLPResource nlpResource) {
		// Matches CompositeNLPResource and its subclasses, judged by the resource's runtime class.
		return CompositeNLPResource.class.isAssignableFrom(nlpResource.getClass());
	}

	public Collection<EngineFactory> getFactories() {
		return factories;
	}

	public void setFactories(Collection<EngineFactory> factories) {
		this.factories = factories;
	}

}
