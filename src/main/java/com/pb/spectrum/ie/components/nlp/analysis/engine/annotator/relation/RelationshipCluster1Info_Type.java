/*
 * Links the RelationshipCluster1Info type in the CAS type system to its Java class and caches the
 * code of its clusterprediction feature. The constructor registers a generator so the CAS builds
 * RelationshipCluster1Info objects for this type, then resolves the feature once. The
 * address-based accessors use that cached code without creating a Java object.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.tcas.Annotation_Type;

/** A CAS annotation type that contains information about Cluster1Predictions
 * 
 */
public class RelationshipCluster1Info_Type extends Annotation_Type {
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = RelationshipCluster1Info.typeIndexID;
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster1Info");
 
  final Feature casFeat_clusterprediction;
  final int     casFeatCode_clusterprediction;

  public String getClusterprediction(int addr) {
        if (featOkTst && casFeat_clusterprediction == null)
      jcas.throwFeatMissing("clusterprediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster1Info");
    return ll_cas.ll_getStringValue(addr, casFeatCode_clusterprediction);
  }

  public void setClusterprediction(int addr, String v) {
        if (featOkTst && casFeat_clusterprediction == null)
      jcas.throwFeatMissing("clusterprediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster1Info");
    ll_cas.ll_setStringValue(addr, casFeatCode_clusterprediction, v);}
    
  
 
  public RelationshipCluster1Info_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    // Registers the generator so feature structures of this type come back as
    // RelationshipCluster1Info objects.
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_clusterprediction = jcas.getRequiredFeatureDE(casType, "clusterprediction", "uima.cas.String", featOkTst);
    // A missing feature leaves casFeat_clusterprediction null and the code INVALID_FEATURE_CODE,
    // which the accessors' featOkTst checks then report.
    casFeatCode_clusterprediction  = (null == casFeat_clusterprediction) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_clusterprediction).getCode();

  }
}
