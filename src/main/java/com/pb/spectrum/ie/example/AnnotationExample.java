package com.pb.spectrum.ie.example;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineMetadata;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.CompositeEngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.DefaultEngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.EngineAbstractFactoryImpl;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.ModelEngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.impl.RuleEngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.AnalysisEngineManagerImpl;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.EngineUtil;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.NLPResourceEntityManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.NLPResourceManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.pool.EnginePoolManager;
import com.pb.spectrum.ie.components.nlp.common.configuration.PropertyLoader;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResource;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResourceMetadata;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.training.model.IEModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.jcas.JCas;

/**
 * The caller's part: joins the manager, factories and pools, runs an annotation and its
 * dependencies on a text file and prints what the annotation's engine produced.
 * <p>
 * Usage: AnnotationExample ANNOTATION TEXT_FILE [CUSTOM_RESOURCE MODEL_JAR]
 * <p>
 * With a custom resource file (a classpath path) and its trained model, the example adds the
 * resource, runs ANNOTATION (the custom annotation itself, or one that depends on it), removes the
 * custom annotation and asks for it again.
 */
public class AnnotationExample {

	/**
	 * The custom resource that the build trains a model for.
	 */
	public static final String PERSON_RESOURCE = "com/pb/spectrum/ie/custom/PersonResource.xml";

	public static void main(String[] args) throws Exception {
		ModelPoolManager modelPoolManager = new ModelPoolManager();
		AnalysisEngineManagerImpl manager = createManager(modelPoolManager);
		String text = FileUtils.readFileToString(new File(args[1]), "UTF-8");
		try {
			String custom = args.length > 3 ? addCustomResource(manager, modelPoolManager, args[2], new File(args[3]))
					: null;
			annotateAndPrint(manager, args[0], text);
			if (custom != null) {
				manager.removeAnalysisEngine(custom);
				System.out.println("Removed " + custom);
				try {
					manager.getDefaultAnalysisEngineForAnnotation(custom, false);
				} catch (EngineInitializationException e) {
					System.out.println(e.getMessage());
				}
			}
		} catch (EngineInitializationException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		} finally {
			manager.getEnginePoolManager().dispose();
		}
	}

	private static void annotateAndPrint(AnalysisEngineManagerImpl manager, String annotation, String text)
			throws Exception {
		JCas jCas = JCasFactory.createJCas();
		jCas.setDocumentText(text);
		for (String fullAnnotationName : annotate(manager, annotation, jCas, new TreeSet<String>())) {
			print(jCas, annotation, fullAnnotationName);
		}
	}

	/**
	 * Puts the model in the model pool under the resource's name and adds the resource.
	 * 
	 * @return the resource's annotation
	 */
	public static String addCustomResource(AnalysisEngineManagerImpl manager, ModelPoolManager modelPoolManager,
			String resourceFile, File model) throws Exception {
		NLPResource resource = EngineUtil.createProcessingResource(resourceFile).getNlpPhases().get(0)
				.getNlpResources().get(0);
		String annotation = resource.getResourceType().getAnnotations().get(0).getAnnotation();
		modelPoolManager.addModel(resource.getName(), new IEModel(model));
		manager.addAnalysisEngine(annotation, resource);
		return annotation;
	}

	/**
	 * Reads the default resources and joins the manager to the factories and pools.
	 */
	public static AnalysisEngineManagerImpl createManager(ModelPoolManager modelPoolManager) throws Exception {
		NLPResourceEntityManager entityManager = new NLPResourceEntityManager();
		entityManager.initializeFromResource();
		NLPResourceManager resourceManager = new NLPResourceManager();
		resourceManager.setNlpResourceEntityManager(entityManager);

		CompositeEngineFactory compositeFactory = new CompositeEngineFactory();
		List<EngineFactory> factories = Arrays.<EngineFactory> asList(compositeFactory, new ModelEngineFactory(),
				new RuleEngineFactory(), new DefaultEngineFactory());
		compositeFactory.setFactories(factories);
		EngineAbstractFactoryImpl engineAbstractFactory = new EngineAbstractFactoryImpl();
		engineAbstractFactory.setFactories(factories);

		EnginePoolManager enginePoolManager = new EnginePoolManager();
		enginePoolManager.setEngineAbstractFactory(engineAbstractFactory);
		enginePoolManager.setModelPoolManager(modelPoolManager);
		enginePoolManager.init();

		AnalysisEngineManagerImpl manager = new AnalysisEngineManagerImpl();
		manager.setNlpResourceEntityManager(entityManager);
		manager.setNLPResourceManager(resourceManager);
		manager.setEngineAbstractFactory(engineAbstractFactory);
		manager.setEnginePoolManager(enginePoolManager);
		manager.setModelPoolManager(modelPoolManager);
		return manager;
	}

	/**
	 * Runs the annotation's dependencies, each once and their own first, then its engine.
	 * 
	 * @return the UIMA types the annotation's engine produces
	 */
	public static List<String> annotate(AnalysisEngineManagerImpl manager, String annotation, JCas jCas,
			Set<String> done) throws Exception {
		for (String dependency : manager.getDependentAnnotationNames(annotation)) {
			if (done.add(dependency)) {
				annotate(manager, dependency, jCas, done);
			}
		}
		EngineMetadata metadata = manager.getDefaultAnalysisEngineForAnnotation(annotation, false);
		try {
			metadata.getAnalysisEngine().process(jCas);
		} finally {
			manager.releaseAnalysisEngine(annotation, metadata.getAnalysisEngine());
		}
		List<String> types = new ArrayList<String>();
		for (AnnotationResource annotationResource : metadata.getAnnotations()) {
			types.add(((AnnotationResourceMetadata) annotationResource).getFullAnnotationName());
		}
		return types;
	}

	/**
	 * One line per annotation of the type: its span, covered text and feature values. The score
	 * is shown only with enableConfidence on.
	 */
	private static void print(JCas jCas, String annotation, String fullAnnotationName) throws Exception {
		boolean showScore = Boolean.valueOf(PropertyLoader.getInstance().getProperty("enableConfidence"));
		Type type = jCas.getTypeSystem().getType(fullAnnotationName);
		for (AnnotationFS fs : jCas.getCas().getAnnotationIndex(type)) {
			StringBuilder line = new StringBuilder(annotation + " [" + fs.getBegin() + "," + fs.getEnd() + "] \""
					+ fs.getCoveredText() + "\"");
			for (Feature feature : type.getFeatures()) {
				String name = feature.getShortName();
				if (feature.getRange().isPrimitive() && !name.equals("begin") && !name.equals("end")
						&& (showScore || !name.equals("score")) && fs.getFeatureValueAsString(feature) != null) {
					line.append(" " + name + "=" + fs.getFeatureValueAsString(feature));
				}
			}
			System.out.println(line);
		}
	}
}
