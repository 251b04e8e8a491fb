package com.pb.spectrum.ie.components.nlp.analysis.engine;

/**
 * Checked exception raised when an analysis engine cannot be set up.
 */
public class EngineInitializationException extends Exception{

	/**
	 * Keeps serialized forms of this exception compatible while the field stays the same.
	 */
	private static final long serialVersionUID = 5358912086843754703L;

	/**
	 * default constructor 
	 * 
	 */
	public EngineInitializationException() {
		super();
	}
	
	/**
	 *<p>constructor with message parameter
	 *
	 * @param message
	 * 		: a custom message 
	 * 
	 */
	public EngineInitializationException(String message) {
		super(message);
	}

	/**
	 * <p>custom constructor
	 * @param cause
	 * 		: {@link Throwable}
	 * 
	 */
	public EngineInitializationException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * <p>custom constructor
	 * @param message
	 * 		: a custom message 
	 * @param cause
	 * 		: Throwable
	 * 
	 */
	public EngineInitializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
