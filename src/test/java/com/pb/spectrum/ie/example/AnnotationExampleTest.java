/*
 * Runs the annotation jobs end to end through a manager built by the example and checks what each
 * job finds in short texts. run puts the text on a new JCas, lets the example annotate it for the
 * requested annotation, then collects the covered text of each annotation of every type the
 * example returns, optionally followed by '=' and one feature's value. The values helper strips
 * the text off again. Tests share one manager and model pool, so removals made by one test stay
 * for later ones. Tests that need system properties build and dispose their own manager inside
 * try/finally.
 */
package com.pb.spectrum.ie.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster1Info;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster2Info;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipInfo;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.AnalysisEngineManagerImpl;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.cleartk.ne.type.NamedEntityMention;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs run as the example runs them, on texts unlike the training text.
 */
public class AnnotationExampleTest {

	/**
	 * Shared by all tests; its engine pool is disposed once after the last test.
	 */
	static AnalysisEngineManagerImpl manager;

	/**
	 * Given both to createManager and to addCustomResource, so a custom model is added to the same
	 * pool the manager uses.
	 */
	static ModelPoolManager modelPoolManager = new ModelPoolManager();

	@BeforeClass
	public static void createManager() throws Exception {
		manager = AnnotationExample.createManager(modelPoolManager);
	}

	@AfterClass
	public static void dispose() {
		manager.getEnginePoolManager().dispose();
	}

	/**
	 * The covered texts of the annotations the engine of the annotation produces.
	 */
	static List<String> run(String annotation, String text) throws Exception {
		return run(annotation, text, null);
	}

	/**
	 * Each covered text followed by "=" and the value of the feature, where one is named.
	 */
	static List<String> run(String annotation, String text, String feature) throws Exception {
		return run(manager, annotation, text, feature);
	}

	/**
	 * Takes the manager as a parameter so tests with their own manager reuse the same collection
	 * logic.
	 */
	static List<String> run(AnalysisEngineManagerImpl manager, String annotation, String text, String feature)
			throws Exception {
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText(text);
		List<String> found = new ArrayList<String>();
		// annotate is given an empty set and returns the type names to read; annotations are
		// gathered type by type in index order.
		for (String type : AnnotationExample.annotate(manager, annotation, jCas, new TreeSet<String>())) {
			for (AnnotationFS fs : jCas.getCas().getAnnotationIndex(jCas.getTypeSystem().getType(type))) {
				// With a feature named, a date reads as 14-Feb-2023=02/14/2023.
				found.add(feature == null ? fs.getCoveredText() : fs.getCoveredText() + "="
						+ fs.getFeatureValueAsString(fs.getType().getFeatureByBaseName(feature)));
			}
		}
		return found;
	}

	@Test
	public void nounChunksAreRunsOfProperNouns() throws Exception {
		// Yesterday, capitalised only because it starts the sentence, stays out, and a text
		// without a final full stop still yields its last chunk.
		assertEquals("[Maria Lopez, Lisbon]", run("NounChunk", "Maria Lopez flew to Lisbon last week.").toString());
		assertEquals("[Maria Lopez, Karen Lewis]", run("NounChunk", "Yesterday Maria Lopez phoned Karen Lewis").toString());
	}

	@Test
	public void ofContinuesANounChunk() throws Exception {
		// Lowercase 'of' between proper nouns joins them into one chunk, while 'the' before them
		// is left out.
		assertEquals("[University of Chicago]", run("NounChunk", "She studied at the University of Chicago.").toString());
	}

	@Test
	public void nounChunksCloseAtALineBreakAndASentenceEnd() throws Exception {
		// Paris London and Rome Milan would otherwise be adjacent proper nouns; the newline and
		// the full stop each split them into two chunks.
		assertEquals("[Paris, London]", run("NounChunk", "We saw Paris\nLondon was next.").toString());
		assertEquals("[Rome, Milan]", run("NounChunk", "They left Rome. Milan was cold.").toString());
	}

	@Test
	public void findsPeople() throws Exception {
		assertEquals("[Karen Lewis, Maria Lopez]",
				run("Name", "Karen Lewis met Maria Lopez at the station on Saturday.").toString());
	}

	@Test
	public void findsOrganisations() throws Exception {
		assertEquals("[Pacific Foods Inc.]", run("Company", "The lawyers of Pacific Foods Inc. arrived late.").toString());
	}

	@Test
	public void findsLocations() throws Exception {
		assertEquals("[Boston, Massachusetts]", run("Location", "Her sister moved to Boston, Massachusetts.").toString());
	}

