/*
 * Checks which token texts make ZipCodeFeatureFunction and Identify1st2nd3rd emit a feature,
 * comparing only feature names; an empty string means no feature.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import static com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.FeatureFunctions.names;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddressTokenFeatureFunctionTest {

	@Test
	public void zipCodesAndTheirFourDigitSuffixes() {
		ZipCodeFeatureFunction function = new ZipCodeFeatureFunction();
		// A five-digit code counts as a ZipCode with or without a four-digit suffix, and four
		// digits alone count as Zip4. Six digits or a two-digit suffix give nothing.
		assertEquals("ZipCode_Text", names(function, "62704"));
		assertEquals("ZipCode_Text", names(function, "62704-1234"));
		assertEquals("Zip4_Text", names(function, "1234"));
		assertEquals("", names(function, "627041"));
		assertEquals("", names(function, "62704-12"));
	}

	@Test
	public void ordinalsOfUpToThreeDigits() {
		Identify1st2nd3rd function = new Identify1st2nd3rd();
		assertEquals("Identify1st2nd_Text", names(function, "1st"));
		assertEquals("Identify1st2nd_Text", names(function, "103rd"));
		// Ordinals allow at most three digits and a lowercase suffix, so "1000th" and "1ST" give
		// nothing.
		assertEquals("", names(function, "1000th"));
		assertEquals("", names(function, "1ST"));
	}
}
