package com.pb.spectrum.ie.components.nlp.common.resource.rule;

/**
 * A rule resource for the UIMA regular-expression annotator, whose rule file is its concept file.
 */
public class UIMARegexRuleResource extends AbstractRuleResource {
}
