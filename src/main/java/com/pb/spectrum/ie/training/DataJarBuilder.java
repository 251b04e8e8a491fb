package com.pb.spectrum.ie.training;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.CustomTokenEntityAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.PostalAddressAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date.DateAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.location.LocationAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.NameAnnotator;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.CompanyAnnotator;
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
import org.apache.uima.jcas.JCas;
import org.cleartk.ml.jar.DefaultSequenceDataWriterFactory;
import org.cleartk.ml.jar.DirectoryDataWriterFactory;
import org.cleartk.ml.jar.JarClassifierBuilder;
import org.cleartk.ml.mallet.MalletCrfStringOutcomeDataWriter;
import org.cleartk.ne.type.NamedEntityMention;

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
	 * mention type it learns. Jars are stored in this order.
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
		for (Object[] model : TOKEN_MODELS) {
			@SuppressWarnings("unchecked")
			Class<? extends AnalysisComponent> annotator = (Class<? extends AnalysisComponent>) model[1];
			File outputDir = new File(workDir, (String) model[0]);
			AnalysisEngine trainer = AnalysisEngineFactory.createEngine(annotator,
					DirectoryDataWriterFactory.PARAM_OUTPUT_DIRECTORY, outputDir.getPath(),
					DefaultSequenceDataWriterFactory.PARAM_DATA_WRITER_CLASS_NAME,
					MalletCrfStringOutcomeDataWriter.class.getName());
			entries.put((String) model[0], train(manager, trainer, new File(trainingDir, (String) model[2]),
					(String) model[3], (String) model[3], outputDir));
		}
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
		AnalysisEngine trainer = AnalysisEngineFactory.createEngine(CustomTokenEntityAnnotator.class,
				DirectoryDataWriterFactory.PARAM_OUTPUT_DIRECTORY, outputDir.getPath(),
				DefaultSequenceDataWriterFactory.PARAM_DATA_WRITER_CLASS_NAME,
				MalletCrfStringOutcomeDataWriter.class.getName(),
				"TrainingParams", EngineUtil.marshallTrainingOptions(trainingOptions));
		FileUtils.writeByteArrayToFile(model, train(manager, trainer, text, "Name", resource.getName(), outputDir));
	}

	/**
	 * Runs the training engine on each document of the text, with its mentions marked by the tag as
	 * mentions of the type, then ClearTK's trainer.
	 * 
	 * @return the packaged model jar
	 */
	private static byte[] train(AnalysisEngineManagerImpl manager, AnalysisEngine trainer, File text, String tag,
			String mentionType, File outputDir) throws Exception {
		for (String line : FileUtils.readLines(text, "UTF-8")) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			JCas jCas = JCasFactory.createJCas();
			List<int[]> spans = new ArrayList<int[]>();
			StringBuilder document = new StringBuilder();
			Matcher mention = MENTION.matcher(line);
			int last = 0;
			while (mention.find()) {
				document.append(line, last, mention.start());
				if (mention.group(1).equals(tag)) {
					spans.add(new int[] { document.length(), document.length() + mention.group(2).length() });
				}
				document.append(mention.group(2));
				last = mention.end();
			}
			jCas.setDocumentText(document.append(line.substring(last)).toString());
			AnnotationExample.annotate(manager, "POS", jCas, new TreeSet<String>());
			for (int[] span : spans) {
				NamedEntityMention namedEntityMention = new NamedEntityMention(jCas, span[0], span[1]);
				namedEntityMention.setMentionType(mentionType);
				namedEntityMention.addToIndexes();
			}
			trainer.process(jCas);
		}
		trainer.collectionProcessComplete();
		trainer.destroy();
		JarClassifierBuilder.trainAndPackage(outputDir);
		return FileUtils.readFileToByteArray(JarClassifierBuilder.getModelJarFile(outputDir));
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
