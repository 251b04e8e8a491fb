/*
 * A JAXB bean for one annotation element of a resource type, holding the names the annotation is
 * known by and its feature lists. Every field is null until it is set.
 */
package com.pb.spectrum.ie.components.nlp.common.resource;

import java.util.List;

/**
 * An annotation with the key that dependency values name (annotationType) and its UIMA type
 * (fullAnnotationName).
 */
public class AnnotationResourceMetadata implements AnnotationResource {

	private String annotation;

	private String annotationType;

	/**
	 * AnnotationExample looks this name up in the CAS type system to find and print what an engine
	 * produced.
	 */
	private String fullAnnotationName;

	/**
	 * Values are paired by position with featureTypes. Nothing here checks that the two lists have
	 * the same length.
	 */
	private List<String> features;

	private List<String> featureTypes;

	@Override
	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getAnnotationType() {
		return annotationType;
	}

	public void setAnnotationType(String annotationType) {
		this.annotationType = annotationType;
	}

	public String getFullAnnotationName() {
		return fullAnnotationName;
	}

	public void setFullAnnotationName(String fullAnnotationName) {
		this.fullAnnotationName = fullAnnotationName;
	}

	@Override
	public List<String> getFeatures() {
		return features;
	}

	public void setFeatures(List<String> features) {
		this.features = features;
	}

	public List<String> getFeatureTypes() {
		return featureTypes;
	}

	public void setFeatureTypes(List<String> featureTypes) {
		this.featureTypes = featureTypes;
	}
}
