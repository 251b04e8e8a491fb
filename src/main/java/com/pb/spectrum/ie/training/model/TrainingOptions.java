package com.pb.spectrum.ie.training.model;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The options a custom model is trained and run with, passed to its annotator as XML.
 */
@XmlRootElement
public class TrainingOptions {

	private List<TrainingFeature> trainingFeatures;

	@XmlElement(name = "trainingFeature")
	public List<TrainingFeature> getTrainingFeatures() {
		return trainingFeatures;
	}

	public void setTrainingFeatures(List<TrainingFeature> trainingFeatures) {
		this.trainingFeatures = trainingFeatures;
	}
}
