/*
 * Loads first, last and middle county lists from three XML resources into a singleton and answers
 * exact, case-sensitive membership tests on their lower-cased sets. Unlike the city lookup, the
 * three sets are kept as loaded with no overlap removed, so one name can be reported by several
 * methods.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class AddressCountyLookup {

	private Counties firstCounty;
	private Counties lastCounty;
	private Counties middleCounty;

	private static volatile AddressCountyLookup addressCountyLookup = null;

	/**
	 * Built once under double-checked locking; a JAXBException from the constructor surfaces as
	 * IllegalStateException and leaves the field null, so a later call retries the load.
	 */
	public static AddressCountyLookup getInstance() {
		if (addressCountyLookup == null) {
			synchronized (AddressCountyLookup.class) {
				if (addressCountyLookup == null) {
					addressCountyLookup = new AddressCountyLookup();
				}
			}
		}
		return addressCountyLookup;
	}

	private AddressCountyLookup() {
		try {
			InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/FirstCounty.xml");
			JAXBContext context = JAXBContext.newInstance(Counties.class);
			Unmarshaller unMarshaller = context.createUnmarshaller();
			// Each file gets its own JAXBContext and Unmarshaller, and getCountySet is called
			// right after unmarshalling so each set is filled during construction rather than on
			// the first lookup.
			firstCounty = (Counties) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			firstCounty.getCountySet();

			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/LastCounty.xml");
			context = JAXBContext.newInstance(Counties.class);
			unMarshaller = context.createUnmarshaller();
			lastCounty = (Counties) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			lastCounty.getCountySet();
			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/MiddleCounty.xml");
			context = JAXBContext.newInstance(Counties.class);
			unMarshaller = context.createUnmarshaller();
			middleCounty = (Counties) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			middleCounty.getCountySet();
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The argument is compared as given; every stored entry is lower-cased, so mixed-case input
	 * never matches.
	 */
	public boolean lookUpFirstCounty(String county) {
		return firstCounty.getCountySet().contains(county);
	}

	public boolean lookUpLastCounty(String county) {
		return lastCounty.getCountySet().contains(county);
	}

	public boolean lookUpMiddleCounty(String county) {
		return middleCounty.getCountySet().contains(county);
	}
}
