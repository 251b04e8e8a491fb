package com.pb.spectrum.ie.training;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.CustomTokenEntityAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.PostalAddressAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date.DateAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location.LocationAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.NameAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.CompanyAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipConstants;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature.FeatureExtractorFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.AnalysisEngineManagerImpl;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.EngineUtil;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;
import com.pb.spectrum.ie.components.nlp.common.resource.model.AbstractModelResource;
import com.pb.spectrum.ie.example.AnnotationExample;
import com.pb.spectrum.ie.training.model.TrainingOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.uima.analysis_component.AnalysisComponent;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.fit.factory.AnalysisEngineFactory;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.DataWriter;
import org.cleartk.ml.Feature;
import org.cleartk.ml.Instance;
import org.cleartk.ml.jar.DefaultSequenceDataWriterFactory;
import org.cleartk.ml.jar.DirectoryDataWriterFactory;
import org.cleartk.ml.jar.JarClassifierBuilder;
import org.cleartk.ml.mallet.MalletCrfStringOutcomeDataWriter;
import org.cleartk.ml.mallet.MalletStringOutcomeDataWriter;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Sentence;

/**
 * Build step: lays out the install tree the engines expect under IEM_DIR, trains the models from
 * the training text in TRAINING_DIR and writes the data jar, server/modules/iem/data/data.jar,
 * holding the models and the OpenNLP sentence and part-of-speech models. The model of the custom
 * resource Person goes to custom/Person.jar, for a caller to put in the model pool.
 * <p>
 * Usage, in the working directory IEM_DIR/server/bin: DataJarBuilder TRAINING_DIR IEM_DIR
 */
public class DataJarBuilder {

	/**
	 * A mention in the training text: &lt;Type&gt;covered text&lt;/Type&gt;.
	 */
	private static final Pattern MENTION = Pattern.compile("<(\\w+)>(.*?)</\\1>");

	/**
	 * Each token model: its jar name in the data jar, its annotator, its training text and the
	 * mention type it learns. Jars are stored in this order; the four address models are trained
	 * alike.
	 */
	private static final Object[][] TOKEN_MODELS = {
			{ "model.jar", PostalAddressAnnotator.class, "addresses.txt", "Address" },
			{ "namemodel.jar", NameAnnotator.class, "entities.txt", "Name" },
			{ "ne-com-model.jar", CompanyAnnotator.class, "entities.txt", "Company" },
			{ "ne-loc-model.jar", LocationAnnotator.class, "entities.txt", "Location" },
			{ "datemodel.jar", DateAnnotator.class, "dates.txt", "Date" },
			{ "modelwszc.jar", PostalAddressAnnotator.class, "addresses.txt", "Address" },
			{ "modelwhszc.jar", PostalAddressAnnotator.class, "addresses.txt", "Address" },
			{ "modelwcszc.jar", PostalAddressAnnotator.class, "addresses.txt", "Address" } };

	/**
	 * Each relationship model: its jar name in the data jar and the annotator that uses it.
	 */
	private static final String[][] RELATION_MODELS = {
			{ "relation-detector.jar", RelationshipConstants.DETECTION_ANNOTATOR_NAME },
			{ "relation-cluster1.jar", RelationshipConstants.CLUSTER1_ANNOTATOR_NAME },
			{ "relation-cluster2.jar", RelationshipConstants.CLUSTER2_ANNOTATOR_NAME } };

	public static void main(String[] args) throws Exception {
		File trainingDir = new File(args[0]);
		File iemDir = new File(args[1]);
		File dataJar = new File(iemDir, "server/modules/iem/data/data.jar");
		Map<String, byte[]> openNlpModels = new LinkedHashMap<String, byte[]>();
		openNlpModels.put("en-sent.bin", classpathResource("/models/en-sent.bin"));
		openNlpModels.put("en-pos-maxent.bin", classpathResource("/models/en-pos-maxent.bin"));
		// the sentence, token and part-of-speech engines that training runs read these
		writeJar(dataJar, openNlpModels);

		AnalysisEngineManagerImpl manager = AnnotationExample.createManager(new ModelPoolManager());
		File workDir = new File(iemDir, "training");
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		// models of the same annotator, text and mention type are trained once
		Map<String, byte[]> trained = new HashMap<String, byte[]>();
		for (Object[] model : TOKEN_MODELS) {
			@SuppressWarnings("unchecked")
			Class<? extends AnalysisComponent> annotator = (Class<? extends AnalysisComponent>) model[1];
			String key = annotator.getName() + "|" + model[2] + "|" + model[3];
			if (!trained.containsKey(key)) {
				trained.put(key, train(manager, annotator, new File(trainingDir, (String) model[2]), (String) model[3],
						(String) model[3], new File(workDir, (String) model[0])));
			}
			entries.put((String) model[0], trained.get(key));
		}
		entries.putAll(trainRelationModels(manager, new File(trainingDir, "relations.txt"), workDir));
		trainCustomModel(manager, new File(trainingDir, "entities.txt"), new File(workDir, "Person"),
				new File(iemDir, "custom/Person.jar"));
		manager.getEnginePoolManager().dispose();
		entries.putAll(openNlpModels);
		writeJar(dataJar, entries);
	}

