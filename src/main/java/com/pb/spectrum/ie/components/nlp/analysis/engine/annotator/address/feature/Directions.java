/*
 * Fixed set of lower-case compass words: one- and two-letter abbreviations, full names, and
 * compound forms both joined and hyphenated. isDirection is an exact, case-sensitive test, so
 * callers lower-case first.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.address.feature;

import java.util.HashSet;
import java.util.Set;

/**
 * Directions holds the known compass direction words and abbreviations
 */
public class Directions {

	private Set<String> directionSet = new HashSet<>();

	/**
	 * Fills the set of known directions
	 */
	public Directions() {
		directionSet.add("e");
		directionSet.add("w");
		directionSet.add("n");
		directionSet.add("s");
		directionSet.add("ne");
		directionSet.add("nw");
		directionSet.add("se");
		directionSet.add("sw");
		directionSet.add("east");
		directionSet.add("north");
		directionSet.add("south");
		directionSet.add("west");
		directionSet.add("northeast"); 
		directionSet.add("northwest");
		directionSet.add("southeast"); 
		directionSet.add("southwest");
		directionSet.add("north-east"); 
		directionSet.add("north-west");
		directionSet.add("south-east"); 
		directionSet.add("south-west");
	}

	/**
	 * "N" or "North" return false, while "n" and "north-east" return true.
	 */
	public boolean isDirection(String direction) {
		return directionSet.contains(direction);
	}
}
