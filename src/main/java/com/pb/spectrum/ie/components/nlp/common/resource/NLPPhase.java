/*
 * One phase element of a resource file. JAXB reads its child elements into a single list by
 * element name, keeping document order across the different kinds.
 */
package com.pb.spectrum.ie.components.nlp.common.resource;

import com.pb.spectrum.ie.components.nlp.common.resource.model.ModelNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.model.PrePostNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.rule.UIMARegexRuleResource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

/**
 * One phase of a processing resource file, holding resources of the four kinds.
 */
public class NLPPhase {

	private List<NLPResource> nlpResources = new ArrayList<NLPResource>();

	/**
	 * There is no wrapper element, so resource elements sit directly inside the phase.
	 * compositeResource is allowed here but not in a composite's own list, so composites do not
	 * nest.
	 */
	@XmlElements({ @XmlElement(name = "modelResource", type = ModelNLPResource.class),
			@XmlElement(name = "prePostResource", type = PrePostNLPResource.class),
			@XmlElement(name = "regexRuleResource", type = UIMARegexRuleResource.class),
			@XmlElement(name = "compositeResource", type = CompositeNLPResource.class) })
	public List<NLPResource> getNlpResources() {
		return nlpResources;
	}

	public void setNlpResources(List<NLPResource> nlpResources) {
		this.nlpResources = nlpResources;
	}
}
