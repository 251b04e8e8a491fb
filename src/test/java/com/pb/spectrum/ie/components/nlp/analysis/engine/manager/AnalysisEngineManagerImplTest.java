/*
 * Exercises the engine manager that the example's createManager builds: its default annotations,
 * lending and returning a pooled engine, refusing an unknown annotation, a composite factory that
 * drops a nested resource, and dependency names. One manager is built before the first test and
 * its engine pool is disposed after the last, so all tests share its pool state.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineMetadata;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.CompositeEngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.DefaultEngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.ModelEngineFactory;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;
import com.pb.spectrum.ie.example.AnnotationExample;

import java.util.Arrays;
import java.util.HashSet;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AnalysisEngineManagerImplTest {

	/**
	 * Shared by every test; each engine a test borrows is released again so later tests see the
	 * pool as before.
	 */
	private static AnalysisEngineManagerImpl manager;

	@BeforeClass
	public static void createManager() throws Exception {
		manager = AnnotationExample.createManager(new ModelPoolManager());
	}

	@AfterClass
	public static void dispose() {
		manager.getEnginePoolManager().dispose();
	}

	@Test
	public void listsTheDefaultAnnotationsFromTheResourceFiles() {
		assertTrue(manager.getDefaultAnnotations().containsAll(Arrays.asList("Sentence", "Token", "POS", "NounChunk")));
	}

	@Test
	public void lendsAnEngineWithItsMetadataAndTakesItBack() throws Exception {
		// The two calls pass different second arguments (true here, false below), and the test
		// expects the same engine from both.
		EngineMetadata metadata = manager.getDefaultAnalysisEngineForAnnotation("POS", true);
		assertEquals("POS", metadata.getName());
		assertNotNull(metadata.getAnalysisEngine());
		assertEquals("POS", metadata.getAnnotations().get(0).getAnnotation());
		// POS is expected to have two dependencies, which namesTheAnnotationsAnEngineDependsOn
		// names as Sentence and Token.
		assertEquals(2, metadata.getDependentAnnotations().size());
		// The assertSame below relies on the pool handing back this released instance to the next
		// request for POS.
		manager.releaseAnalysisEngine("POS", metadata.getAnalysisEngine());

		EngineMetadata again = manager.getDefaultAnalysisEngineForAnnotation("POS", false);
		assertSame(metadata.getAnalysisEngine(), again.getAnalysisEngine());
		manager.releaseAnalysisEngine("POS", again.getAnalysisEngine());
	}

	@Test(expected = EngineInitializationException.class)
	public void refusesAnUnknownAnnotation() throws Exception {
		// No resource is registered under this name, so lending fails with
		// EngineInitializationException.
		manager.getDefaultAnalysisEngineForAnnotation("Unknown", false);
	}

	@Test
	public void aCompositeLeavesOutANestedResourceThatNoFactoryAccepts() throws Exception {
		CompositeEngineFactory composite = new CompositeEngineFactory();
		composite.setFactories(Arrays.<EngineFactory> asList(new ModelEngineFactory(), new DefaultEngineFactory()));
		// Date nests its model, its rules and its post-processing; no factory here takes the rules
		AnalysisEngineDescription date = composite.create(manager.getNlpResourceEntityManager().getDefaultNLPResource("Date", false));
		// Only two of Date's three nested resources find a factory, so the description holds two
		// delegates.
		assertEquals(2, date.getDelegateAnalysisEngineSpecifiers().size());
	}

	@Test
	public void namesTheAnnotationsAnEngineDependsOn() throws Exception {
		assertEquals(new HashSet<String>(Arrays.asList("Sentence", "Token")),
				new HashSet<String>(manager.getDependentAnnotationNames("POS")));
	}
}
