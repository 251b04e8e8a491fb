package com.pb.spectrum.ie.entity.feature;

/**
 * Raised when a factory that accepts a feature cannot make its function.
 */
public class FeatureCreationException extends Exception {

	private static final long serialVersionUID = 1L;

	public FeatureCreationException(String message) {
		super(message);
	}
}
