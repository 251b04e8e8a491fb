/*
 * Hard-coded lower-case words naming the country, checked by exact membership; multi-word names
 * are stored as separate words such as "united" and "states".
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.util.HashSet;
import java.util.Set;

public class Country {
	
	private Set<String> countrySet = new HashSet<>();

	public Country() {
		countrySet.add("us");
		countrySet.add("usa");
		countrySet.add("united");
		countrySet.add("states");
		countrySet.add("america");
	}

	public boolean isCountry(String country) {
		return countrySet.contains(country);
	}
	
}
