/*
 * Holds one JAXB-bound word list. The wrapped Org elements fill OrgList, and setOrgList copies
 * every entry into OrgSet, which the lookups use. OrgSet is left out of the XML and keeps its
 * words when the list is cleared.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "Organization")
public class Organization {
	private List<String> OrgList;
	/**
	 * The set is created empty in the constructor and never replaced, so callers holding the
	 * returned set can add to it or remove from it directly.
	 */
	@XmlTransient
	private Set<String> OrgSet;
	
	public Organization() {
		super();
		OrgSet = new HashSet<String>();
	}

	@XmlTransient
	public Set<String> getOrgSet() {
		return this.OrgSet;
	}

	@XmlElement(name = "Org", required = true)
	@XmlElementWrapper
	public List<String> getOrgList() {
		return this.OrgList;
	}

	/**
	 * Adds to the set without clearing it first, so a repeated call only grows the set, and
	 * duplicate entries collapse.
	 */
	public void setOrgList(List<String> OrgList) {
		this.OrgList = OrgList;
		for (String Org : OrgList) {
			this.OrgSet.add(Org);
		}
	}
	
	/**
	 * JAXB hands setOrgList an empty list that it fills afterwards, so the set is filled again
	 * once the element is read.
	 */
	void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		setOrgList(this.OrgList);
	}

	/**
	 * Empties only the list; the set keeps its words, so set-based lookups still match.
	 */
	public void clearOrgList(){
		this.getOrgList().clear();
	}
}
