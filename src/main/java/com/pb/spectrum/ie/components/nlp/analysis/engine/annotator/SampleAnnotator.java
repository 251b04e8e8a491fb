/*
 * Annotator that takes part in a UIMA pipeline but leaves every CAS as it is: initialize only
 * calls the base class, and process has an empty body.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.fit.component.CasAnnotator_ImplBase;
import org.apache.uima.resource.ResourceInitializationException;

public class SampleAnnotator extends CasAnnotator_ImplBase {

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
		
	}

}
