package com.pb.spectrum.ie.evaluation;

/**
 * Raised when a model cannot be made ready for use.
 */
public class ModelEvaluationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelEvaluationException(Throwable cause) {
		super(cause);
	}
}
