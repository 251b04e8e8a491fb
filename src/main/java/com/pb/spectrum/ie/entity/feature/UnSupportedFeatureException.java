package com.pb.spectrum.ie.entity.feature;

/**
 * Raised when no feature factory accepts a feature.
 */
public class UnSupportedFeatureException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnSupportedFeatureException(String message) {
		super(message);
	}
}
