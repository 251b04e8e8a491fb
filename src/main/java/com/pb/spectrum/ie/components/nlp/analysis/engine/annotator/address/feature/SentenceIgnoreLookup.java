/*
 * Reads SentenceIgnore.xml into a set of lower-cased tokens and answers exact membership.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class SentenceIgnoreLookup {
	
	private BuildingSuffix sentenceIgnore;

	/**
	 * Method for loading its resources
	 */
	public SentenceIgnoreLookup() {
		// Not a singleton: every new instance re-reads and re-parses the resource, and a
		// JAXBException becomes an IllegalStateException.
		try {
			InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/SentenceIgnore.xml");
			// The file is bound with BuildingSuffix, so it must use that root element and Bldg
			// entries.
			JAXBContext context = JAXBContext.newInstance(BuildingSuffix.class);
			Unmarshaller unMarshaller = context.createUnmarshaller();
			sentenceIgnore = (BuildingSuffix) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			sentenceIgnore.getBldgSet();

		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean lookUpSentenceBreaks(String token) {
		return sentenceIgnore.getBldgSet().contains(token);
	}
}