	/**
	 * Trains the model of the custom resource Person, with the features its resource file names,
	 * from the Name mentions of the text, and writes it to the model file.
	 */
	private static void trainCustomModel(AnalysisEngineManagerImpl manager, File text, File outputDir, File model)
			throws Exception {
		AbstractModelResource resource = (AbstractModelResource) EngineUtil
				.createProcessingResource(AnnotationExample.PERSON_RESOURCE).getNlpPhases().get(0).getNlpResources().get(0);
		TrainingOptions trainingOptions = new TrainingOptions();
		trainingOptions.setTrainingFeatures(resource.getTrainingFeatures());
		FileUtils.writeByteArrayToFile(model, train(manager, CustomTokenEntityAnnotator.class, text, "Name",
				resource.getName(), outputDir, "TrainingParams", EngineUtil.marshallTrainingOptions(trainingOptions)));
	}

	/**
	 * Runs the annotator in training mode, with the parameters given, on each document of the
	 * text, with its mentions marked by the tag as mentions of the type, then ClearTK's trainer.
	 * 
	 * @return the packaged model jar
	 */
	private static byte[] train(AnalysisEngineManagerImpl manager, Class<? extends AnalysisComponent> annotator,
			File text, String tag, String mentionType, File outputDir, Object... parameters) throws Exception {
		List<Object> trainingParameters = new ArrayList<Object>(Arrays.asList(parameters));
		trainingParameters.addAll(Arrays.<Object> asList(DirectoryDataWriterFactory.PARAM_OUTPUT_DIRECTORY,
				outputDir.getPath(), DefaultSequenceDataWriterFactory.PARAM_DATA_WRITER_CLASS_NAME,
				MalletCrfStringOutcomeDataWriter.class.getName()));
		AnalysisEngine trainer = AnalysisEngineFactory.createEngine(annotator, trainingParameters.toArray());
		for (String line : documents(text)) {
			trainer.process(document(manager, line, tag, mentionType));
		}
		trainer.collectionProcessComplete();
		trainer.destroy();
		JarClassifierBuilder.trainAndPackage(outputDir);
		return FileUtils.readFileToByteArray(JarClassifierBuilder.getModelJarFile(outputDir));
	}

