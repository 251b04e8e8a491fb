/*
 * Ties the RelationshipCluster2Info CAS type to its Java class and caches the code of its
 * cluster2prediction feature. The constructor registers a generator so the CAS produces
 * RelationshipCluster2Info objects for this type, then resolves the feature once. The
 * address-based accessors reuse that code without creating a Java object.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.tcas.Annotation_Type;

public class RelationshipCluster2Info_Type extends Annotation_Type {
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = RelationshipCluster2Info.typeIndexID;
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster2Info");
 
  final Feature casFeat_cluster2prediction;
  final int     casFeatCode_cluster2prediction;

  public String getCluster2prediction(int addr) {
        if (featOkTst && casFeat_cluster2prediction == null)
      jcas.throwFeatMissing("cluster2prediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster2Info");
    return ll_cas.ll_getStringValue(addr, casFeatCode_cluster2prediction);
  }

  public void setCluster2prediction(int addr, String v) {
        if (featOkTst && casFeat_cluster2prediction == null)
      jcas.throwFeatMissing("cluster2prediction", "com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.RelationshipCluster2Info");
    ll_cas.ll_setStringValue(addr, casFeatCode_cluster2prediction, v);}
    
  
 
  public RelationshipCluster2Info_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    // Registers the generator so feature structures of this type are returned as
    // RelationshipCluster2Info objects.
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_cluster2prediction = jcas.getRequiredFeatureDE(casType, "cluster2prediction", "uima.cas.String", featOkTst);
    // If the feature is missing, casFeat_cluster2prediction is null and the code is
    // INVALID_FEATURE_CODE, which the accessors' featOkTst checks then report.
    casFeatCode_cluster2prediction  = (null == casFeat_cluster2prediction) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_cluster2prediction).getCode();

  }
}
