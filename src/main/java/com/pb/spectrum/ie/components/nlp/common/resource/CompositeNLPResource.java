package com.pb.spectrum.ie.components.nlp.common.resource;

import com.pb.spectrum.ie.components.nlp.common.resource.model.ModelNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.model.PrePostNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.rule.UIMARegexRuleResource;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * A resource made of nested resources, run in their listed order as one aggregate engine; it has
 * no annotator class of its own.
 */
public class CompositeNLPResource extends AbstractNLPResource {

	private List<NLPResource> nlpResources;

	@XmlElementWrapper(name = "nlpResources")
	@XmlElements({ @XmlElement(name = "modelResource", type = ModelNLPResource.class),
			@XmlElement(name = "prePostResource", type = PrePostNLPResource.class),
			@XmlElement(name = "regexRuleResource", type = UIMARegexRuleResource.class) })
	public List<NLPResource> getNlpResources() {
		return nlpResources;
	}

	public void setNlpResources(List<NLPResource> nlpResources) {
		this.nlpResources = nlpResources;
	}
}
