/*
 * Loads three lists of city names (first, last and middle) from XML resources on the context class
 * loader, keeps them in a singleton built on first use, and answers exact membership questions
 * against their lower-cased sets. The constructor unmarshals each file into Cities and builds its
 * set. The last-city set is then pruned of every name that also appears among first cities, so
 * such a name is reported as a first city but never as a last city.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.io.InputStream;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class AddressCityLookup {

	private Cities firstCity;
	private Cities lastCity;
	private Cities middleCity;

	private static volatile AddressCityLookup addressCityLookup = null;

	/**
	 * Double-checked locking on the volatile field builds the instance at most once; if the
	 * constructor throws, the field stays null and the next call tries the load again.
	 */
	public static AddressCityLookup getInstance() {
		if (addressCityLookup == null) {
			synchronized (AddressCityLookup.class) {
				if (addressCityLookup == null) {
					addressCityLookup = new AddressCityLookup();
				}
			}
		}
		return addressCityLookup;
	}

	private AddressCityLookup() {
		try {
			InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/FirstCity.xml");
			JAXBContext context = JAXBContext.newInstance(Cities.class);
			Unmarshaller unMarshaller = context.createUnmarshaller();
			firstCity = (Cities) unMarshaller.unmarshal(stream);
			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/LastCity.xml");
			context = JAXBContext.newInstance(Cities.class);
			unMarshaller = context.createUnmarshaller();
			lastCity = (Cities) unMarshaller.unmarshal(stream);
			// cities already known as first cities are dropped from the last city set
			Set<String> fCity = firstCity.getCitySet();
			// getCitySet returns the live set, so removing from lCity changes what lookUplastcity
			// sees: a name listed in both files answers true for first and false for last.
			Set<String> lCity = lastCity.getCitySet();
			for(String city : fCity)
			{
				if(lCity.contains(city))
				{
					lCity.remove(city);
				}
			}
			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/pb/spectrum/ie/address/MiddleCity.xml");
			context = JAXBContext.newInstance(Cities.class);
			unMarshaller = context.createUnmarshaller();
			middleCity = (Cities) unMarshaller.unmarshal(stream);
			// call this method to populate the SET
			middleCity.getCitySet();
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sets hold lower-cased names, so the argument must already be lower case to match.
	 */
	public boolean lookUpfirstcity(String city) {
		return firstCity.getCitySet().contains(city);
	}

	public boolean lookUplastcity(String city) {
		return lastCity.getCitySet().contains(city);
	}
	public boolean lookUpmiddlecity(String city) {
		return middleCity.getCitySet().contains(city);
	}
}
