package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator;

/**
 * In-place edits of a token's text before a lookup.
 */
public class StringBuilderUtil {

	/**
	 * Replaces every occurrence of target, left to right.
	 */
	public static void replaceString(StringBuilder sb, String target, String replacement) {
		int index = sb.indexOf(target);
		while (index != -1) {
			sb.replace(index, index + target.length(), replacement);
			index = sb.indexOf(target, index + replacement.length());
		}
	}

	public static void toLowerCase(StringBuilder sb) {
		for (int i = 0; i < sb.length(); i++) {
			sb.setCharAt(i, Character.toLowerCase(sb.charAt(i)));
		}
	}
}
