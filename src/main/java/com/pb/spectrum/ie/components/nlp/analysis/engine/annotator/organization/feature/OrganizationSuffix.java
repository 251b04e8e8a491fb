package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "OrganizationSuffix")
public class OrganizationSuffix {

	private List<String> orgList;
	@XmlTransient
	private Set<String> orgSet;

	public OrganizationSuffix() {
		super();
		this.orgSet = new HashSet<String>();
	}

	@XmlTransient
	public Set<String> getOrgSet() {
		return orgSet;
	}

	@XmlElement(name = "Org", required = true)
	@XmlElementWrapper
	public List<String> getOrgList() {
		return this.orgList;
	}

	/**
	 * Each entry must contain a comma. Both parts go into the set, for example "Ltd,Limited" adds
	 * "Ltd" and "Limited". Parts after the second are ignored. An entry without a comma throws.
	 */
	public void setOrgList(List<String> orgList) {
		this.orgList = orgList;
		
		for (String org : orgList) {
			String[] suffixes=org.split(",");
			this.orgSet.add(suffixes[0]);
			this.orgSet.add(suffixes[1]);
		}
	}

	/**
	 * JAXB hands setOrgList an empty list that it fills afterwards, so the pairs are split again
	 * once the element is read.
	 */
	void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		setOrgList(this.orgList);
	}
}
