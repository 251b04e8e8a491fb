package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import java.util.HashSet;
import java.util.Set;

/**
 * Weekday
 * 
 *
 */
public class Weekday {
  /**
   * The set holds lowercase full names and three-letter abbreviations. Matching is exact.
   */
  private Set<String> weekdaySet = new HashSet<String>();

  public Weekday() {
    weekdaySet.add("monday");
    weekdaySet.add("tuesday");
    weekdaySet.add("wednesday");
    weekdaySet.add("thursday");
    weekdaySet.add("friday");
    weekdaySet.add("saturday");
    weekdaySet.add("sunday");  
    weekdaySet.add("mon");
    weekdaySet.add("tue");
    weekdaySet.add("wed");
    weekdaySet.add("thu");
    weekdaySet.add("fri");
    weekdaySet.add("sat");
    weekdaySet.add("sun");  
  }

  /**
   * Check the specified word to see if it is a weekday name.
   *
   * @param wd the word to check.
   * @return true if the specified word is in the weekday list.
   */
  public boolean isWeekday(String wd) {
    // "Mon" or "mon." match only after the caller lower-cases them and strips dots, as
    // DateFeatureFunction does.
    return weekdaySet.contains(wd);
  }
}
