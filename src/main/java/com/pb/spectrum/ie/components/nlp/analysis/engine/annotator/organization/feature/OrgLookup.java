/*
 * Loads the organization word lists once from XML resources on the context class loader and
 * answers exact, case-sensitive membership questions against them. getInstance builds the single
 * instance lazily. The constructor unmarshals the suffix list and five name lists, then merges the
 * weak-first words into the first list. It then removes overlaps so that a word sits in at most
 * one of the suffix, last, second and first sets. After construction, every lookup only reads the
 * sets.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.organization.feature;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrgLookup {
	/**
	 * volatile makes a fully built instance visible to threads that skip the synchronized block in
	 * getInstance.
	 */
	private static volatile OrgLookup orgLookup = null;
	private OrganizationSuffix organizationSuffix;
	private Organization firstOrg;
	private Organization secondOrg;
	private Organization lastOrg;
	private Organization abbrevOrg;
	private Organization weakFirst;

	private static final Log log = LogFactory.getLog(OrgLookup.class);

	public static OrgLookup getInstance() {
		// The second null test inside the lock stops two threads that both saw null from each
		// building an instance.
		if (OrgLookup.orgLookup == null) {
			synchronized (OrgLookup.class) {
				if (OrgLookup.orgLookup == null) {
					OrgLookup.orgLookup = new OrgLookup();
				}
			}
		}
		return OrgLookup.orgLookup;
	}

	/**
	 * A JAXBException is logged and rethrown, so no partly built instance is kept and the next
	 * getInstance tries again.
	 */
	private OrgLookup() {
		try {
			InputStream is = Thread.currentThread()
					.getContextClassLoader()
					.getResourceAsStream(
							"com/pb/spectrum/ie/organization/OrgSuffix.xml");
			JAXBContext jaxbContext = JAXBContext
					.newInstance(OrganizationSuffix.class);
			Unmarshaller unMarshaller = jaxbContext.createUnmarshaller();
			this.organizationSuffix = (OrganizationSuffix) unMarshaller
					.unmarshal(is);
			
			jaxbContext = JAXBContext.newInstance(Organization.class);
			unMarshaller = jaxbContext.createUnmarshaller();
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/pb/spectrum/ie/organization/FF.xml");
			this.firstOrg = (Organization) unMarshaller.unmarshal(is);
			
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/pb/spectrum/ie/organization/WF.xml");
			this.weakFirst = (Organization) unMarshaller.unmarshal(is);
			// Weak-first words are copied into the first set before overlaps are removed, so
			// lookUpFirstOrg also matches them, while weakFirst keeps its own set.
			for(String org:weakFirst.getOrgSet()){
				firstOrg.getOrgSet().add(org);
			}
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/pb/spectrum/ie/organization/FM.xml");
			this.secondOrg = (Organization) unMarshaller.unmarshal(is);
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/pb/spectrum/ie/organization/FL.xml");
			this.lastOrg = (Organization) unMarshaller.unmarshal(is);
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/pb/spectrum/ie/organization/Abbreviations.xml");
			this.abbrevOrg = (Organization) unMarshaller.unmarshal(is);

			// The order of these calls sets precedence: suffix wins over every other list, then
			// last wins over second and first, then second wins over first. For example, a word in
			// both FM.xml and FF.xml, but in no suffix or last list, is matched only by
			// lookUpSecondOrg.
			removeCommon(organizationSuffix.getOrgSet(),secondOrg.getOrgSet());
			removeCommon(organizationSuffix.getOrgSet(),firstOrg.getOrgSet());
			removeCommon(organizationSuffix.getOrgSet(),lastOrg.getOrgSet());
			removeCommon(organizationSuffix.getOrgSet(),abbrevOrg.getOrgSet());
			removeCommon(organizationSuffix.getOrgSet(),weakFirst.getOrgSet());
			removeCommon(lastOrg.getOrgSet(),secondOrg.getOrgSet());
			removeCommon(lastOrg.getOrgSet(),firstOrg.getOrgSet());
			removeCommon(secondOrg.getOrgSet(),firstOrg.getOrgSet());
			firstOrg.setOrgList(new ArrayList<String>(firstOrg.getOrgSet()));
			firstOrg.clearOrgList();
			
		} catch (JAXBException e) {
			OrgLookup.log.error(e);
			throw new IllegalStateException(e);
		}

	}

	/**
	 * Removes from the second set each word that is also in the first set and returns how many
	 * were removed, leaving the first set untouched. For example, {Inc} against {Inc, Bank} leaves
	 * {Bank} and returns 1.
	 */
	private int removeCommon(
			Set<String> suffixOrgSet, Set<String> secondOrgSet) {
		int count=0;
		for(String org:suffixOrgSet){
			if(secondOrgSet.contains(org)){
				secondOrgSet.remove(org);
				count++;
			}
		}
		return count;
	}

	/**
	 * Matches whole strings exactly as stored, with no case folding or trimming;
	 * OrgFeatureFunction strips periods and commas before it calls this.
	 */
	public boolean lookUpOrgSuffix(String org) {
		return this.organizationSuffix.getOrgSet().contains(org);

	}
	
	public boolean lookUpFirstOrg(String org) {
		return this.firstOrg.getOrgSet().contains(org);

	}
	
	public boolean lookUpFirstOrgList(String org) {
		return this.firstOrg.getOrgList().contains(org);

	}
	
	public boolean lookUpSecondOrg(String org) {
		return this.secondOrg.getOrgSet().contains(org);
	}
	
	public boolean lookUpLastOrg(String org) {
		return this.lastOrg.getOrgSet().contains(org);
	}
	
	public boolean lookUpAbbreviationsOrg(String org) {
		return this.abbrevOrg.getOrgSet().contains(org);
	}
	
	public boolean lookUpWeakFirstOrg(String org) {
		return this.weakFirst.getOrgSet().contains(org);

	}
	
}
