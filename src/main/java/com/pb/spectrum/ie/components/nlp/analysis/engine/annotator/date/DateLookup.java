package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

/**
 * Date Lookup
 * 
 *
 */
public class DateLookup {

  /**
   * The word sets are shared by all instances. Both lookups are exact and case-sensitive, so
   * callers pass lowercase text without punctuation.
   */
  private static Month month = new Month();
  private static Weekday weekday = new Weekday();

	/**
	 * @param monthName
	 * @return true if the specified month name is in the month list. False otherwise.
	 */
	public boolean lookupMonth(String monthName) {
		return month.isMonthName(monthName);
	}

	/**
	 * @param wd
	 * @return true if the specified weekday is in the weekday list. False otherwise.
	 */
	public boolean lookupWeekday(String wd) {
		return weekday.isWeekday(wd);
	}
}
