/*
 * JAXB-bound holder for a BuildingSuffix document: the wrapped Bldg elements fill bldgList, and
 * getBldgSet builds a lower-cased lookup set from it on demand.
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

@XmlRootElement(name = "BuildingSuffix")
@XmlAccessorType(XmlAccessType.FIELD)
public class BuildingSuffix {

	@XmlElement(name = "Bldg", required = true)
	@XmlElementWrapper
	private List<String> bldgList;
	@XmlTransient
	private Set<String> bldgSet = new HashSet<String>();

	/**
	 * Fills the set only while it is empty, so the list is copied once; entries added to bldgList
	 * after the first call are not reflected.
	 */
	public Set<String> getBldgSet() {
		if (bldgSet.size() == 0) {
			for (String bldg : bldgList) {
				bldgSet.add(bldg.toLowerCase());
			}
		}
		return bldgSet;
	}

	public List<String> getBldgList() {
		return bldgList;
	}

	public void setBldgList(List<String> bldgList) {
		this.bldgList = bldgList;
	}
}
