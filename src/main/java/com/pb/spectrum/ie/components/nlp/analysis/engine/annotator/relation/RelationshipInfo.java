package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

public class RelationshipInfo extends Annotation {
  /**
   * @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(RelationshipInfo.class);
  /**
   * @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected RelationshipInfo() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public RelationshipInfo(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public RelationshipInfo(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */
  public RelationshipInfo(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /**
   * <!-- begin-user-doc -->
   * Write your own initialization here
   * <!-- end-user-doc -->
   *
   * @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: detectorPrediction

  /** getter for detectorPrediction - gets Relationship Classifier Prediction
   * @generated
   * @return value of the feature 
   */
  public String getDetectorPrediction() {
    if (RelationshipInfo_Type.featOkTst && ((RelationshipInfo_Type)jcasType).casFeat_detectorPrediction == null)
      jcasType.jcas.throwFeatMissing("detectorPrediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipInfo");
    return jcasType.ll_cas.ll_getStringValue(addr, ((RelationshipInfo_Type)jcasType).casFeatCode_detectorPrediction);}
    
  /** setter for detectorPrediction - sets Relationship Classifier Prediction 
   * @generated
   * @param v value to set into the feature 
   */
  public void setDetectorPrediction(String v) {
    if (RelationshipInfo_Type.featOkTst && ((RelationshipInfo_Type)jcasType).casFeat_detectorPrediction == null)
      jcasType.jcas.throwFeatMissing("detectorPrediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipInfo");
    jcasType.ll_cas.ll_setStringValue(addr, ((RelationshipInfo_Type)jcasType).casFeatCode_detectorPrediction, v);}    
  }
