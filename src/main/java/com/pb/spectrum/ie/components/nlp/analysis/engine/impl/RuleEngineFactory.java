/*
 * Builds engine descriptions for rule resources. A UIMA regex rule resource gets its single rule
 * file passed as the ConceptFiles parameter, and other rule resources get an empty parameter list.
 * The annotator class always comes from the resource itself.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.rule.AbstractRuleResource;
import com.pb.spectrum.ie.components.nlp.common.resource.rule.UIMARegexRuleResource;

import java.util.ArrayList;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;

/**
 * Implementation factory for rule engine.
 */

public class RuleEngineFactory extends AbstractEngineFactory implements
		EngineFactory {

	private static final String conceptFileParam = "ConceptFiles";

	@Override
	public AnalysisEngineDescription create(NLPResource resource)
			throws EngineInitializationException {
		AbstractRuleResource ruleResource = (AbstractRuleResource) resource;
		ArrayList<Object> paramList = new ArrayList<Object>();

		//Add concept file param if the rule resource is an instance of UIMARegexRuleResource
		if (ruleResource instanceof UIMARegexRuleResource) {
			paramList.add(conceptFileParam);
			// The value is a one-element String array, the form a multi-valued parameter takes.
			// The resource's configuration parameters and annotations are not added in this
			// factory.
			paramList.add(new String[] { ruleResource.getRuleFilePath() });
		}
		AnalysisEngineDescription engineDescription = createAnalyisEngine(
				ruleResource, paramList);
		return engineDescription;
	}

	@Override
	public boolean accepts(NLPResource nlpResource) {
		// Accepts AbstractRuleResource and all its subclasses, UIMARegexRuleResource included.
		return AbstractRuleResource.class.isAssignableFrom(nlpResource
				.getClass());
	}

}
