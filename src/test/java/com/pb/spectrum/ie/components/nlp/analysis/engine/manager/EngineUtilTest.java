/*
 * Round-trips training options through EngineUtil's marshalling and checks that the feature list
 * comes back with the same size and the same names at the same positions.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import static org.junit.Assert.assertEquals;

import com.pb.spectrum.ie.training.model.TrainingFeature;
import com.pb.spectrum.ie.training.model.TrainingOptions;

import java.util.Arrays;

import org.junit.Test;

public class EngineUtilTest {

	@Test
	public void trainingOptionsReadBackAsMarshalled() throws Exception {
		TrainingOptions options = new TrainingOptions();
		options.setTrainingFeatures(Arrays.asList(new TrainingFeature("NameLookup"), new TrainingFeature("POSTagger")));

		// Nothing inspects the marshalled form itself; only the round trip is pinned down.
		TrainingOptions read = EngineUtil.unMarshalTrainingOptions(EngineUtil.marshallTrainingOptions(options));

		assertEquals(2, read.getTrainingFeatures().size());
		assertEquals("NameLookup", read.getTrainingFeatures().get(0).getFeatureName());
		assertEquals("POSTagger", read.getTrainingFeatures().get(1).getFeatureName());
	}
}
