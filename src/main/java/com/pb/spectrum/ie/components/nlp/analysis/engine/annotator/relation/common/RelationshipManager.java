/*
 * Decides whether an ordered pair of entity type strings is handled by the annotator whose simple
 * class name is passed in, by comparing strings for equality against RelationshipConstants values.
 * The detection annotator accepts every pairing of two different types among Name, Company and
 * Location, plus Location with Location. Cluster 1 accepts only the six mixed pairs, and cluster 2
 * accepts only Location with Location. Any other caller name yields false.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common;

// This class has a utility function findCoveredRelation which detects whether a pair of entity types
// is handled by a particular annotator or not
public class RelationshipManager {
	
	// callingClassName is the simple name of the calling annotator class.
	public boolean findCoveredRelation(String e1, String e2,String callingClassName){
		// Stays false unless a branch below matches, so unknown type strings or caller names
		// return false.
		boolean isCovered=false;
		// Both orders of each mixed pair are listed, so the answer does not depend on candidate
		// order; for example ("Company","Name") is covered just like ("Name","Company").
		if(callingClassName.equals(RelationshipConstants.DETECTION_ANNOTATOR_NAME)){
			if(e1.equals(RelationshipConstants.ENTITY_TYPE_NAME)&& e2.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)){
				isCovered=true;
				}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)&& e2.equals(RelationshipConstants.ENTITY_TYPE_NAME)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_NAME)&& e2.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)&& e2.equals(RelationshipConstants.ENTITY_TYPE_NAME)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)&& e2.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)&& e2.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)){
				isCovered=true;
			}		
			if(e1.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)&& e2.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)){
				isCovered=true;
			}
		}
		// The three caller names are distinct constants, so at most one of these blocks can set
		// the flag.
		if(callingClassName.equals(RelationshipConstants.CLUSTER1_ANNOTATOR_NAME)){
			if(e1.equals(RelationshipConstants.ENTITY_TYPE_NAME)&& e2.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)){
				isCovered=true;
				}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)&& e2.equals(RelationshipConstants.ENTITY_TYPE_NAME)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_NAME)&& e2.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)&& e2.equals(RelationshipConstants.ENTITY_TYPE_NAME)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)&& e2.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)){
				isCovered=true;
			}
			else if(e1.equals(RelationshipConstants.ENTITY_TYPE_COMPANY)&& e2.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)){
				isCovered=true;
			}
		}
		// Two Locations are covered here and by the detection annotator, but never by cluster 1.
		if(callingClassName.equals(RelationshipConstants.CLUSTER2_ANNOTATOR_NAME)){
			if(e1.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)&& e2.equals(RelationshipConstants.ENTITY_TYPE_LOCATION)){
				isCovered=true;
			}

		}
		
		return isCovered;
		
	}
}
