package com.pb.spectrum.ie.components.nlp.common.resource.model;

import com.pb.spectrum.ie.components.nlp.common.resource.AbstractNLPResource;
import com.pb.spectrum.ie.training.model.TrainingFeature;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A resource whose annotator loads a model: a classifier jar named in its configuration, or a
 * shared model resource bound under modelType from resourceLocation inside the data jar.
 */
public abstract class AbstractModelResource extends AbstractNLPResource {

	private String resourceLocation;

	private String modelType;

	private String modelClassName;

	private List<TrainingFeature> trainingFeatures;

	public String getResourceLocation() {
		return resourceLocation;
	}

	public void setResourceLocation(String resourceLocation) {
		this.resourceLocation = resourceLocation;
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getModelClassName() {
		return modelClassName;
	}

	public void setModelClassName(String modelClassName) {
		this.modelClassName = modelClassName;
	}

	/**
	 * The features a custom model was trained with.
	 */
	@XmlElementWrapper(name = "trainingFeatures")
	@XmlElement(name = "trainingFeature")
	public List<TrainingFeature> getTrainingFeatures() {
		return trainingFeatures;
	}

	public void setTrainingFeatures(List<TrainingFeature> trainingFeatures) {
		this.trainingFeatures = trainingFeatures;
	}
}
