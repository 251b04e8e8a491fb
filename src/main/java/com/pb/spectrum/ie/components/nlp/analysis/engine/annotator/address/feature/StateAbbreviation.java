/*
 * JAXB-bound holder for a StateAbbreviation document, reading wrapped State elements into
 * stateList and offering a lower-cased set for exact lookups.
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

@XmlRootElement(name = "StateAbbreviation")
@XmlAccessorType(XmlAccessType.FIELD)
public class StateAbbreviation {

	@XmlElement(name = "State", required = true)
	@XmlElementWrapper
	private List<String> stateList;
	@XmlTransient
	private Set<String> stateSet = new HashSet<String>();

	public List<String> getStateList() {
		return stateList;
	}

	public void setStateList(List<String> stateList) {
		this.stateList = stateList;
	}

	/**
	 * The set is filled on the first call and reused afterwards; AddressLookup calls this during
	 * construction so the work happens at load time, and callers compare lower-case tokens against
	 * it.
	 */
	public Set<String> getStateSet() {
		if (stateSet.size() == 0) {
			for (String state : stateList) {
				stateSet.add(state.toLowerCase());
			}
		}
		return stateSet;
	}

}
