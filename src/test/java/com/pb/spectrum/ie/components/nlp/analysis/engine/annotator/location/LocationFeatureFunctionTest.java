package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cleartk.ml.Feature;
import org.junit.Test;

public class LocationFeatureFunctionTest {

	private static String values(String text) {
		List<Feature> features = new LocationFeatureFunction().apply(new Feature("Text", text));
		StringBuilder values = new StringBuilder();
		for (Feature feature : features) {
			values.append(feature.getValue()).append(' ');
		}
		return values.toString().trim();
	}

	@Test
	public void lookupsIgnoreCaseDotsAndCommas() {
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
