/*
 * Holds one cluster-2 relation prediction in the CAS as an annotation with one string feature,
 * cluster2prediction, which RelationshipCluster2Annotator fills with relation text over a
 * sentence's span. The class registers with JCasRegistry at load time. Its getter and setter go
 * through the low-level CAS by address, using the feature code that RelationshipCluster2Info_Type
 * resolves.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

public class RelationshipCluster2Info extends Annotation {
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(RelationshipCluster2Info.class);
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;

  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor */
  protected RelationshipCluster2Info() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator */
  public RelationshipCluster2Info(int addr, TOP_Type type) {
    // Called by the CAS to wrap an existing feature structure at address addr.
    super(addr, type);
    readObject();
  }
  
  /**
   * Begin and end must be set by the caller; the annotator uses the sentence bounds before adding
   * it to the indexes.
   */
  public RelationshipCluster2Info(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  public RelationshipCluster2Info(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** Write your own initialization here */
  private void readObject() {/*default - does nothing empty block */}
     
 //*--------------*
 //* Feature: cluster2prediction

  /** getter for cluster2prediction - gets */
  public String getCluster2prediction() {
    // With feature checking on, a type system lacking cluster2prediction is reported through
    // throwFeatMissing instead of a read with an invalid feature code.
    if (RelationshipCluster2Info_Type.featOkTst && ((RelationshipCluster2Info_Type)jcasType).casFeat_cluster2prediction == null)
      jcasType.jcas.throwFeatMissing("cluster2prediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster2Info");
    return jcasType.ll_cas.ll_getStringValue(addr, ((RelationshipCluster2Info_Type)jcasType).casFeatCode_cluster2prediction);}
    
  /** setter for cluster2prediction - sets */
  public void setCluster2prediction(String v) {
    // Same check as the getter, so a missing feature is reported before any write.
    if (RelationshipCluster2Info_Type.featOkTst && ((RelationshipCluster2Info_Type)jcasType).casFeat_cluster2prediction == null)
      jcasType.jcas.throwFeatMissing("cluster2prediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster2Info");
    jcasType.ll_cas.ll_setStringValue(addr, ((RelationshipCluster2Info_Type)jcasType).casFeatCode_cluster2prediction, v);}    
  }
