/*
 * Holds the fields that every resource kind shares, filled by JAXB from a resource file: the name
 * as an attribute, the rest through their getter and setter pairs.
 */
package com.pb.spectrum.ie.components.nlp.common.resource;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A resource run by one annotator class, with its configuration parameters.
 */
public abstract class AbstractNLPResource implements NLPResource {

	private String name;

	private String annotatorClassName;

	private ResourceType resourceType;

	/**
	 * This stays null until it is set, unlike configurationParams.
	 */
	private Map<String, String> dependentAnnotations;

	/**
	 * Starts empty, so getConfigurationParams never returns null unless a caller sets null.
	 */
	private Map<String, String> configurationParams = new HashMap<String, String>();

	/**
	 * Read as the name attribute of the resource element. Custom models are put in the model pool
	 * under this same name.
	 */
	@Override
	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnnotatorClassName() {
		return annotatorClassName;
	}

	public void setAnnotatorClassName(String annotatorClassName) {
		this.annotatorClassName = annotatorClassName;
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
}
