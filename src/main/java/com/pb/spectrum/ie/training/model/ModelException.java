package com.pb.spectrum.ie.training.model;

/**
 * Raised when a model cannot be read, stored or removed.
 */
public class ModelException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelException(String message) {
		super(message);
	}

	public ModelException(Throwable cause) {
		super(cause);
	}
}