	@Test
	public void findsDatesWithTheirNormalizedForm() throws Exception {
		// Each date is followed by its NormalizedDate: the numeric date keeps its form and
		// 14-Feb-2023 becomes 02/14/2023.
		assertEquals("[11/05/2022=11/05/2022, 14-Feb-2023=02/14/2023]",
				run("Date", "Rent is due on 11/05/2022 and the lease ends 14-Feb-2023.", "NormalizedDate").toString());
	}

	@Test
	public void findsValidZipCodesOnly() throws Exception {
		// 00000 and 30303-0000 look like zip codes but fail validation, so only two codes remain.
		assertEquals("[30301, 30303-1234]",
				run("ZipCode", "Use 30301 or 30303-1234, never 00000 or 30303-0000.").toString());
	}

	@Test
	public void findsAnAddressAcrossASentenceBreakAfterAStreetAbbreviation() throws Exception {
		// The full stop after Ave does not end the address when more address text follows; at the
		// end of the text the address stops after the abbreviation.
		assertEquals("[42 Willow Ave. Atlanta, GA 30303]",
				run("Address", "My cousin lives at 42 Willow Ave. Atlanta, GA 30303 these days.").toString());
		assertEquals("[42 Willow Ave.]", run("Address", "My cousin lives at 42 Willow Ave.").toString());
	}

	@Test
	public void aCustomModelRunsOnceAddedAndIsGoneOnceRemoved() throws Exception {
		// Loads the Person resource from a jar relative to the working directory; the returned
		// string is the name it was registered under.
		assertEquals("Person", AnnotationExample.addCustomResource(manager, modelPoolManager,
				AnnotationExample.PERSON_RESOURCE, new File("../../custom/Person.jar")));
		assertEquals("[Karen Lewis, Maria Lopez]",
				run("Person", "Karen Lewis met Maria Lopez at the station on Saturday.").toString());

		// After removal the resource is gone and lending an engine for it fails like an unknown
		// annotation.
		manager.removeAnalysisEngine("Person");
		assertNull(manager.getNlpResourceEntityManager().getDefaultNLPResource("Person", true));
		try {
			manager.getDefaultAnalysisEngineForAnnotation("Person", false);
			fail();
		} catch (EngineInitializationException expected) {
		}
	}

	@Test
	public void removingADefaultAnnotationLeavesItRegistered() throws Exception {
		// Location is a default annotation, so removing its engine still leaves the annotation
		// usable here and in later tests on the shared manager.
		manager.removeAnalysisEngine("Location");
		assertEquals("[Denver]", run("Location", "The train reached Denver at noon.").toString());
	}

	@Test
	public void withConfidenceOnEachMentionHasAScore() throws Exception {
		String text = "Karen Lewis moved to Boston.";
		// Without enableConfidence the score feature stays at 0.0.
		assertEquals("[Boston=0.0]", run("Location", text, "score").toString());

		System.setProperty("enableConfidence", "true");
		// A fresh manager with its own pool is built after the property is set; the finally clears
		// the property and disposes that pool so other tests are not affected.
		AnalysisEngineManagerImpl scoring = AnnotationExample.createManager(new ModelPoolManager());
		try {
			List<String> scored = run(scoring, "Location", text, "score");
			assertEquals(1, scored.size());
			// The value after 'Boston=' is parsed, and any score in (0, 1] passes.
			double score = Double.parseDouble(scored.get(0).substring("Boston=".length()));
			assertTrue(score > 0 && score <= 1);
		} finally {
			System.clearProperty("enableConfidence");
			scoring.getEnginePoolManager().dispose();
		}
	}

	/**
	 * The first sentence relates a person, a company and a city, and the second relates two
	 * places, so each cluster annotator finds its relationships in a different sentence.
	 */
	private static final String RELATIONSHIPS = "Karen Lewis works for Pacific Foods Inc. in Tampa. Albany is in New York.";

	/**
	 * Each relationship reads Type( text:kind, text:kind ); they are compared as a set, so their
	 * order does not matter.
	 */
	private static final HashSet<String> CLUSTER1_RELATIONSHIPS = new HashSet<String>(Arrays.asList(
			"Work_For( Karen Lewis:Name, Pacific Foods Inc.:Company )",
			"OrgBased_In( Pacific Foods Inc.:Company, Tampa:Location )", "Live_In( Karen Lewis:Name, Tampa:Location )"));

