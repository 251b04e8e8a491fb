package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import static org.junit.Assert.assertEquals;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.junit.Test;

public class AddressTokenFeatureFunctionTest {

	private static String names(FeatureFunction function, String text) {
		StringBuilder names = new StringBuilder();
		for (Feature feature : function.apply(new Feature("Text", text))) {
			names.append(feature.getName());
		}
		return names.toString();
	}

	@Test
	public void zipCodesAndTheirFourDigitSuffixes() {
		ZipCodeFeatureFunction function = new ZipCodeFeatureFunction();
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
		assertEquals("", names(function, "1000th"));
		assertEquals("", names(function, "1ST"));
	}
}
