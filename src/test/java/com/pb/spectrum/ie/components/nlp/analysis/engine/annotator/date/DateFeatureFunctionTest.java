/*
 * Checks the single value DateFeatureFunction gives a token: MONTH, WEEKDAY, MONTHDAY or nothing
 * at all.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import static org.junit.Assert.assertEquals;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.FeatureFunctions;

import org.junit.Test;

public class DateFeatureFunctionTest {

	private static String value(String text) {
		return FeatureFunctions.values(new DateFeatureFunction(), text);
	}

	@Test
	public void monthsWeekdaysAndDaysOfTheMonth() {
		// Month names match in any of these cases, with or without a trailing dot; a weekday may
		// carry a comma.
		assertEquals("MONTH", value("Jan."));
		assertEquals("MONTH", value("MAY"));
		assertEquals("MONTH", value("Aug"));
		assertEquals("WEEKDAY", value("Friday,"));
		// A day of the month needs exactly two digits from 01 to 31, so "7", "32" and "2024" give
		// no value.
		assertEquals("MONTHDAY", value("07"));
		assertEquals("MONTHDAY", value("31"));
		assertEquals("", value("32"));
		assertEquals("", value("7"));
		assertEquals("", value("2024"));
	}
}
