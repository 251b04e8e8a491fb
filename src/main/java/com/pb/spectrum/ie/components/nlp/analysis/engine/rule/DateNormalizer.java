/*
 * Rewrites a date matched by a regex annotator rule into MM/dd/yyyy, choosing the Joda-Time input
 * pattern from the rule id. normalize maps each known rule id to a pattern and returns any other
 * input unchanged, while SourceJodaTime does the parse and reformat. Results are kept in the
 * instance fields normalizedInput and dateTime, so a shared instance carries state between calls.
 * For example, rule dd.MM.yyyy with 25.12.2020 gives 12/25/2020.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.rule;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.uima.annotator.regex.extension.Normalization;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * This class for normalize the date to singular Form.
 *
 */
public class DateNormalizer implements Normalization{

	Log log = LogFactory.getLog(DateNormalizer.class);
	String normalizedInput;
	private DateTime dateTime = null;
	
	/**
	 * Returns input after normalization.
	 */
	public String normalize( String input, String ruleId ) {
		
		switch(ruleId) {
		case "MM/dd/yyyy":
			normalizedInput=SourceJodaTime(input, "MM/dd/yyyy");
			break;
		case "MM-dd-yyyy":
			normalizedInput=SourceJodaTime(input, "MM-dd-yyyy");
			break;
		case "MM.dd.yyyy":
			normalizedInput=SourceJodaTime(input, "MM.dd.yyyy");
			break;
		case "dd/MM/yyyy":
			normalizedInput=SourceJodaTime(input, "dd/MM/yyyy");
			break;
		case "dd-MM-yyyy":
			normalizedInput=SourceJodaTime(input, "dd-MM-yyyy");
			break;
		case "dd.MM.yyyy":
			normalizedInput=SourceJodaTime(input, "dd.MM.yyyy");
			break;
		case "dd-Month-yyyy":
			// 30 or 31 February would make parsing throw, so it is passed through unchanged.
			if (input.toUpperCase().startsWith("30-FEB-") || input.toUpperCase().startsWith("31-FEB-"))
			    normalizedInput = input;
			else{
				// The text is upper-cased and parsed with dd-MMM-yyyy against the default locale's
				// short month names, so 05-JAN-2021 gives 01/05/2021 under an English locale.
				normalizedInput = SourceJodaTime(input.toUpperCase(), "dd-MMM-yyyy");
			}
			break;
		default:
			normalizedInput = input;
			log.debug("Unable to normalize for date : " + input);
			break;
		}
		return normalizedInput;
	}

	/**
	 * Method return date in MM/dd/yyyy format.
	 * @param inputDate
	 * @param pattern
	 */
	public String SourceJodaTime(String inputDate,String pattern) {
		DateTimeFormatter dateTimeFormatter=DateTimeFormat.forPattern(pattern);
		// parseDateTime throws IllegalArgumentException when the text does not fit the pattern or
		// is no real date, such as 13/01/2020 under MM/dd/yyyy; normalize does not catch it.
		dateTime= dateTimeFormatter.parseDateTime(inputDate);
		return dateTime.toString("MM/dd/yyyy");
	}
}
