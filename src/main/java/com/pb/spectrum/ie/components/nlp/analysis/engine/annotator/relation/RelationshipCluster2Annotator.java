/*
 * Labels the relation between each pair of named-entity mentions in a sentence, writing one
 * RelationshipCluster2Info for each pair that this annotator covers. process turns the sentence's
 * mentions into Candidates, collects the detector's RelationshipInfo predictions in the order they
 * were added, and passes both to processClusterRelations. That method walks the pairs in mention
 * order and tracks which detector prediction belongs to the current pair. It writes a Negative
 * label when the detector said negative, and otherwise lets classifyRelationship run the inherited
 * ClearTK classifier on features from getFeatures. Each annotation spans the whole sentence and
 * carries text of the form label( name1:type1, name2:type2 ).
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation;

import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.Candidate;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipConstants;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common.RelationshipManager;
import com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.feature.FeatureExtractorFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.CustomNLPResourceTypeDetector;
import com.pb.spectrum.ie.components.nlp.common.configuration.PropertyLoader;

import java.util.ArrayList;
import java.util.Comparator;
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
import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ne.type.NamedEntityMention;
import org.cleartk.token.type.Sentence;

public class RelationshipCluster2Annotator extends CleartkAnnotator<String> {

	/**
	 * Read as the optional isTraining configuration parameter; initialize assigns "false" to it
	 * before calling the parent initialize.
	 */
	@ConfigurationParameter(name = "isTraining", mandatory = false, description = "provides training options")
	protected String optionsStr;

	/**
	 * Supplies the entity type each mention has for this annotator, looked up by this class's
	 * simple name.
	 */
	private CustomNLPResourceTypeDetector customNLPResourceTypeDetector = new CustomNLPResourceTypeDetector();
	
	private PropertyLoader propertyLoader;
	
	/**
	 * Log output from this class appears under the RelationshipCluster1Annotator logger name.
	 */
	private static final Log log = LogFactory.getLog(RelationshipCluster1Annotator.class);
	
	/**
	 * Removes colons, commas and parentheses, the separators of the relation text, so "Paris
	 * (France)" turns into "Paris France".
	 */
	private String removeSpecialChars(String entityName) {
		entityName = entityName.replaceAll("[:,()]", "");
		return entityName;
	}
	
	/**
	 * Classifies one pair and records the label in the same text format that
	 * processClusterRelations uses for Negative pairs.
	 */
	private void classifyRelationship(Sentence sentence, List<Feature> featuresList, JCas jCas, Candidate candidate1, Candidate candidate2) throws CleartkProcessingException {
		String entity1Name = candidate1.getText();
		entity1Name = removeSpecialChars(entity1Name);
		String entity1Type = candidate1.getEntityType();
		String entity2Name = candidate2.getText();
		entity2Name = removeSpecialChars(entity2Name);
		String entity2Type = candidate2.getEntityType();
		String relationType;
		try {
			// classifier is inherited from CleartkAnnotator; a failure is logged and rethrown
			// wrapped, and it propagates out of process.
			relationType = classifier.classify(featuresList);

		} catch (CleartkProcessingException e) {
			log.error(e);
			throw new CleartkProcessingException(e);
		}
		// Example: label L for "Rome" of type T1 and "Paris (France)" of type T2 gives "L(
		// Rome:T1, Paris France:T2 )".
		String relationOutput = relationType + "( " + entity1Name + ":" + entity1Type + ", " + entity2Name + ":" + entity2Type + " )";
		RelationshipCluster2Info cluster2Predictions = new RelationshipCluster2Info(jCas);
		cluster2Predictions.setCluster2prediction(relationOutput);
		// The span is the sentence's, so several predictions in one sentence share one span and
		// are told apart only by their text.
		cluster2Predictions.setBegin(sentence.getBegin());
		cluster2Predictions.setEnd(sentence.getEnd());
		cluster2Predictions.addToIndexes();
	}

	/**
	 * Extracts features with candidate1 first; the caller passes the mention that is not later in
	 * the sentence as candidate1.
	 */
	private List<Feature> getFeatures(Candidate candidate1, Candidate candidate2, Sentence sentence, JCas jCas) throws AnalysisEngineProcessException {
		List<Feature> featureList;
		if (candidate1.getBegin() < candidate2.getBegin()) {
			try {
				featureList = FeatureExtractorFactory.process(candidate1, candidate2, sentence, jCas);
			} catch (AnalysisEngineProcessException e) {
				log.error("Analaysis Engine Exception");
				throw new AnalysisEngineProcessException();
			}
		} else {
			try {
				featureList = FeatureExtractorFactory.process(candidate1, candidate2, sentence, jCas);
			} catch (AnalysisEngineProcessException e) {
				log.error("Analaysis Engine Exception");
				throw new AnalysisEngineProcessException();
			}
		}
		return featureList;
	}

	private void processClusterRelations(Sentence sentence, List<Candidate> candidatesList, JCas jCas, List<RelationshipInfo> relationshipInfoList) throws AnalysisEngineProcessException {
		RelationshipManager relationshipManager = new RelationshipManager();
		// The detector wrote one prediction for each pair it covers, in the order visited here.
		int predictionCounter = -1;
		// Indices are 1-based and read with get(i - 1); for mentions A, B, C the pairs are (A,B),
		// (A,C), (B,C), and with fewer than two mentions nothing is written.
		for (int i = 1; i <= candidatesList.size() - 1; i++) { // Annotate a
																// relationship
																// for each pair
																// of
																// candidates
																// found in the
																// sentence
			for (int j = i + 1; j <= candidatesList.size(); j++) { // Note that
																	// (i,j) is
																	// the same
																	// as (j,i)
				boolean isCoveredRelation = false;
				List<Feature> featuresList = null;
				// Advances for every pair the detector covers, even ones this annotator skips, so
				// the counter stays on the detector's prediction for the current pair; with A, B,
				// C all covered it reads 0, 1, 2.
				if (relationshipManager.findCoveredRelation(candidatesList.get(i - 1).getEntityType(), candidatesList.get(j - 1).getEntityType(), RelationshipConstants.DETECTION_ANNOTATOR_NAME)) {
					predictionCounter++;
				}
				// Keyed by this class's simple name, so this annotator's covered type pairs can
				// differ from those of RelationshipCluster1Annotator.
				isCoveredRelation = relationshipManager.findCoveredRelation(candidatesList.get(i - 1).getEntityType(), candidatesList.get(j - 1).getEntityType(), this.getClass().getSimpleName());
				if (isCoveredRelation) {
					// Features are extracted before the detector's verdict is checked, so negative
					// pairs are processed by the feature extractors as well.
					featuresList = getFeatures(candidatesList.get(i - 1), candidatesList.get(j - 1), sentence, jCas);
					String entity1Name = candidatesList.get(i - 1).getText();
					entity1Name = removeSpecialChars(entity1Name);
					String entity1Type = candidatesList.get(i - 1).getEntityType();
					String entity2Name = candidatesList.get(j - 1).getText();
					entity2Name = removeSpecialChars(entity2Name);
					String entity2Type = candidatesList.get(j - 1).getEntityType();
					String relationType = null;
					// Only the exact lowercase "negative" bypasses the classifier; every other
					// detector label goes to classifyRelationship.
					if (relationshipInfoList.get(predictionCounter).getDetectorPrediction().equals("negative")) {
						relationType = "Negative";
						String relationOutput = relationType + "( " + entity1Name + ":" + entity1Type + ", " + entity2Name + ":" + entity2Type + " )";
						RelationshipCluster2Info cluster2predictions = new RelationshipCluster2Info(jCas);
						cluster2predictions.setCluster2prediction(relationOutput);
						cluster2predictions.setBegin(sentence.getBegin());
						cluster2predictions.setEnd(sentence.getEnd());
						cluster2predictions.addToIndexes();

					} else {
						classifyRelationship(sentence, featuresList, jCas, candidatesList.get(i - 1), candidatesList.get(j - 1));

					}
				}
			}
		}

	}

	@Override
	public void process(JCas jCas) throws AnalysisEngineProcessException {
		// Mentions and detector predictions are taken only from inside each sentence, so no pair
		// spans two sentences.
		for (Sentence sentence : JCasUtil.select(jCas, Sentence.class)) {
			List<Candidate> candidateList = new ArrayList<Candidate>();
			// selectCovered returns only annotations lying inside the sentence, in index order, so
			// candidates follow mention order. The index keeps no order among the detector's
			// predictions, which all span the sentence, so they are sorted back into the order the
			// detector added them in.
			List<RelationshipInfo> detectorPredictionList = new ArrayList<RelationshipInfo>(JCasUtil.selectCovered(jCas, RelationshipInfo.class, sentence));
			detectorPredictionList.sort(Comparator.comparingInt(RelationshipInfo::getAddress));
			List<NamedEntityMention> namedEntityMentionsList = JCasUtil.selectCovered(jCas, NamedEntityMention.class, sentence);
			for (NamedEntityMention namedEntityMention : namedEntityMentionsList) {
				Candidate candidate = new Candidate();
				candidate.setBegin(namedEntityMention.getBegin());
				candidate.setEnd(namedEntityMention.getEnd());
				candidate.setText(namedEntityMention.getCoveredText());
				// This mention type is replaced two lines later by the type the resource detector
				// gives for this annotator, and that later type is what the coverage checks and
				// relation text use.
				candidate.setEntityType(namedEntityMention.getMentionType());
				String entityType= customNLPResourceTypeDetector.getEntityType(namedEntityMention,this.getClass().getSimpleName());
				candidate.setEntityType(entityType);
				candidateList.add(candidate);
			} 
			// The detector's RelationshipInfo annotations must already be in the CAS for covered
			// pairs, because processClusterRelations reads them by position.
			processClusterRelations(sentence, candidateList, jCas, detectorPredictionList);
		}
	}

	@Override
	public void initialize(UimaContext context) throws ResourceInitializationException {
		// Set before the parent initialize, which sets up the inherited classifier used by
		// classifyRelationship.
		optionsStr = "false";
		super.initialize(context);
	}

}
