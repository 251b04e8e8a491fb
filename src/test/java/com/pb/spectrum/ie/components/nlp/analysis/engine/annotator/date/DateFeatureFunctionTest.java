package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import static org.junit.Assert.assertEquals;

import org.cleartk.ml.Feature;
import org.junit.Test;

public class DateFeatureFunctionTest {

	private static String value(String text) {
		StringBuilder values = new StringBuilder();
		for (Feature feature : new DateFeatureFunction().apply(new Feature("Text", text))) {
			values.append(feature.getValue());
		}
		return values.toString();
	}

	@Test
	public void monthsWeekdaysAndDaysOfTheMonth() {
		assertEquals("MONTH", value("Jan."));
		assertEquals("MONTH", value("MAY"));
		assertEquals("WEEKDAY", value("Friday,"));
		assertEquals("MONTHDAY", value("07"));
		assertEquals("MONTHDAY", value("31"));
		assertEquals("", value("32"));
		assertEquals("", value("7"));
		assertEquals("", value("2024"));
	}
}
