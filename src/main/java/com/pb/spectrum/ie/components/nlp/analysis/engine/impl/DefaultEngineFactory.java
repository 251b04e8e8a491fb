/*
 * Handles PrePostNLPResource resources by giving the shared engine builder only their
 * configuration parameters. No annotation or dependent-annotation entries are passed.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.common.resource.AbstractNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.model.PrePostNLPResource;

import java.util.ArrayList;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;

/**
 * Default implementation factory for all the NLP components which are not
 * classified as any other type of component.
 */
public class DefaultEngineFactory extends AbstractEngineFactory implements
		EngineFactory {

	@Override
	public AnalysisEngineDescription create(NLPResource resource)
			throws EngineInitializationException {
		ArrayList<Object> paramList = new ArrayList<Object>();
		AbstractNLPResource abstractNLPResource = (AbstractNLPResource) resource;
		// Unlike fillParamList, this adds only configuration name/value pairs. The cast requires
		// the resource to be an AbstractNLPResource.
		prepareConfigurationParams(abstractNLPResource, paramList);
		AnalysisEngineDescription engineDescription = createAnalyisEngine(
				abstractNLPResource, paramList);
		return engineDescription;
	}

	@Override
	public boolean accepts(NLPResource nlpResource) {
		// Accepts PrePostNLPResource and its subclasses. When this factory is registered next to
		// others, the resource's class decides which factory handles it.
		return PrePostNLPResource.class.isAssignableFrom(nlpResource.getClass());
	}
}
