package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.date;

import java.util.HashSet;
import java.util.Set;

/**
 * Month
 * 
 *
 */
public class Month {
  /**
   * The set holds lowercase full names and abbreviations. Lookup needs an exact match.
   */
  private Set<String> monthNameSet = new HashSet<String>();

  public Month() {
    monthNameSet.add("january");
    monthNameSet.add("february");
    monthNameSet.add("march");
    monthNameSet.add("april");
    monthNameSet.add("may");
    monthNameSet.add("june");
    monthNameSet.add("july");
    monthNameSet.add("august");
    monthNameSet.add("september");
    monthNameSet.add("october");
    monthNameSet.add("november");
    monthNameSet.add("december");
  	monthNameSet.add("jan");
    monthNameSet.add("feb");
    monthNameSet.add("mar");
    monthNameSet.add("apr");
    monthNameSet.add("may");
    monthNameSet.add("jun");
    monthNameSet.add("jul");
    monthNameSet.add("aug");
    monthNameSet.add("sep");
    monthNameSet.add("oct");
    monthNameSet.add("nov");
    monthNameSet.add("dec");
  }

  /**
   * Check the specified word to see if it is a month name.
   *
   * @param monthName the word to check.
   * @return true if the specified word is in the month name list.
   */
  public boolean isMonthName(String monthName) {
    // Only exact entries match, so "Jan" or "jan." return false unless the caller has normalized
    // them.
    return monthNameSet.contains(monthName);
  }
}
