package com.pb.spectrum.ie.components.nlp.common.resource.rule;

import com.pb.spectrum.ie.components.nlp.common.resource.AbstractNLPResource;

/**
 * A resource whose annotator applies the rules of a rule file.
 */
public abstract class AbstractRuleResource extends AbstractNLPResource {

	private String ruleFilePath;

	public String getRuleFilePath() {
		return ruleFilePath;
	}

	public void setRuleFilePath(String ruleFilePath) {
		this.ruleFilePath = ruleFilePath;
	}
}
