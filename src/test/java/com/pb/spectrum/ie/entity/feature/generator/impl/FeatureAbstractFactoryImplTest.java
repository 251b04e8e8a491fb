/*
 * Tests the factory that turns named training features into feature functions by asking a list of
 * per-kind factories, here only the token factory. The create helper wraps each name in a
 * TrainingFeature and passes the skip flag along. A name that no factory accepts is dropped when
 * the flag is true and raises UnSupportedFeatureException when it is false.
 */
package com.pb.spectrum.ie.entity.feature.generator.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pb.spectrum.ie.entity.feature.CustomFeatureFunction;
import com.pb.spectrum.ie.entity.feature.UnSupportedFeatureException;
import com.pb.spectrum.ie.entity.feature.generator.FeatureFactory;
import com.pb.spectrum.ie.training.model.TrainingFeature;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cleartk.ml.Feature;
import org.junit.Test;

public class FeatureAbstractFactoryImplTest {

	private static List<CustomFeatureFunction> create(boolean skipUnsupported, String... names) throws Exception {
		FeatureAbstractFactoryImpl factory = new FeatureAbstractFactoryImpl();
		factory.setFactories(Collections.<FeatureFactory> singletonList(new TokenFeatureFactory()));
		TrainingFeature[] features = new TrainingFeature[names.length];
		for (int i = 0; i < names.length; i++) {
			features[i] = new TrainingFeature(names[i]);
		}
		return factory.create(Arrays.asList(features), skipUnsupported);
	}

	@Test
	public void aFeatureNoFactoryAcceptsIsSkippedOrRaised() throws Exception {
		// POSTagger has no taker here, so of the two names only CapitalType yields a function.
		assertEquals(1, create(true, "CapitalType", "POSTagger").size());
		try {
			create(false, "CapitalType", "POSTagger");
			// Reached only if create returns; the expected exception jumps past it, so the empty
			// catch counts as a pass.
			throw new AssertionError("POSTagger was accepted");
		} catch (UnSupportedFeatureException expected) {
		}
	}

	@Test
	public void tokenFeatureNamesMakeTheirFunctions() throws Exception {
		TokenFeatureFactory factory = new TokenFeatureFactory();
		for (String name : new String[] { "CapitalType", "NumericType", "LowerCase", "ContainsHyphen", "NameLookup",
				"OrgSuffix", "LocationLookup", "DateLookup", "ZipCode" }) {
			assertTrue(name, factory.accepts(new TrainingFeature(name)));
		}
		assertFalse(factory.accepts(new TrainingFeature("POSTagger")));

		List<CustomFeatureFunction> functions = create(false, "NameLookup", "ZipCode");
		// The test expects functions in request order: index 0 is NameLookup, which maps Susan to
		// FIRST, and index 1 is ZipCode, which is true for 62704.
		assertEquals("FIRST", functions.get(0).apply(new Feature("Text", "Susan")).get(0).getValue());
		assertEquals(Boolean.TRUE, functions.get(1).apply(new Feature("Text", "62704")).get(0).getValue());
	}
}
