/*
 * Resolves an annotation name to its default NLP resource, then lends, takes back, registers and
 * removes the pooled UIMA analysis engines for that resource. Each lookup by annotation goes
 * through the entity manager's short-name map. Engines are borrowed from and returned to the
 * engine pool, keyed by that same resource. Dependencies are resolved through the full-type-name
 * map, and for the names-only query through the resource manager, which may swap in custom models.
 * The collaborators arrive only through setters and none is created here, so each must be set
 * before the methods that use it run.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import com.pb.spectrum.ie.components.nlp.analysis.engine.AnalysisEngineManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineAbstractFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineMetadata;
import com.pb.spectrum.ie.components.nlp.analysis.engine.pool.EnginePoolManager;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResource;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.training.model.ModelException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.uima.analysis_engine.AnalysisEngine;

/**
 * Class can be used to retrieve the model for which the processing resources
 * needs to be taken.
 */
public class AnalysisEngineManagerImpl implements AnalysisEngineManager {

	/**
	 * Holds the annotation-to-resource maps. Every public operation here starts by looking up or
	 * changing them.
	 */
	private NLPResourceEntityManager nlpResourceEntityManager;

	private EngineAbstractFactory engineAbstractFactory;

	/**
	 * Lends engines per NLP resource, so the borrow here and the later return must present the
	 * same resource as the key.
	 */
	private EnginePoolManager enginePoolManager;
	
	private ModelPoolManager modelPoolManager;
	
	/**
	 * Read only by getDependentAnnotationNames, where it decides whether a dependency resolves to
	 * a custom model.
	 */
	private NLPResourceManager nlpResourceManager;

	public NLPResourceManager getNLPResourceManager() {
		return nlpResourceManager;
	}

	public void setNLPResourceManager(NLPResourceManager nlpResourceManager) {
		this.nlpResourceManager = nlpResourceManager;
	}

	public NLPResourceEntityManager getNlpResourceEntityManager() {
		return nlpResourceEntityManager;
	}

	public void setNlpResourceEntityManager(
			NLPResourceEntityManager nlpResourceEntityManager) {
		this.nlpResourceEntityManager = nlpResourceEntityManager;
	}

	public EngineAbstractFactory getEngineAbstractFactory() {
		return engineAbstractFactory;
	}

	public void setEngineAbstractFactory(
			EngineAbstractFactory engineAbstractFactory) {
		this.engineAbstractFactory = engineAbstractFactory;
	}

	public EnginePoolManager getEnginePoolManager() {
		return enginePoolManager;
	}

	public void setEnginePoolManager(EnginePoolManager enginePoolManager) {
		this.enginePoolManager = enginePoolManager;
	}

	public ModelPoolManager getModelPoolManager() {
		return modelPoolManager;
	}

	public void setModelPoolManager(ModelPoolManager modelPoolManager) {
		this.modelPoolManager = modelPoolManager;
	}

	/**
	 * @see com.pb.spectrum.ie.components.nlp.analysis.engine.AnalysisEngineManager#getDefaultAnalysisEngineForAnnotation
	 * (java.lang.String, boolean)
	 */
	@Override
	public EngineMetadata getDefaultAnalysisEngineForAnnotation(
			String annotationName, boolean includeDependency)
			throws EngineInitializationException {
		// The metadata is returned only when a resource is found; an unknown name throws instead
		// of returning an empty object.
		EngineMetadata engineMetadata = new EngineMetadata();
		// Passing false looks the name up by short annotation name, not by full type name.
		NLPResource nlpResource = nlpResourceEntityManager
				.getDefaultNLPResource(annotationName, false);
		if (nlpResource != null) {
			engineMetadata.setName(nlpResource.getName());
			// An engine is taken from the pool here. The caller hands it back through
			// releaseAnalysisEngine with the same annotation name, because release finds the pool
			// key by looking the name up again.
			engineMetadata.setAnalysisEngine(enginePoolManager
					.borrowEngine(nlpResource));
			engineMetadata
					.setAnnotations(nlpResource.getResourceType()
							.getAnnotations());
			// Dependencies are looked up only on request, which costs one extra map lookup per
			// dependency.
			if (includeDependency) {
				updateDependentAnnotations(engineMetadata, nlpResource);
			}
			return engineMetadata;
		} else {
			throw new EngineInitializationException(
					"No analysis engine available for annotation : "
							+ annotationName);

		}

	}