	/**
	 * Writes an instance for each pair of mentions of a sentence that an annotator covers, from
	 * the features the relationship annotators extract, then trains the annotators' classifiers.
	 * The detector learns whether a pair is related ("positive") or not ("negative"); the clusters
	 * learn the relation of each related pair.
	 * 
	 * @return each packaged model jar by its name
	 */
	private static Map<String, byte[]> trainRelationModels(AnalysisEngineManagerImpl manager, File text, File workDir)
			throws Exception {
		Map<String, DataWriter<String>> writers = new LinkedHashMap<String, DataWriter<String>>();
		for (String[] model : RELATION_MODELS) {
			writers.put(model[1], new MalletStringOutcomeDataWriter(new File(workDir, model[0])));
		}
		RelationshipManager relationshipManager = new RelationshipManager();
		for (String line : documents(text)) {
			String[] parts = line.split(" \\|\\| ");
			Map<String, String> relations = new HashMap<String, String>();
			for (int i = 1; i < parts.length; i++) {
				String[] relation = parts[i].trim().split("\\|");
				relations.put(relation[1] + "|" + relation[2], relation[0]);
				relations.put(relation[2] + "|" + relation[1], relation[0]);
			}
			JCas jCas = document(manager, parts[0], null, null);
			for (Sentence sentence : JCasUtil.select(jCas, Sentence.class)) {
				List<NamedEntityMention> mentions = JCasUtil.selectCovered(jCas, NamedEntityMention.class, sentence);
				for (int i = 0; i < mentions.size(); i++) {
					for (int j = i + 1; j < mentions.size(); j++) {
						Candidate first = candidate(mentions.get(i));
						Candidate second = candidate(mentions.get(j));
						List<Feature> features = FeatureExtractorFactory.process(first, second, sentence, jCas);
						String label = relations.get(first.getText() + "|" + second.getText());
						for (Map.Entry<String, DataWriter<String>> writer : writers.entrySet()) {
							if (!relationshipManager.findCoveredRelation(first.getEntityType(), second.getEntityType(),
									writer.getKey())) {
								continue;
							}
							if (writer.getKey().equals(RelationshipConstants.DETECTION_ANNOTATOR_NAME)) {
								writer.getValue().write(new Instance<String>(label == null ? "negative" : "positive", features));
							} else if (label != null) {
								writer.getValue().write(new Instance<String>(label, features));
							}
						}
					}
				}
			}
		}
		Map<String, byte[]> models = new LinkedHashMap<String, byte[]>();
		for (String[] model : RELATION_MODELS) {
			writers.get(model[1]).finish();
			File outputDir = new File(workDir, model[0]);
			JarClassifierBuilder.trainAndPackage(outputDir, "MaxEnt");
			models.put(model[0], FileUtils.readFileToByteArray(JarClassifierBuilder.getModelJarFile(outputDir)));
		}
		return models;
	}

	private static Candidate candidate(NamedEntityMention mention) {
		Candidate candidate = new Candidate();
		candidate.setBegin(mention.getBegin());
		candidate.setEnd(mention.getEnd());
		candidate.setText(mention.getCoveredText());
		candidate.setEntityType(mention.getMentionType());
		return candidate;
	}

	/**
	 * The lines of the text that are neither blank nor comments.
	 */
	private static List<String> documents(File text) throws IOException {
		List<String> documents = new ArrayList<String>();
		for (String line : FileUtils.readLines(text, "UTF-8")) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				documents.add(line);
			}
		}
		return documents;
	}

	/**
	 * The document of a line of training text, with its sentences, tokens and part of speech, and
	 * its mentions marked by the tag as mentions of the type; with no tag, every mention as one of
	 * its own tag.
	 */
	private static JCas document(AnalysisEngineManagerImpl manager, String line, String tag, String mentionType)
			throws Exception {
		JCas jCas = JCasFactory.createJCas();
		List<String[]> spans = new ArrayList<String[]>();
		StringBuilder document = new StringBuilder();
		Matcher mention = MENTION.matcher(line);
		int last = 0;
		while (mention.find()) {
			document.append(line, last, mention.start());
			if (tag == null || mention.group(1).equals(tag)) {
				spans.add(new String[] { String.valueOf(document.length()),
						String.valueOf(document.length() + mention.group(2).length()),
						tag == null ? mention.group(1) : mentionType });
			}
			document.append(mention.group(2));
			last = mention.end();
		}
		jCas.setDocumentText(document.append(line.substring(last)).toString());
		AnnotationExample.annotate(manager, "POS", jCas, new TreeSet<String>());
		for (String[] span : spans) {
			NamedEntityMention namedEntityMention = new NamedEntityMention(jCas, Integer.parseInt(span[0]),
					Integer.parseInt(span[1]));
			namedEntityMention.setMentionType(span[2]);
			namedEntityMention.addToIndexes();
		}
		return jCas;
	}

	private static byte[] classpathResource(String path) throws IOException {
		InputStream stream = DataJarBuilder.class.getResourceAsStream(path);
		try {
			return IOUtils.toByteArray(stream);
		} finally {
			stream.close();
		}
	}

	/**
	 * Entries are stored in the map's order.
	 */
	private static void writeJar(File jar, Map<String, byte[]> entries) throws IOException {
		FileUtils.forceMkdir(jar.getParentFile());
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		try {
			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				out.putNextEntry(new ZipEntry(entry.getKey()));
				out.write(entry.getValue());
				out.closeEntry();
			}
		} finally {
			out.close();
		}
	}
}
