package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cleartk.ml.Feature;
import org.junit.Test;

public class OrgFeatureFunctionTest {

	private static int suffixFeatures(String text) {
		return new OrgFeatureFunction().apply(new Feature("Text", text)).size();
	}

	@Test
	public void bothFormsOfASuffixPairMatchWithoutDotsAndCommas() {
		assertEquals(1, suffixFeatures("Inc."));
		assertEquals(1, suffixFeatures("Incorporated,"));
		assertEquals(1, suffixFeatures("Ltd"));
		assertEquals(0, suffixFeatures("inc"));
		assertEquals(0, suffixFeatures("Traders"));
		assertEquals(0, suffixFeatures(".,"));
	}

	@Test
	public void suffixesWinOverLastWordsAndLastWordsOverMiddleWords() {
		OrgLookup lookup = OrgLookup.getInstance();
		// "Company" is listed as a last word and as a suffix
		assertTrue(lookup.lookUpOrgSuffix("Company"));
		assertFalse(lookup.lookUpLastOrg("Company"));
		// "Bank" is listed as a first, middle and last word
		assertTrue(lookup.lookUpLastOrg("Bank"));
		assertFalse(lookup.lookUpSecondOrg("Bank"));
		assertFalse(lookup.lookUpFirstOrg("Bank"));
		// weak first words count as first words
		assertTrue(lookup.lookUpWeakFirstOrg("American"));
		assertTrue(lookup.lookUpFirstOrg("American"));
	}
}
