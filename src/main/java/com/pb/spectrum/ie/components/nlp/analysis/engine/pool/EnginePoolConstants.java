/*
 * Default limits and timings, with times in milliseconds, for the keyed engine pool;
 * EnginePoolManager copies each one into its fields before init builds the pool.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.pool;

public class EnginePoolConstants {

	public static final int DEFAULT_MAX_ACTIVE_COUNT = 1000;
	public static final int DEFAULT_MAX_TOTAL_SIZE = 1000;
	public static final int DEFAULT_IDLE_TIME_MILLIS = 600000;
	public static final int DEFAULT_EVICTOR_SLEEP_MILLIS = 60000;
	public static final int DEFAULT_MAX_TOTAL_IDLE_COUNT = 150;
	public static final int DEFAULT_MIN_TOTAL_IDLE_COUNT = 0;
}
