package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * AddressLookup is for generating features with xml resources
 */
public class AddressLookup {

	/**
	 * volatile, so the instance is published to other threads only after it is fully built.
	 */
	private static volatile AddressLookup addressLookup = null;
	
	private BuildingSuffix buildingSuffix;
	private StateAbbreviation stateAbbreviation;
	private SecondaryUnits secondaryUnits;
	/**
	 * Built at class load with fixed words and independent of the XML resources.
	 */
	private static Country country = new Country();

	/**
	 * Double-checked locking: once built, the instance is kept; a failed build is tried again on
	 * the next call.
	 */
	public static AddressLookup getInstance() {
		if (addressLookup == null) {
			synchronized (AddressLookup.class) {
				if (addressLookup == null) {
					addressLookup = new AddressLookup();
				}
			}
		}
		return addressLookup;
	}

	/**
	 * Method for loading its resources
	 */
	private AddressLookup() {
		// Every set is filled inside the constructor, so later lookups on the shared instance only
		// read it.
		try {
			InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/Building.xml");
			JAXBContext context = JAXBContext.newInstance(BuildingSuffix.class);
			Unmarshaller unMarshaller = context.createUnmarshaller();
			buildingSuffix = (BuildingSuffix) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			buildingSuffix.getBldgSet();

			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/State.xml");
			context = JAXBContext.newInstance(StateAbbreviation.class);
			unMarshaller = context.createUnmarshaller();
			stateAbbreviation = (StateAbbreviation) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			stateAbbreviation.getStateSet();

			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/su.xml");
			context = JAXBContext.newInstance(SecondaryUnits.class);
			unMarshaller = context.createUnmarshaller();
			secondaryUnits = (SecondaryUnits) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			secondaryUnits.getSuSet();

		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The state must already be lowercase, because entries are lowercased at load.
	 */
	public boolean lookUpState(String state) {
		return stateAbbreviation.getStateSet().contains(state);
	}

	public boolean lookupBuildingSuffix(String suffix) {
		return buildingSuffix.getBldgSet().contains(suffix);
	}

	public boolean lookupSU(String su) {
		return secondaryUnits.getSuSet().contains(su);
	}
	
	/**
	 * Compares against the fixed lowercase words held by Country.
	 */
	public boolean lookupCountry(String ct) {
		return country.isCountry(ct);
	}
}
