package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.tcas.Annotation_Type;

public class RelationshipInfo_Type extends Annotation_Type {
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = RelationshipInfo.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipInfo");
 
  /** @generated */
  final Feature casFeat_detectorPrediction;
  /** @generated */
  final int     casFeatCode_detectorPrediction;
   
  /** @generated */
  public String getDetectorPrediction(int addr) {
        if (featOkTst && casFeat_detectorPrediction == null)
      jcas.throwFeatMissing("detectorPrediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipInfo");
    return ll_cas.ll_getStringValue(addr, casFeatCode_detectorPrediction);
  }
  /** @generated */    
  public void setDetectorPrediction(int addr, String v) {
        if (featOkTst && casFeat_detectorPrediction == null)
      jcas.throwFeatMissing("detectorPrediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipInfo");
    ll_cas.ll_setStringValue(addr, casFeatCode_detectorPrediction, v);}
    
  
 
  /** @generated */
  public RelationshipInfo_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());
 
    casFeat_detectorPrediction = jcas.getRequiredFeatureDE(casType, "detectorPrediction", "uima.cas.String", featOkTst);
    casFeatCode_detectorPrediction  = (null == casFeat_detectorPrediction) ? -1 : ((FeatureImpl)casFeat_detectorPrediction).getCode();
   
  }
}