	/**
	 * @see com.pb.spectrum.ie.components.nlp.analysis.engine.AnalysisEngineManager#releaseAnalysisEngine(
	 * java.lang.String, org.apache.uima.analysis_engine.AnalysisEngine)
	 */
	@Override
	public void releaseAnalysisEngine(String annotationName,
			AnalysisEngine analysisEngine) {
		// The pool key is worked out again from the name, so the name must still map to the
		// resource the engine was borrowed under.
		NLPResource nlpResource = nlpResourceEntityManager
				.getDefaultNLPResource(annotationName, false);
		enginePoolManager.returnEngine(nlpResource, analysisEngine);

	}

	/**
	 * @see com.pb.spectrum.ie.components.nlp.analysis.engine.AnalysisEngineManager#getDependentAnnotationNames(
	 * java.lang.String)
	 */
	@Override
	public List<String> getDependentAnnotationNames(String annotationName)
			throws EngineInitializationException {
		// Holds the annotation names of each dependency's resource, in map iteration order. A
		// known annotation with no dependencies yields an empty list, while an unknown one throws.
		List<String> annotations = new ArrayList<String>();
		NLPResource nlpResource = nlpResourceEntityManager
				.getDefaultNLPResource(annotationName, false);
		if (nlpResource != null) {
			if (nlpResource.getDependentAnnotations() != null) {
				Map<String, String> annotationMap = nlpResource
						.getDependentAnnotations();
				for (Map.Entry<String, String> entry : annotationMap.entrySet()) {
					//Get the Full Resource attributes from the custom resource
					NLPResource intermediateNLPResource = null;
					// The requesting annotation name is passed on because NLPResourceManager uses
					// it to decide whether custom person, organization or location models may
					// stand in. For example, with custom relations enabled, a "Name" dependency of
					// RelationshipDetectionAnnotator resolves to the resource registered under
					// customPersonModelName.
					intermediateNLPResource = nlpResourceManager.getCustomResource(entry, intermediateNLPResource, annotationName, 
							nlpResourceEntityManager);
					for (AnnotationResource annotationResource : intermediateNLPResource
							.getResourceType().getAnnotations()) {
						annotations.add(annotationResource.getAnnotation());
					}
				}
			}
			return annotations;
		} else {
			throw new EngineInitializationException(
					"No analysis engine available for annotation : "
							+ annotationName);

		}
	}

	/**
	 * The map's values are full annotation type names, so each is looked up with true; the keys
	 * are never read.
	 */
	private void updateDependentAnnotations(EngineMetadata engineMetadata,
			NLPResource nlpResource) {
		Map<String, String> annotations = nlpResource
				.getDependentAnnotations();
		if (annotations != null) {
			List<AnnotationResource> dependentAnnotations = new ArrayList<AnnotationResource>();
			for (Map.Entry<String, String> entry : annotations.entrySet()) {
				NLPResource dependentResource = nlpResourceEntityManager
						.getDefaultNLPResource(entry.getValue(), true);
				dependentAnnotations.addAll(dependentResource.getResourceType().getAnnotations());
			}

			// The dependent list is set only when it is non-empty, so metadata without
			// dependencies keeps whatever default EngineMetadata has.
			if (dependentAnnotations.size() > 0) {
				engineMetadata.setDependentAnnotations(dependentAnnotations);
			}
		}
	}
	
	@Override
	public void addAnalysisEngine(String annotationName, NLPResource nlpResource){
		// A null resource is ignored. Otherwise the resource is registered under each of its
		// annotations' short and full names, replacing any earlier mapping; annotationName is not
		// read.
		if(nlpResource != null){
			nlpResourceEntityManager.addAnalysisEngineResource(nlpResource);
		}		
	}
	
	@Override
	public void removeAnalysisEngine(String annotationName){
		NLPResource nlpResource = nlpResourceEntityManager
				.getDefaultNLPResource(annotationName, false);
		// Only custom resources are unregistered and have their pooled engines deleted, so
		// built-in resources stay mapped.
		if(nlpResource != null && nlpResource.getResourceType().isCustom()){
			nlpResourceEntityManager.removeAnalysisEngineResource(nlpResource);
			enginePoolManager.deleteAnalysisEngine(nlpResource);
		}
		try {
            // The model is deleted by annotation name whether or not a custom resource was found,
            // and a ModelException never escapes this method.
            modelPoolManager.deleteModel(annotationName);
        } catch (ModelException e) {
            // Ignore exceptions for now.
        }        
	}
	
	@Override
	public List<String> getDefaultAnnotations(){
		// Returns the entity manager's own list, not a copy, so changes the caller makes show up
		// there too.
		return nlpResourceEntityManager.getDefaultAnnotions();
	}
}
