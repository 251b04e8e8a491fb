/*
 * Loads the built-in NLP resources from XML files on the classpath. Each resource is indexed by
 * the short and the full type names of the annotations it produces, and resources added later are
 * indexed the same way. initializeFromResource must run before lookups find built-in resources; it
 * reads a list file naming the resource files, then unmarshals each listed file. When two
 * resources claim the same name, the one put last replaces the earlier mapping in that map.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResource;
import com.pb.spectrum.ie.components.nlp.common.resource.AnnotationResourceMetadata;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPPhase;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.components.nlp.common.resource.ProcessingResource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Manager class for NLP resource XML parsing.
 */
public class NLPResourceEntityManager {

	/**
	 * Name of the XML listing the default processing resources.
	 */
	private final String defaultResourceXML = "ProcessingResourceList.xml";

	/**
	 * Prefixed to both the list file and each listed file name by plain concatenation, so the
	 * trailing slash is required.
	 */
	private final String resourceLocation = "com/pb/spectrum/ie/processingresources/";
	
	/**
	 * Keyed by short annotation name; this map is read when getDefaultNLPResource is called with
	 * false.
	 */
	private Map<String, NLPResource> defaultAnnotationMap;
	
	/**
	 * Keyed by the annotation type from AnnotationResourceMetadata; this map is read when
	 * getDefaultNLPResource is called with true.
	 */
	private Map<String, NLPResource> defaultFullAnnotationNameMap;

	
	private List<NLPResource> nlpResources;
	
	/**
	 * Short names of built-in annotations in load order. Duplicates are kept, and resources added
	 * later are never listed here.
	 */
	private List<String> defaultAnnotations = new ArrayList<String>();

	public NLPResourceEntityManager(){
		defaultAnnotationMap = new ConcurrentHashMap<String, NLPResource>();
		defaultFullAnnotationNameMap = new HashMap<String, NLPResource>();
		nlpResources = new ArrayList<NLPResource>();
	}
	
	/**
	 * Calling this twice appends every annotation name to defaultAnnotations a second time and
	 * puts the same map entries again.
	 */
	public void initializeFromResource() throws JAXBException {
		ArrayList<String> files = getProcessingResourcesLocation();
		for (String fileName : files) {
			ProcessingResource resource = EngineUtil
					.createProcessingResource(resourceLocation
							+ fileName);

			populateAnnotationMaps(resource);
		}
	}

	/**
	 * Returns null when the name is absent from the chosen map.
	 */
	public NLPResource getDefaultNLPResource(String annotationName, boolean isFullAnnotationName){
		NLPResource nlpResource = null;
		if(isFullAnnotationName){
			nlpResource =  defaultFullAnnotationNameMap.get(annotationName);
		}
		else{
			nlpResource =  defaultAnnotationMap.get(annotationName);
		}

		return nlpResource;
	}
	
	public void addAnalysisEngineResource(NLPResource nlpResource){
		for (AnnotationResource annotationResource : nlpResource.getResourceType()
				.getAnnotations()) {
			defaultAnnotationMap.put(annotationResource.getAnnotation(), nlpResource);
			// Every annotation of the resource must be an AnnotationResourceMetadata, or this cast
			// throws ClassCastException.
			defaultFullAnnotationNameMap.put(((AnnotationResourceMetadata) annotationResource).getAnnotationType(), nlpResource);
		}
	}
	
	public void removeAnalysisEngineResource(NLPResource nlpResource){
		for (AnnotationResource annotationResource : nlpResource.getResourceType()
				.getAnnotations()) {
			// The two-argument remove deletes an entry only if the key still maps to this
			// resource, so a resource that has since replaced the mapping stays registered.
			defaultAnnotationMap.remove(annotationResource.getAnnotation(), nlpResource);
			defaultFullAnnotationNameMap.remove(((AnnotationResourceMetadata) annotationResource).getAnnotationType(), nlpResource);
		}
	}
	
	/**
	 * The list file's processingResources entries are plain file names, resolved later under
	 * resourceLocation.
	 */
	private ArrayList<String> getProcessingResourcesLocation()
			throws JAXBException {
		InputStream stream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(resourceLocation + defaultResourceXML);
		JAXBContext context = JAXBContext
				.newInstance(ProcessingResourceList.class);
		Unmarshaller unMarshaller = context.createUnmarshaller();
		return ((ProcessingResourceList) unMarshaller.unmarshal(stream))
				.getProcessingResources();
	}

	private void populateAnnotationMaps(ProcessingResource resource) {
		for (NLPPhase nlpPhase : resource.getNlpPhases()) {
			nlpResources.addAll(nlpPhase.getNlpResources());
			for (NLPResource nlpResource : nlpPhase.getNlpResources()) {
				for (AnnotationResource annotationResource : nlpResource.getResourceType()
						.getAnnotations()) {
					defaultAnnotationMap.put(annotationResource.getAnnotation(), nlpResource);
					defaultFullAnnotationNameMap.put(((AnnotationResourceMetadata) annotationResource).getAnnotationType(), nlpResource);
					defaultAnnotations.add(annotationResource.getAnnotation());
				}
			}
		}
	}

	public List<String> getDefaultAnnotions(){
		return defaultAnnotations;
	}

	public Map<String, NLPResource> getDefaultAnnotationMap() {
		return defaultAnnotationMap;
	}

	
}
