/*
 * Checks how two system properties change the resource a relationship annotator depends on for
 * names, and the entity type a mention reports. dependencyFor builds a fresh entity manager from
 * its resource files, can register the example Person resource, and asks the resource manager
 * which resource stands in for the Name dependency. entityType asks the type detector for a
 * mention's type given the calling class name. Both properties are cleared after each test so the
 * next test starts without them.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import static org.junit.Assert.assertEquals;

import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.example.AnnotationExample;

import java.util.AbstractMap.SimpleEntry;

import org.apache.uima.fit.factory.JCasFactory;
import org.cleartk.ne.type.NamedEntityMention;
import org.junit.After;
import org.junit.Test;

/**
 * enableCustomNERforRelation and customPersonModelName, as the relationship jobs read them.
 */
public class CustomRelationshipSettingTest {

	@After
	public void clearSettings() {
		System.clearProperty("enableCustomNERforRelation");
		System.clearProperty("customPersonModelName");
	}

	private static String dependencyFor(String annotation, boolean personAdded) throws Exception {
		NLPResourceEntityManager entityManager = new NLPResourceEntityManager();
		entityManager.initializeFromResource();
		if (personAdded) {
			// Registers the first resource of the first phase of the Person processing resource,
			// as a custom model would be added.
			entityManager.addAnalysisEngineResource(EngineUtil.createProcessingResource(AnnotationExample.PERSON_RESOURCE)
					.getNlpPhases().get(0).getNlpResources().get(0));
		}
		// The tests read only the returned resource's name.
		NLPResource resource = new NLPResourceManager().getCustomResource(
				new SimpleEntry<String, String>("org.cleartk.ne.type.NamedEntityMention:Name", "Name"), null,
				annotation, entityManager);
		return resource.getName();
	}

	private static String entityType(String mentionType, String callingClassName) throws Exception {
		NamedEntityMention mention = new NamedEntityMention(JCasFactory.createJCas());
		mention.setMentionType(mentionType);
		return new CustomNLPResourceTypeDetector().getEntityType(mention, callingClassName);
	}

	@Test
	public void offTheDefaultModelsServeEveryAnnotation() throws Exception {
		// With neither property set, Name is kept and a Person mention keeps its type, even with
		// Person registered.
		assertEquals("Name", dependencyFor("RelationshipCluster1Annotator", true));
		assertEquals("Person", entityType("Person", "RelationshipCluster1Annotator"));
	}

	@Test
	public void onTheCustomModelServesRelationshipsOnceAdded() throws Exception {
		System.setProperty("enableCustomNERforRelation", "true");
		System.setProperty("customPersonModelName", "Person");
		// The switch to Person needs both the properties and a registered Person resource, and
		// applies only to the relationship annotator, not to NounChunk.
		assertEquals("Person", dependencyFor("RelationshipDetectionAnnotator", true));
		assertEquals("Name", dependencyFor("RelationshipDetectionAnnotator", false));
		assertEquals("Name", dependencyFor("NounChunk", true));

		// The detector maps the other way: for a relationship class a Person mention reads as
		// Name, Location passes through, and NameAnnotator keeps Person.
		assertEquals("Name", entityType("Person", "RelationshipCluster2Annotator"));
		assertEquals("Location", entityType("Location", "RelationshipCluster2Annotator"));
		assertEquals("Person", entityType("Person", "NameAnnotator"));
	}
}
