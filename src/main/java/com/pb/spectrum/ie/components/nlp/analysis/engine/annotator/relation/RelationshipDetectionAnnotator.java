package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipConstants;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature.FeatureExtractorFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.CustomNLPResourceTypeDetector;
import com.pb.spectrum.ie.components.nlp.common.configuration.PropertyLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.descriptor.ConfigurationParameter;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.cleartk.ml.CleartkAnnotator;
import org.cleartk.ml.Feature;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Sentence;

public class RelationshipDetectionAnnotator extends CleartkAnnotator<String> {

	private static final Log log = LogFactory.getLog(RelationshipDetectionAnnotator.class);

	@ConfigurationParameter(name = "isTraining", mandatory = false, description = "provides training options")
	protected String optionsStr;
	
	private PropertyLoader propertyLoader;

	private CustomNLPResourceTypeDetector customNLPResourceTypeDetector= new CustomNLPResourceTypeDetector();
	
	// This function detects the relations between the pairs of entities in the input sentence
	// whose entity types are covered by this annotator, calls the classifier for each pair
	// and adds the prediction to the indexes.
	private void detectRelations(Sentence sentence,
			List<Candidate> candidateList, JCas jCas) throws Exception{
		List<Feature> featuresList;
		String relationType;
		// Indices are 1-based, hence the i-1 and j-1 lookups. Each unordered pair is visited once:
		// with 3 candidates the pairs are (1,2), (1,3) and (2,3). With 0 or 1 candidates the body
		// never runs.
		for(int i=1;i<=candidateList.size()-1;i++){
			for(int j=i+1;j<=candidateList.size();j++){
				boolean isCoveredRelation=false;
				featuresList=null;
				RelationshipManager relationshipManager=new RelationshipManager();
				// Coverage is looked up by this class's simple name. That name must stay equal to
				// RelationshipConstants.DETECTION_ANNOTATOR_NAME, or no pair is ever classified.
				isCoveredRelation=relationshipManager.findCoveredRelation(candidateList.get(i-1).getEntityType(), candidateList.get(j-1).getEntityType(), this.getClass().getSimpleName());
				
				if(isCoveredRelation){
					// The mention that begins earlier is always passed first, so features follow
					// text order whatever the list order. When both begin at the same offset, the
					// j candidate goes first.
					if(candidateList.get(i-1).getBegin()<candidateList.get(j-1).getBegin()){
						featuresList= FeatureExtractorFactory.process(candidateList.get(i-1), candidateList.get(j-1), sentence, jCas);
					}
					else {
						featuresList= FeatureExtractorFactory.process(candidateList.get(j-1), candidateList.get(i-1), sentence, jCas);
					}

					try {

						relationType = this.classifier.classify(featuresList);
					} catch (AnalysisEngineProcessException e) {
						log.error("Relationship Detection Classifier Exception");
						// This reaches process, which logs it and drops the remaining pairs of
						// this sentence.
						throw new AnalysisEngineProcessException();

					}
					log.debug(relationType);
					
					// There is one annotation per covered pair, and it spans the whole sentence
					// rather than the pair. Several annotations can therefore share the same begin
					// and end.
					RelationshipInfo detectorPredictions=new RelationshipInfo(jCas);
					detectorPredictions.setDetectorPrediction(relationType);
					detectorPredictions.setBegin(sentence.getBegin());
					detectorPredictions.setEnd(sentence.getEnd());
					detectorPredictions.addToIndexes();
				
					
				}
			
			}
		}
	}
	/*
	 *  This function works as follows . For every Sentence annotation in the JCas
	 *  do the following: 
	 *  1. Get the Named Entity Mentions from the sentence. 
	 *  2. Create a candidate list from all these mentions.
	 *  3. Detect the relationships between the candidates.
	 */

	@Override
	public void process(JCas jCas) throws AnalysisEngineProcessException {

		log.debug("Calling the Relationship Detector");

		// Extracting the sentences out of the JCas Annotator
		for (final Sentence sentence : JCasUtil.select(jCas, Sentence.class)) {
			
			List<Candidate> candidateList = new ArrayList<Candidate>();
			List<NamedEntityMention> namedEntityMentionsList= JCasUtil.selectCovered(jCas, NamedEntityMention.class, sentence);
			
			for(NamedEntityMention namedEntityMention:namedEntityMentionsList ) {
				
				Candidate candidate= new Candidate();
				candidate.setBegin(namedEntityMention.getBegin());
				candidate.setEnd(namedEntityMention.getEnd());
				candidate.setText(namedEntityMention.getCoveredText());
				
				// this function returns the entity type( Name,Company,Location) depending upon the source
				// of information 
				String entityType=customNLPResourceTypeDetector.getEntityType(namedEntityMention,this.getClass().getSimpleName());
				candidate.setEntityType(entityType);
				candidateList.add(candidate);
				}
			// the function calls detectRelations() function to detect the relationship between the entities
			try
			{
				// A failure is logged and processing goes on with the next sentence. Predictions
				// already indexed for this sentence stay in the indexes.
				detectRelations(sentence, candidateList, jCas);
			}
			catch(Exception e)
			{
				log.error(e);
			}

		}
	}

	/*
	 * This function sets the options string to "false" and then calls the super
	 * class initialization.
	 */

	@Override
	public void initialize(UimaContext context)
			throws ResourceInitializationException {
		
		// This is set before super.initialize so it acts as a default. A configured isTraining
		// value injected there replaces it.
		this.optionsStr = RelationshipConstants.FALSE;
		super.initialize(context);
		
	}
}
