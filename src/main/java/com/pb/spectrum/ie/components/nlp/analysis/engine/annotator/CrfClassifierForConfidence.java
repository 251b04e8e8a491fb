package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import cc.mallet.fst.CRF;
import cc.mallet.fst.SumLatticeDefault;
import cc.mallet.fst.Transducer;
import cc.mallet.types.ArraySequence;
import cc.mallet.types.Instance;
import cc.mallet.types.Sequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cleartk.ml.CleartkProcessingException;
import org.cleartk.ml.Feature;
import org.cleartk.ml.encoder.CleartkEncoderException;
import org.cleartk.ml.encoder.features.FeaturesEncoder;
import org.cleartk.ml.encoder.features.NameNumber;
import org.cleartk.ml.encoder.outcome.OutcomeEncoder;
import org.cleartk.ml.mallet.MalletCrfStringOutcomeClassifier;

/**
 * Wrapper for CrfClassifier for confidence scores
 * 
 *
 */
public class CrfClassifierForConfidence extends MalletCrfStringOutcomeClassifier {

	/**
	 * Adds per-token confidence scoring to the Mallet CRF classifier.
	 */
	public CrfClassifierForConfidence(FeaturesEncoder<List<NameNumber>> featuresEncoder,
			OutcomeEncoder<String, String> outcomeEncoder, Transducer transducer) {
		super(featuresEncoder, outcomeEncoder, transducer);
	}

	/**
	 * calculates the confidence scores for the given test token(s) execution
	 * for the sequence tagged by input classifier model.
	 * 
	 * 
	 * 
	 * @param features
	 *            : list of list of test token(s) features
	 * @param classifier
	 *            : specific model(POS, NER etc) classifier model
	 * @param classifiedSequence
	 *            : Classified sequence from the classified model
	 * @return list of confidence scores
	 * @throws CleartkProcessingException
	 */
	public List<Map<String, Double>> scoreWithPath(List<List<Feature>> features, CRF classifier,
			List<String> classifiedSequence) throws CleartkProcessingException {

		// iterating through a sequence
		List<Map<String, Double>> scoreList= new ArrayList<Map<String,Double>>();
		// Only the feature names are kept; numeric feature values are dropped.
		String[][] featureStringArray =  toStrings(features);
		int index=0;
				// Each token is scored alone, as a one-token sequence, so its neighbours do not
				// affect the score. classifiedSequence needs at least one entry per token.
				for (String[] featureString : featureStringArray) {
				HashMap<String, Double> outMap = new HashMap<String, Double>();
				// This freshly made row is replaced on the next line by the token's own feature
				// names.
				String[][] testData = new String[1][featureString.length];

				testData[0] = featureString;
				// creating instance
				Instance instance = new Instance(testData, null, null, null);
				instance = classifier.getInputPipe().instanceFrom(instance);

				@SuppressWarnings("unchecked")
				Sequence<?> input = (Sequence<?>) instance.getData();

				// Finding posterior probabilty for each token
				Sequence<?> pred = classifier.transduce(input);
				ArrayList<String> arrList = new ArrayList<>();
				arrList.add(classifiedSequence.get(index));
				index++;
				ArraySequence<?> arraySequence = new ArraySequence<>(arrList);

				// Summing the lattice
				double logScore = new SumLatticeDefault(classifier, input, arraySequence).getTotalWeight();
				double logZ = new SumLatticeDefault(classifier, input).getTotalWeight();
				double prob = Math.exp(logScore - logZ);

				// The key is the label Mallet itself picks, which can differ from the label whose
				// probability is stored.
				outMap.put((String) pred.get(pred.size() - 1), prob);
				scoreList.add(outMap);
		}
		return scoreList;
	}

	/**
	 * Encodes each token's features and keeps the names only. An empty list gives an empty array.
	 */
	private String[][] toStrings(List<List<Feature>> features) throws CleartkEncoderException {
		List<List<String>> encodedFeatures = new ArrayList<List<String>>(features.size());

		for (List<Feature> feature : features) {
			List<NameNumber> nameNumbers = null;
			nameNumbers = this.featuresEncoder.encodeAll(feature);
			List<String> encodedFeature = new ArrayList<String>();

			for (NameNumber nameNumber : nameNumbers) {
				encodedFeature.add(nameNumber.name);
			}
			encodedFeatures.add(encodedFeature);
		}
		String[][] encodedFeaturesArray = new String[encodedFeatures.size()][];
		for (int i = 0; i < encodedFeatures.size(); i++) {
			String[] encodedArray = encodedFeatures.get(i).toArray(new String[] {});
			encodedFeaturesArray[i] = encodedArray;
		}

		return encodedFeaturesArray;
	}

}
