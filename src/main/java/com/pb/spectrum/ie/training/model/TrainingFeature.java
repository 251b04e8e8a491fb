package com.pb.spectrum.ie.training.model;

/**
 * One feature a model is trained with, by name.
 */
public class TrainingFeature {

	private String featureName;

	public TrainingFeature() {
	}

	public TrainingFeature(String featureName) {
		this.featureName = featureName;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}
}
