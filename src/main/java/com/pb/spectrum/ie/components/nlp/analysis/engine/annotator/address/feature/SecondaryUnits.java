/*
 * JAXB-bound holder for a SecondaryUnits document: wrapped Su elements become suList, and getSuSet
 * lazily builds a lower-cased HashSet used for exact lookups.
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

@XmlRootElement(name = "SecondaryUnits")
@XmlAccessorType(XmlAccessType.FIELD)
public class SecondaryUnits {

	@XmlElement(name = "Su", required = true)
	@XmlElementWrapper
	private List<String> suList;
	@XmlTransient
	private Set<String> suSet = new HashSet<String>();

	/**
	 * Only populated while empty; an empty list leaves the set empty, so each later call walks the
	 * list again and still returns an empty set.
	 */
	public Set<String> getSuSet() {
		if (suSet.size() == 0) {
			for (String su : suList) {
				suSet.add(su.toLowerCase());
			}
		}
		return suSet;
	}

	public List<String> getSuList() {
		return suList;
	}

	public void setSuList(List<String> suList) {
		this.suList = suList;
	}

}
