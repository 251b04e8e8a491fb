package com.pb.spectrum.ie.components.nlp.analysis.engine.rule;

import org.apache.uima.annotator.regex.extension.Validation;

/**
 * Class to validate Zip code Pattern.
 *
 */
public class ZipCodeValidator implements Validation{

	/**
	 * Return true if its valid zip pattern.
	 * param coveredText
	 */
	public boolean validate( String coveredText, String ruleID) throws Exception {
		return validateZipCode(coveredText, ruleID);
	}

	/**
	 * Validate zip code coveredText with Zip rule ruleId
	 * @param coveredText
	 * @param ruleId
	 */
	private boolean validateZipCode( String coveredText, String ruleId ){
		
		// Only the "Zip" and "Zip+4" rules can fail. "Zip+4" also rejects a 0000 suffix, e.g.
		// "12345-0000". Any other ruleId passes.
		boolean isValidated = true;
		
		if( ruleId.equals("Zip") && coveredText.startsWith("00000")){
			isValidated = false;
		}
		
		if( ruleId.equals("Zip+4") && ( coveredText.startsWith("00000") || coveredText.endsWith("0000")) ){
			isValidated = false;
		}
		return isValidated;
	}
}
