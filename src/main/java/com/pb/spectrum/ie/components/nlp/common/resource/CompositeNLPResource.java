package com.pb.spectrum.ie.components.nlp.common.resource;

import com.pb.spectrum.ie.components.nlp.common.resource.model.ModelNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.model.PrePostNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.rule.UIMARegexRuleResource;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * A resource made of nested resources, run in their listed order as one aggregate engine.
 */
public class CompositeNLPResource implements NLPResource {

	private String name;

	private ResourceType resourceType;

	private Map<String, String> dependentAnnotations;

	private Map<String, String> configurationParams;

	private List<NLPResource> nlpResources;

	@Override
	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	@Override
	public Map<String, String> getDependentAnnotations() {
		return dependentAnnotations;
	}

	public void setDependentAnnotations(Map<String, String> dependentAnnotations) {
		this.dependentAnnotations = dependentAnnotations;
	}

	@Override
	public Map<String, String> getConfigurationParams() {
		return configurationParams;
	}

	public void setConfigurationParams(Map<String, String> configurationParams) {
		this.configurationParams = configurationParams;
	}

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
