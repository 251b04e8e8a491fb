/*
 * Creates engine descriptions for model-backed resources. It fills the parameter list with
 * annotation, dependent-annotation and configuration pairs, then appends annotation feature pairs
 * and, for custom resources, marshalled training options. It builds the description and, when the
 * resource names a model location, binds an external model resource to it. Model paths point
 * inside a data jar, found by scanning a folder under the parent of the working directory at
 * construction and again whenever the jar location is set. Both create and
 * prepareConfigurationParams read the resolved jar path from a shared field.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.impl;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.EngineUtil;
import com.pb.spectrum.ie.components.nlp.common.resource.AbstractNLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResource;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResourceMetadata;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.model.AbstractModelResource;
import com.pb.spectrum.ie.entity.feature.generator.FeatureAbstractFactory;
import com.pb.spectrum.ie.training.model.TrainingOptions;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.fit.factory.ExternalResourceFactory;
import org.apache.uima.resource.SharedResourceObject;
import org.apache.uima.util.InvalidXMLException;

/**
 * Factory implementation class for creating analysis engine with model.
 */
public class ModelEngineFactory extends AbstractEngineFactory implements
		EngineFactory {

	/**
	 * Relative to the parent of the working directory. The leading and trailing slashes are needed
	 * because it is appended directly to that parent path.
	 */
	private String modelJarLocation = "/modules/iem/data/";
	/**
	 * Absolute, forward-slashed path of the matched data jar. It stays empty when nothing matches,
	 * which yields URLs of the form jar:file:!/ followed by the entry.
	 */
	private String modelJarAbsoluteLocation = "";

	private FeatureAbstractFactory featureAbstractFactory;

	/**
	 * The data jar is looked up here, against the working directory at construction time.
	 */
	public ModelEngineFactory() {
		modelJarAbsoluteLocation();
	}

	@Override
	public boolean accepts(NLPResource nlpResource) {
		return AbstractModelResource.class.isAssignableFrom(nlpResource
				.getClass());
	}

	@Override
	public AnalysisEngineDescription create(NLPResource resource)
			throws EngineInitializationException {
		AbstractModelResource modelResource = (AbstractModelResource) resource;
		ArrayList<Object> paramList = new ArrayList<Object>();
		// Order matters: annotation, dependent-annotation and configuration pairs come first, then
		// feature pairs and training options, all as name/value entries.
		fillParamList(modelResource, paramList);
		updateFeatureParams(modelResource, paramList);

		AnalysisEngineDescription engineDescription = createAnalyisEngine(
				modelResource, paramList);

		// With no resource location, the description is returned without a bound model resource.
		if (modelResource.getResourceLocation() != null) {
			Class<? extends SharedResourceObject> modelResourceClass = createModelResource(modelResource);
			URL modelURL;

			try {
				// Example: jar /opt/modules/iem/data/data-x.jar and location models/ner.bin give
				// jar:file:/opt/modules/iem/data/data-x.jar!/models/ner.bin.
				modelURL = new URL("jar:file:" + modelJarAbsoluteLocation
						+ "!/" + modelResource.getResourceLocation());
				// Registers the loaded model class as an external resource bound to the key
				// returned by getModelType. The jar URL string is its data location.
				ExternalResourceFactory.createDependencyAndBind(
						engineDescription, modelResource.getModelType(),
						modelResourceClass, modelURL.toString());
			} catch (InvalidXMLException e) {

				throw new EngineInitializationException(e);
			} catch (MalformedURLException e) {
				throw new EngineInitializationException(
						"Data files not found. Please check modules folder "
								+ modelJarLocation + e);
			}

		}

		return engineDescription;

	}

	public void modelJarAbsoluteLocation() {

		// The base is the parent of the working directory, so the result depends on where the
		// process was started.
		String parentDir = new File("").getAbsoluteFile().getParentFile()
				.getAbsolutePath();
		File[] files = new File(parentDir + modelJarLocation)
				.listFiles(new FilenameFilter() {

					@Override
					public boolean accept(File dir, String name) {

						// Any entry whose name starts with "data" qualifies. If several do,
						// listFiles order picks one, and that order is not guaranteed.
						return (name.startsWith("data"));
					}
				});

		// A missing folder gives null and no match gives an empty array; in both cases the
		// previous value is kept. Backslashes become forward slashes so Windows paths fit the
		// jar:file: URL.
		if (files != null && files.length > 0) {
			modelJarAbsoluteLocation = files[0].getAbsolutePath().replace('\\',
					'/');
		}
	}

	public String getModelJarLocation() {
		return modelJarLocation;
	}

	/**
	 * Re-resolves the jar immediately. The new folder replaces the constructor's result only if it
	 * contains a match.
	 */
	public void setModelJarLocation(String modelJarLocation) {
		this.modelJarLocation = modelJarLocation;
		modelJarAbsoluteLocation();
	}

	/**
	 * Setter method for FeatureAbstractFactory.
	 * 
	 * @param featureAbstractFactory
	 */
	public void setFeatureAbstractFactory(
			FeatureAbstractFactory featureAbstractFactory) {
		this.featureAbstractFactory = featureAbstractFactory;
	}

	/**
	 * For each annotation that has features, appends one feature-type and feature-name pair per
	 * feature. The two lists are paired by position.
	 */
	private void updateFeatureParams(AbstractModelResource modelResource,
			ArrayList<Object> paramList)
			throws EngineInitializationException {
		List<AnnotationResource> annotations = modelResource.getResourceType()
				.getAnnotations();
		for (AnnotationResource annotationResource : annotations) {
			List<String> features = annotationResource.getFeatures();
			if (features != null && features.size() > 0) {
				List<String> featureTypes = ((AnnotationResourceMetadata) annotationResource)
						.getFeatureTypes();
				// featureTypes needs at least as many entries as features, otherwise next throws
				// NoSuchElementException. The cast requires AnnotationResourceMetadata.
				Iterator<String> featureTypesIterator = featureTypes.iterator();
				for (String feature : features) {
					paramList.add(featureTypesIterator.next());
					paramList.add(feature);
				}
			}
		}

		// Custom resource types also get a TrainingParams parameter. Its value is the resource's
		// training features marshalled by EngineUtil, and a JAXB failure becomes
		// EngineInitializationException.
		if (modelResource.getResourceType().isCustom()) {
			paramList.add("TrainingParams");
			TrainingOptions trainingOptions = new TrainingOptions();
			trainingOptions.setTrainingFeatures(modelResource
					.getTrainingFeatures());
			try {
				paramList.add(EngineUtil.marshallTrainingOptions(trainingOptions));
			} catch (JAXBException e) {
				throw new EngineInitializationException(e);
			}
		}
	}

	/**
	 * Loads the model class by name with an unchecked cast. A missing class becomes
	 * EngineInitializationException.
	 */
	@SuppressWarnings("unchecked")
	private Class<? extends SharedResourceObject> createModelResource(
			AbstractModelResource modelResource)
			throws EngineInitializationException {
		Class<? extends SharedResourceObject> modelResourceClass = null;
		try {
			modelResourceClass = (Class<? extends SharedResourceObject>) Class
					.forName(modelResource.getModelClassName());
		} catch (ClassNotFoundException e) {
			throw new EngineInitializationException("Class not found"
					+ modelResource.getModelClassName(), e);
		}
		return modelResourceClass;
	}

	/**
	 * Overrides the base hook that fillParamList calls, so model resources get path rewriting for
	 * two keys.
	 */
	@Override
	protected void prepareConfigurationParams(AbstractNLPResource nlpResource,
			List<Object> paramList) {

		if (nlpResource.getConfigurationParams() != null) {
			for (Map.Entry<String, String> entry : nlpResource
					.getConfigurationParams().entrySet()) {
				paramList.add(entry.getKey());
				// For non-custom resources these two keys point inside the data jar: value
				// models/c.jar becomes jar:file: plus the jar path plus !/models/c.jar. Custom
				// resources keep the value as given, and every other key is copied unchanged.
				if (entry.getKey().equals("classifierJarPath")
						|| entry.getKey().equals("sentenceModelPath")) {
					if (!nlpResource.getResourceType().isCustom()) {
						paramList.add("jar:file:"
								+ modelJarAbsoluteLocation
								+ "!/"
								+ entry.getValue());

					} else {
						paramList.add(entry.getValue());
					}

				} else {

					paramList.add(entry.getValue());
				}
			}
		}
	}

}
