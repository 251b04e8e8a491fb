/*
 * Checks the lookup values LocationFeatureFunction gives a token, space-separated when more than
 * one lookup matches.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location;

import static org.junit.Assert.assertEquals;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.FeatureFunctions;

import org.junit.Test;

public class LocationFeatureFunctionTest {

	private static String values(String text) {
		return FeatureFunctions.values(new LocationFeatureFunction(), text);
	}

	@Test
	public void lookupsIgnoreCaseDotsAndCommas() {
		// Dots and commas are dropped before lookup, so "N.Y." and "Colorado," hit the state list;
		// "Denver" is in no list and gives nothing.
		assertEquals("STATE", values("Colorado,"));
		assertEquals("STATE", values("N.Y."));
		assertEquals("BLDG", values("Ave."));
		assertEquals("COUNTRY", values("USA"));
		assertEquals("DIRECTION", values("N."));
		assertEquals("", values("Denver"));
	}

	@Test
	public void oneTokenCanMatchSeveralLookups() {
		// "Ct" is both Connecticut and Court
		assertEquals("STATE BLDG", values("Ct."));
	}
}
