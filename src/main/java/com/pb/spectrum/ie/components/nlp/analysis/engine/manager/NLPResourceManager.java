/*
 * Picks the NLP resource that satisfies a dependency of an annotator. For the three relationship
 * annotators, it substitutes configured custom person, organization or location models when
 * enableCustomNERforRelation is true. Configuration is read once from PropertyLoader in the
 * constructor, with defaults on any failure. Lookups use the entity manager passed into each call,
 * not the injected field.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import com.pb.spectrum.ie.components.nlp.common.configuration.PropertyLoader;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NLPResourceManager {

    private PropertyLoader propertyLoader;

    private NLPResourceEntityManager nlpResourceEntityManager;

    private static final Log log = LogFactory.getLog(NLPResourceManager.class);

    private boolean enableCustomRelationship;

    private String customPersonName;

    private String customLocationName;

    private String customOrgName;

    /**
     * Recomputed at the start of every getCustomResource call and read only within that call.
     */
    private boolean isRelationship=false;

    public PropertyLoader getPropertyLoader() {
        return propertyLoader;
    }

    public void setPropertyLoader(PropertyLoader propertyLoader) {
        this.propertyLoader = propertyLoader;
    }

    public NLPResourceEntityManager getNlpResourceEntityManager() {
        return nlpResourceEntityManager;
    }

    public void setNlpResourceEntityManager(
            NLPResourceEntityManager nlpResourceEntityManager) {
        this.nlpResourceEntityManager = nlpResourceEntityManager;
    }

    /**
     * If any property read throws, all four settings reset to defaults together, so no custom
     * substitution happens.
     */
    public NLPResourceManager() {
        try {
            this.enableCustomRelationship = Boolean.valueOf(PropertyLoader.getInstance().getProperty("enableCustomNERforRelation", "false"));
            this.customPersonName = PropertyLoader.getInstance().getProperty("customPersonModelName", "Name");
            this.customOrgName = PropertyLoader.getInstance().getProperty("customOrganizationModelName", "Company");
            this.customLocationName = PropertyLoader.getInstance().getProperty("customLocationModelName", "Location");
        } catch (Exception e) {
            this.enableCustomRelationship = false;
            this.customPersonName = "Name";
            this.customOrgName = "Company";
            this.customLocationName = "Location";
        }

    }


    /**
     * The entry's value is a full annotation type name, and the incoming intermediateNLPResource
     * is overwritten on every path. Example: custom mapping on, annotator
     * RelationshipCluster1Annotator, value "Company", customOrganizationModelName "Org". The
     * resource registered under "Org" is returned if one exists, otherwise the one under
     * "Company", or null if neither exists.
     */
    public NLPResource getCustomResource(Map.Entry<String,String> entry, NLPResource intermediateNLPResource,
    		String annotationName, NLPResourceEntityManager nlpResourceEntityManager) {
    	isRelationship = annotationName.equals("RelationshipCluster1Annotator") || 
        		annotationName.equals("RelationshipCluster2Annotator") ||
        		annotationName.equals("RelationshipDetectionAnnotator");
    	if(enableCustomRelationship  && isRelationship) {
    		// A custom branch applies only when a resource is registered under the custom name, so
    		// an unregistered custom model falls through to the plain lookup by the entry's value.
    		if(entry.getValue().equals("Name")  && nlpResourceEntityManager
            		.getDefaultNLPResource(this.customPersonName, true)!=null) {
    			intermediateNLPResource = nlpResourceEntityManager
                		.getDefaultNLPResource(this.customPersonName, true);
    		}
    		else if(entry.getValue().equals("Company")  && nlpResourceEntityManager
            		.getDefaultNLPResource(this.customOrgName, true) != null) {
    			intermediateNLPResource = nlpResourceEntityManager
                		.getDefaultNLPResource(this.customOrgName, true);
    		}
    		else if(entry.getValue().equals("Location") && nlpResourceEntityManager
            		.getDefaultNLPResource(this.customLocationName, true) != null) {
    			intermediateNLPResource = nlpResourceEntityManager
                		.getDefaultNLPResource(this.customLocationName, true);
    		}
    		else {
    			intermediateNLPResource = nlpResourceEntityManager
                		.getDefaultNLPResource(entry.getValue(), true);
    		}
    		return intermediateNLPResource;
    	}
    	else {
    		return nlpResourceEntityManager
            		.getDefaultNLPResource(entry.getValue(), true);
    	    }
        }

}
