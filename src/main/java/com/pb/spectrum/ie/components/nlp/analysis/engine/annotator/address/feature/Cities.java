/*
 * JAXB-bound holder for a Cities document, mapping wrapped City elements into cityList and
 * exposing a lower-cased HashSet built from that list on first request.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "Cities")
@XmlAccessorType(XmlAccessType.FIELD)
public class Cities {
	@XmlElement(name = "City", required = true)
	@XmlElementWrapper
	private List<String> cityList;
	@XmlTransient
	private Set<String> citySet = new HashSet<String>();

	/**
	 * The emptiness test doubles as the "already built" flag; callers that remove entries from the
	 * returned set edit this same instance, as AddressCityLookup does.
	 */
	public Set<String> getCitySet() {
		if (citySet.size() == 0) {
			for (String city : cityList) {
				citySet.add(city.toLowerCase());
			}
		}
		return citySet;
	}

	public List<String> getCityList() {
		return cityList;
	}

	public void setCityList(List<String> cityList) {
		this.cityList = cityList;
	}
}
