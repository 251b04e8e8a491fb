/*
 * Holds one cluster-1 relation prediction in the CAS as an annotation with a single string
 * feature, clusterprediction, whose text RelationshipCluster1Annotator writes over a sentence's
 * span. The class registers itself with JCasRegistry when it loads. Its getter and setter read and
 * write the feature through the low-level CAS by the annotation's address, using the feature code
 * that RelationshipCluster1Info_Type looks up.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * A CAS annotation type that contains information about Cluster1Predictions
 * 
 */
public class RelationshipCluster1Info extends Annotation {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry
			.register(RelationshipCluster1Info.class);
	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	/*
	 * (non-Javadoc)
	 * @see org.apache.uima.jcas.cas.TOP#getTypeIndexID()
	 */
	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Never called. Disable default constructor
	 */
	protected RelationshipCluster1Info() {
		/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 */
	public RelationshipCluster1Info(int addr, TOP_Type type) {
		// Used by the CAS when it wraps an existing feature structure at address addr.
		super(addr, type);
		readObject();
	}

	/**
	 * Creates a new annotation whose begin and end the caller must set; the annotator sets both to
	 * the sentence bounds before adding it to the indexes.
	 */
	public RelationshipCluster1Info(JCas jcas) {
		super(jcas);
		readObject();
	}

	public RelationshipCluster1Info(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}

	/**
	 * Write your own initialization here
	 */
	private void readObject() {/* default - does nothing empty block */
	}

	/**
	 * getter for clusterprediction - gets
	 */
	public String getClusterprediction() {
		// When feature checking is on and the loaded type system lacks clusterprediction,
		// throwFeatMissing reports it instead of reading with an invalid feature code.
		if (RelationshipCluster1Info_Type.featOkTst
				&& ((RelationshipCluster1Info_Type) jcasType).casFeat_clusterprediction == null) {
			jcasType.jcas
					.throwFeatMissing(
							"clusterprediction",
							"com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster1Info");
		}
		return jcasType.ll_cas.ll_getStringValue(addr,
				((RelationshipCluster1Info_Type) jcasType).casFeatCode_clusterprediction);
	}

	/**
	 * setter for clusterprediction - sets
	 */
	public void setClusterprediction(String v) {
		// Same check as the getter, so a missing feature is reported before any write.
		if (RelationshipCluster1Info_Type.featOkTst
				&& ((RelationshipCluster1Info_Type) jcasType).casFeat_clusterprediction == null) {
			jcasType.jcas
					.throwFeatMissing(
							"clusterprediction",
							"com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster1Info");
		}
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((RelationshipCluster1Info_Type) jcasType).casFeatCode_clusterprediction,
						v);
	}
}
