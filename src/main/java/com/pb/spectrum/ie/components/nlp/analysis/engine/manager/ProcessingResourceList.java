package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Pojo for list the names of all available Processing Resources
 *
 */
@XmlRootElement
public class ProcessingResourceList {
	
	/**
	 * Property which contains the list for all processing resources
	 */
	private ArrayList<String> processingResources = null;

	/**
	 * @return the processingResources
	 */
	public ArrayList<String> getProcessingResources() {
		// Stays null unless set, so an index with no entries yields null rather than an empty
		// list.
		return processingResources;
	}

	/**
	 * @param processingResources the processingResources to set
	 */
	public void setProcessingResources(ArrayList<String> processingResources) {
		this.processingResources = processingResources;
	}
}
