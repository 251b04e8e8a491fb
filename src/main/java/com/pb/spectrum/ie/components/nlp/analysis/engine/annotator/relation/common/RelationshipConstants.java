package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common;

// This is the constant file for all the Strings & Numerical constants used in 
// the Relation Extraction Module

public class RelationshipConstants {

	// Here are some feature name used to calculate the feature for the particular entity
	// 	distance : the distance parameter defines the distance between the entity 1 and entity 2
	public static final String DISTANCE_FEATURE_NAME = "distance";

	//	order : the order of entity 1 and entity 2
	public static final String ORDER_FEATURE_NAME = "order";

	// pos : the POS tag of the entity's starting word. 
	public static final String POS_FEATURE_NAME = "Fpos";

	// ENTITY_TYPE_FEATURE_NAME_ENCODING : these are the constants related to the type of entity. 
	public static final String ENTITY_TYPE_FEATURE_NAME_ENCODING_1 = "Entity Type 1";

	public static final String ENTITY_TYPE_FEATURE_NAME_ENCODING_2 = "Entity Type 2";
	
	public static final String ENTITY_TYPE_FEATURE_NAME_ENCODING_3 = "Entity Type 3";
	
	public static final String ENTITY_TYPE_FEATURE_NAME_ENCODING_4 = "Entity Type 4";
	
	// Negative relationship determined by the Detector module
	public static final String NEGATIVE_REL_DET="Negative";
	// Negative relationship determined by the classifier module
	public static final String NEGATIVE_REL="negative";
	
	public static final String WORK_REL="Work_For";
	
	public static final String LIVE_IN_REL="Live_In";
	
	public static final String ORGBASEDIN_REL="OrgBased_In";
	
	// Is Name entity type/NER tag
	public static final String ENTITY_TYPE_NAME = "Name";
	// Is Company entity type/NER tag
	public static final String ENTITY_TYPE_COMPANY = "Company";
	// Is Location entity type/NER tag
	public static final String ENTITY_TYPE_LOCATION ="Location";
	// Total possible tag count.
	public static final int MAX_TAGS=37;
	
	// This is the name of the type that get's populated by the first relation extraction annotator
	public static final String RELATIONSHIP_ANNOTATOR_TYPE_NAME="RelationshipCluster1Info";
	
	// False string
	public static final String FALSE="false";
	
	// Null value for type system
	public static final String NULL="null";
	
	// This is the name which is used when the final output goes to RelationField 
	public static final String RELATIONSHIP_OUTPUT_FIELD_NAME="Relationship";
	
	// This is the name which is used when the final output goes to RelationTypeField 
	public static final String RELATIONSHIP_TYPE_OUTPUT_FIELD_NAME="Type";
	
	// This is the name which is used when the final output goes to Entity1Field 
	public static final String ENTITY1_OUTPUT_FIELD_NAME="Entity1";
	
	// This is the name which is used when the final output goes to Entity2Field 
	public static final String ENTITY2_OUTPUT_FIELD_NAME="Entity2";
	
	// This is the name which is used when the final output goes to Entity1TypeField
	public static final String ENTITY1TYPE_OUTPUT_FIELD_NAME="Entity1Type";
	
	// This is the name which is used when the final output goes to Entity2TypeField 
	public static final String ENTITY2TYPE_OUTPUT_FIELD_NAME="Entity2Type";
	
	// This is the name which is used when the final output goes to Entity List
	public static final String ENTITY_LIST = "EntityList";
	
	// This is the name which is used to display entity with tag Name
	public static final String ENTITY_NAME_DISPLAY = "Person";
	
	// This is the name which is used to display entity with tag Company
	public static final String ENTITY_COMPANY_DISPLAY = "Organization";
	
	// This is the option with which the user can select the flat output
	public static final String FLAT_OUTPUT_OPTION = "FlatOutput";
	
	// Display names of the relation types
	public static final String WORK_FOR_DISPLAY_NAME="AffiliatedWith";
	
	public static final String LIVE_IN_DISPLAY_NAME="LivesIn";
	
	public static final String ORG_BASED_IN_DISPLAY_NAME="OrgBasedIn";
	
	public static final String LOCATED_IN_DISPLAY_NAME ="LocatedIn";
	
	/**
	 * The two spellings differ only in case, mirroring NEGATIVE_REL_DET and NEGATIVE_REL, because
	 * the detector and the classifier spell negative differently.
	 */
	public static final String NEGATIVE_DISPLAY_NAME ="Negative";
	
	public static final String NEGATIVE_DISPLAY_NAME_ALT="negative";
	
	/**
	 * These three must equal the simple class names of the annotators, because RelationshipManager
	 * compares them with the caller's getClass().getSimpleName(). If a class is renamed without a
	 * matching change here, it gets no covered pairs.
	 */
	public static final String CLUSTER1_ANNOTATOR_NAME="RelationshipCluster1Annotator";

	public static final String CLUSTER2_ANNOTATOR_NAME="RelationshipCluster2Annotator";
	
	/**
	 * This must match RelationshipDetectionAnnotator exactly, since that class passes its own
	 * simple name for every pair.
	 */
	public static final String DETECTION_ANNOTATOR_NAME="RelationshipDetectionAnnotator";
	
	/**
	 * Any of these four spellings means the option is off. DISABLE_OPTION_STRING_2 has the same
	 * value as FALSE.
	 */
	public static final String DISABLE_OPTION_STRING_1="N";
	
	public static final String DISABLE_OPTION_STRING_2="false";
	
	public static final String DISABLE_OPTION_STRING_3="No";
	
	public static final String DISABLE_OPTION_STRING_4="F";
	
	/**
	 * These name the settings that enable custom NER models for relationships and that name the
	 * person, organization and location models.
	 */
	public static final String ENABLE_CUSTOM_NER_FOR_RELATIONSHIP="enableCustomNERforRelation";
	
	public static final String CUSTOM_PERSON_NAME="customPersonModelName";
	
	public static final String CUSTOM_ORG_NAME="customOrganizationModelName";
	
	public static final String CUSTOM_LOCATION_NAME="customLocationModelName";
}