	@Test
	public void findsTheRelationshipsOfEachSentence() throws Exception {
		String text = RELATIONSHIPS;
		// Cluster 1 yields the three relationships of the first sentence, and cluster 2 only the
		// location pair of the second.
		assertEquals(CLUSTER1_RELATIONSHIPS,
				new HashSet<String>(values(run("RelationshipCluster1Annotator", text, "clusterprediction"))));
		assertEquals("[Located_In( Albany:Location, New York:Location )]",
				values(run("RelationshipCluster2Annotator", text, "cluster2prediction")).toString());
	}

	@Test
	public void eachPairTakesTheDetectorPredictionOfItsOwnPair() throws Exception {
		// The detector's pairs, in its order: Tampa and Karen Lewis, Tampa and Albany, Karen Lewis and Albany
		String text = "Tampa is where Karen Lewis lived before Albany.";
		// POS runs first to give the cluster annotators their sentence, token and POS input; the
		// mentions and detector results are then added by hand instead of by the entity and
		// detector engines.
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText(text);
		AnnotationExample.annotate(manager, "POS", jCas, new TreeSet<String>());
		for (String[] mention : new String[][] { { "Tampa", "Location" }, { "Karen Lewis", "Name" }, { "Albany", "Location" } }) {
			NamedEntityMention entity = new NamedEntityMention(jCas, text.indexOf(mention[0]), text.indexOf(mention[0]) + mention[0].length());
			entity.setMentionType(mention[1]);
			entity.addToIndexes();
		}
		// One RelationshipInfo per pair, in the detector's order; only the third, Karen Lewis and
		// Albany, is positive.
		for (String prediction : new String[] { "negative", "negative", "positive" }) {
			RelationshipInfo detected = new RelationshipInfo(jCas, 0, text.length());
			detected.setDetectorPrediction(prediction);
			detected.addToIndexes();
		}
		for (String cluster : new String[] { "RelationshipCluster1Annotator", "RelationshipCluster2Annotator" }) {
			AnnotationExample.annotate(manager, cluster, jCas, new TreeSet<String>(manager.getDependentAnnotationNames(cluster)));
		}
		List<String> cluster1 = new ArrayList<String>();
		for (RelationshipCluster1Info relationship : JCasUtil.select(jCas, RelationshipCluster1Info.class)) {
			cluster1.add(relationship.getClusterprediction());
		}
		// Cluster 1 gets the two pairs that involve a Name, and cluster 2 gets the one location
		// pair. Because the first and third detector entries must line up with cluster 1's two
		// pairs, only the Karen Lewis and Albany pair escapes Negative.
		assertEquals(2, cluster1.size());
		assertEquals("Negative( Tampa:Location, Karen Lewis:Name )", cluster1.get(0));
		assertFalse(cluster1.get(1).startsWith("Negative"));
		assertEquals("Negative( Tampa:Location, Albany:Location )",
				JCasUtil.selectSingle(jCas, RelationshipCluster2Info.class).getCluster2prediction());
	}

	@Test
	public void aRelationshipTakesItsPeopleFromTheConfiguredCustomModel() throws Exception {
		// Both properties are set before the manager is built and Person is added. With them set,
		// the cluster lists Person in place of Name among its dependencies and still finds the
		// same relationships.
		System.setProperty("enableCustomNERforRelation", "true");
		System.setProperty("customPersonModelName", "Person");
		ModelPoolManager models = new ModelPoolManager();
		AnalysisEngineManagerImpl swapping = AnnotationExample.createManager(models);
		try {
			AnnotationExample.addCustomResource(swapping, models, AnnotationExample.PERSON_RESOURCE,
					new File("../../custom/Person.jar"));
			List<String> dependencies = swapping.getDependentAnnotationNames("RelationshipCluster1Annotator");
			assertTrue(dependencies.contains("Person"));
			assertFalse(dependencies.contains("Name"));
			assertEquals(CLUSTER1_RELATIONSHIPS, new HashSet<String>(
					values(run(swapping, "RelationshipCluster1Annotator", RELATIONSHIPS, "clusterprediction"))));
		} finally {
			System.clearProperty("enableCustomNERforRelation");
			System.clearProperty("customPersonModelName");
			swapping.getEnginePoolManager().dispose();
		}
	}

	/**
	 * The feature values of what run found.
	 */
	private static List<String> values(List<String> found) {
		List<String> values = new ArrayList<String>();
		for (String textAndValue : found) {
			// Keeps what follows the first '='; for example, 'Boston=0.0' gives '0.0'.
			values.add(textAndValue.substring(textAndValue.indexOf('=') + 1));
		}
		return values;
	}
}
