/*
 * Checks the values two name feature functions give single tokens. NameFeatureFunction looks a
 * token up in first, last and title lists, and MiscNameFeatureFunction classifies it by length and
 * shape.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature;

import static com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.FeatureFunctions.values;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameFeatureFunctionTest {

	@Test
	public void firstLastAndTitleLookupsDropDotsAndCommasButKeepCase() {
		NameFeatureFunction function = new NameFeatureFunction();
		// Trailing punctuation is removed but case is kept, so "susan" misses the list that
		// "Susan," hits.
		assertEquals("FIRST", values(function, "Susan,"));
		assertEquals("LAST", values(function, "Miller"));
		// "Thomas" is in both the first-name and last-name lists, so it gives two values.
		assertEquals("FIRST LAST", values(function, "Thomas"));
		assertEquals("TITLE", values(function, "Dr."));
		assertEquals("", values(function, "susan"));
	}

	@Test
	public void twoLetterTokensAreMiddleNamesOrInitialsAndLongerOnesTitles() {
		MiscNameFeatureFunction function = new MiscNameFeatureFunction();
		// A two-letter word is MIDDLE, a capital with a dot is ABBR, and "Mrs." is TITLE. "Ms" and
		// a lowercase "j." give nothing.
		assertEquals("MIDDLE", values(function, "Jo"));
		assertEquals("ABBR", values(function, "J."));
		assertEquals("", values(function, "j."));
		assertEquals("TITLE", values(function, "Mrs."));
		assertEquals("", values(function, "Ms"));
	}
}
