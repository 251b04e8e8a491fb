/*
 * JAXB-bound holder for a Counties document: wrapped County elements are read into countyList, and
 * countySet is a transient lower-cased copy made on first use.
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

@XmlRootElement(name = "Counties")
@XmlAccessorType(XmlAccessType.FIELD)
public class Counties {
	@XmlElement(name = "County", required = true)
	@XmlElementWrapper
	private List<String> countyList;
	@XmlTransient
	private Set<String> countySet = new HashSet<String>();

	/**
	 * Entries that differ only in case, such as "Essex" and "ESSEX", collapse to a single entry,
	 * so lookups must use lower case.
	 */
	public Set<String> getCountySet() {
		if (countySet.size() == 0) {
			for (String county : countyList) {
				countySet.add(county.toLowerCase());
			}
		}
		return countySet;
	}

	public List<String> getCountyList() {
		return countyList;
	}

	public void setCountyList(List<String> countyList) {
		this.countyList = countyList;
	}
}
