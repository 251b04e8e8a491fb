/*
 * Maps a named entity mention's type to the entity type the relationship annotators expect.
 * Mentions whose type matches the configured custom person, organization or location model name
 * become "Name", "Company" or "Location". The on/off switch and the three model names are read
 * once from PropertyLoader at construction. Callers other than the three relationship annotators
 * always get the mention type unchanged.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import com.pb.spectrum.ie.components.nlp.common.configuration.PropertyLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cleartk.ne.type.NamedEntityMention;

public class CustomNLPResourceTypeDetector {

    private boolean enableCustomRelationship;

    private String customPersonName;

    private String customLocationName;

    private PropertyLoader propertyLoader;

    private String customOrgName;

    private static final Log log = LogFactory
            .getLog(CustomNLPResourceTypeDetector.class);



    /**
     * If reading any property throws, all four settings fall back together and custom mapping is
     * off. With the default names every match maps a type to itself.
     */
    public CustomNLPResourceTypeDetector() {
        try {
            this.enableCustomRelationship = Boolean.valueOf(PropertyLoader
                    .getInstance().getProperty("enableCustomNERforRelation",
                            "false"));
            this.customPersonName = PropertyLoader.getInstance().getProperty(
                    "customPersonModelName", "Name");
            this.customOrgName = PropertyLoader.getInstance().getProperty(
                    "customOrganizationModelName", "Company");
            this.customLocationName = PropertyLoader.getInstance().getProperty(
                    "customLocationModelName", "Location");
        } catch (Exception e) {
            this.enableCustomRelationship = false;
            this.customPersonName = "Name";
            this.customOrgName = "Company";
            this.customLocationName = "Location";
        }

    }

    /**
     * callingClassName is compared exactly against three annotator names. For example, with custom
     * mapping enabled and customPersonModelName "Person", a "Person" mention yields "Name" for
     * RelationshipDetectionAnnotator but stays "Person" for any other caller.
     */
    public String getEntityType(NamedEntityMention namedEntityMention,
            String callingClassName) {
        String entityType;
        if ( callingClassName.equals("RelationshipCluster1Annotator") ||
        		callingClassName.equals("RelationshipCluster2Annotator") ||
        		callingClassName.equals("RelationshipDetectionAnnotator")) {
            if (!enableCustomRelationship) {
                return namedEntityMention.getMentionType();
            } else {
                // Person is checked first, then organization, then location, so if two configured
                // names are equal, the earlier target wins.
                if (namedEntityMention.getMentionType().equals(customPersonName)) {
                    entityType = "Name";
                    log.debug("Custom Person Called");
                } else if (namedEntityMention.getMentionType().equals(
                        customOrgName)) {
                    entityType = "Company";
                    log.debug("Custom Org Called");
                } else if (namedEntityMention.getMentionType().equals(
                        customLocationName)) {
                    entityType = "Location";
                    log.debug("Custom Loc Called");
                } else {
                    entityType = namedEntityMention.getMentionType();
                }
            }
        } else {
            entityType = namedEntityMention.getMentionType();
        }
        return entityType;
    }

}
