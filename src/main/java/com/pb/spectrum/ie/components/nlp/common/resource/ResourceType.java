package com.pb.spectrum.ie.components.nlp.common.resource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * The annotations a resource produces, and whether it is a custom resource whose model is held by
 * the model pool.
 */
public class ResourceType {

	private List<AnnotationResource> annotations = new ArrayList<AnnotationResource>();

	private boolean custom;

	@XmlElementWrapper(name = "annotations")
	@XmlElement(name = "annotation", type = AnnotationResourceMetadata.class)
	public List<AnnotationResource> getAnnotations() {
		return annotations;
	}

	public void setAnnotations(List<AnnotationResource> annotations) {
		this.annotations = annotations;
	}

	@XmlAttribute
	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}
}
