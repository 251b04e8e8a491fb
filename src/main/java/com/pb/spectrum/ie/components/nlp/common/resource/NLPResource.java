package com.pb.spectrum.ie.components.nlp.common.resource;

import java.util.Map;

/**
 * A processing resource that an engine factory turns into an analysis engine for the annotations
 * its resource type lists.
 */
public interface NLPResource {

	public String getName();

	public ResourceType getResourceType();

	/**
	 * Keyed by UIMA type; each value is the annotation type of the resource that produces it.
	 */
	public Map<String, String> getDependentAnnotations();

	public Map<String, String> getConfigurationParams();
}
