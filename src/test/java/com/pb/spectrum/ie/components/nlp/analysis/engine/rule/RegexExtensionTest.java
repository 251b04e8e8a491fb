/*
 * Pins down the date normalizer, which turns each listed date rule into MM/dd/yyyy, and the zip
 * code validator, which refuses all-zero parts under the Zip rules.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The normalizer and validator that the date and zip code concept files name.
 */
public class RegexExtensionTest {

	@Test
	public void everyDateFormatNormalizesToMonthDayYear() {
		DateNormalizer normalizer = new DateNormalizer();
		assertEquals("12/25/2020", normalizer.normalize("12/25/2020", "MM/dd/yyyy"));
		assertEquals("12/25/2020", normalizer.normalize("12-25-2020", "MM-dd-yyyy"));
		assertEquals("12/25/2020", normalizer.normalize("12.25.2020", "MM.dd.yyyy"));
		assertEquals("12/25/2020", normalizer.normalize("25/12/2020", "dd/MM/yyyy"));
		assertEquals("12/25/2020", normalizer.normalize("25-12-2020", "dd-MM-yyyy"));
		assertEquals("12/25/2020", normalizer.normalize("25.12.2020", "dd.MM.yyyy"));
		// The Month rule takes an abbreviated month name; 05-Jan-2021 becomes 01/05/2021, with day
		// and month zero-padded.
		assertEquals("01/05/2021", normalizer.normalize("05-Jan-2021", "dd-Month-yyyy"));
	}

	@Test
	public void thirtiethOfFebruaryAndUnknownRulesPassThrough() {
		DateNormalizer normalizer = new DateNormalizer();
		// An impossible date under a known rule comes back unchanged rather than raising an error.
		assertEquals("30-Feb-2021", normalizer.normalize("30-Feb-2021", "dd-Month-yyyy"));
		// A rule the normalizer does not know also returns the input as given.
		assertEquals("2021/12/25", normalizer.normalize("2021/12/25", "yyyy/MM/dd"));
	}

	@Test
	public void zipRulesRejectZeroCodesAndZeroSuffixes() throws Exception {
		ZipCodeValidator validator = new ZipCodeValidator();
		assertTrue(validator.validate("62704", "Zip"));
		assertFalse(validator.validate("00000", "Zip"));
		assertTrue(validator.validate("62704-1234", "Zip+4"));
		assertFalse(validator.validate("62704-0000", "Zip+4"));
		// Under Zip+4 an all-zero part in either position fails: 62704-0000 and 00000-1234 are
		// both rejected.
		assertFalse(validator.validate("00000-1234", "Zip+4"));
		// A rule other than Zip or Zip+4 accepts even 00000.
		assertTrue(validator.validate("00000", "Other"));
	}
}
