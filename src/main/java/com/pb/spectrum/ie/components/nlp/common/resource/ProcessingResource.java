/*
 * Root JAXB bean of a processing resource file: each nlpPhase element becomes one NLPPhase, kept
 * in document order.
 */
package com.pb.spectrum.ie.components.nlp.common.resource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of a processing resource file: its phases, in order.
 */
@XmlRootElement(name = "processingResource")
public class ProcessingResource {

	/**
	 * Starts empty, so a file with no phases gives an empty list rather than null.
	 */
	private List<NLPPhase> nlpPhases = new ArrayList<NLPPhase>();

	@XmlElement(name = "nlpPhase")
	public List<NLPPhase> getNlpPhases() {
		return nlpPhases;
	}

	public void setNlpPhases(List<NLPPhase> nlpPhases) {
		this.nlpPhases = nlpPhases;
	}
}
