package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.relation.common;

// An entity mention taken as one side of a candidate relationship
public class Candidate {

	private int begin;

	private int end;

	private String text;

	// Name, Company or Location
	private String entityType;

	public int getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
}
