/*
 * Builds the CRF classifier from a model jar through the Mallet builder, but returns a classifier
 * that also scores tokens.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

import java.io.IOException;
import java.util.jar.JarInputStream;

import org.cleartk.ml.mallet.MalletCrfStringOutcomeClassifierBuilder;

/**
 * Mallet CRF classifier builder whose classifier also scores tokens for confidence.
 */
public class CrfClassifierBuilderForConfidence extends MalletCrfStringOutcomeClassifierBuilder {

	@Override
	protected void unpackageClassifier(JarInputStream modelStream) throws IOException {
		super.unpackageClassifier(modelStream);
	}

	@Override
	protected CrfClassifierForConfidence newClassifier() {
		// The encoders and transducer are fields of the base builder, and it fills them when it
		// unpacks the model jar.
		return new CrfClassifierForConfidence(this.featuresEncoder, this.outcomeEncoder, this.transducer);
	}
}
