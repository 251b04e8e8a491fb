package com.pb.spectrum.ie.components.nlp.common.resource;

import java.util.List;

/**
 * An annotation that a resource produces, under the short name callers use.
 */
public interface AnnotationResource {

	public String getAnnotation();

	/**
	 * Feature values passed to the engine, each under the feature type at the same position.
	 */
	public List<String> getFeatures();
}
