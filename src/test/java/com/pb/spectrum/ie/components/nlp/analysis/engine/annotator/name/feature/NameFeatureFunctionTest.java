package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cleartk.ml.Feature;
import org.cleartk.ml.feature.function.FeatureFunction;
import org.junit.Test;

public class NameFeatureFunctionTest {

	private static String values(FeatureFunction function, String text) {
		List<Feature> features = function.apply(new Feature("Text", text));
		StringBuilder values = new StringBuilder();
		for (Feature feature : features) {
			values.append(feature.getValue()).append(' ');
		}
		return values.toString().trim();
	}

	@Test
	public void firstLastAndTitleLookupsDropDotsAndCommasButKeepCase() {
		NameFeatureFunction function = new NameFeatureFunction();
		assertEquals("FIRST", values(function, "Susan,"));
		assertEquals("LAST", values(function, "Miller"));
		assertEquals("FIRST LAST", values(function, "Thomas"));
		assertEquals("TITLE", values(function, "Dr."));
		assertEquals("", values(function, "susan"));
	}

	@Test
	public void twoLetterTokensAreMiddleNamesOrInitialsAndLongerOnesTitles() {
		MiscNameFeatureFunction function = new MiscNameFeatureFunction();
		assertEquals("MIDDLE", values(function, "Jo"));
		assertEquals("ABBR", values(function, "J."));
		assertEquals("", values(function, "j."));
		assertEquals("TITLE", values(function, "Mrs."));
		assertEquals("", values(function, "Ms"));
	}
}
