/*
 * JAXB-bound list of names read from a Names root element, with a hash set derived from it for
 * membership tests. The wrapper annotation means entries sit as "Name" elements inside a
 * "nameList" element. getNameSet converts the list to the set on first use and returns the same
 * set afterwards.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "Names")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class Names
{

   private List<String> nameList;

   /**
    * Excluded from XML binding; it is derived only from nameList.
    */
   @XmlTransient
   private Set<String> nameSet = new HashSet<String>();


   public Set<String> getNameSet()
   {
      // The set is filled only while empty and the list is present, so duplicate entries collapse
      // to one. A list replaced through setNameList after the set was filled is not reflected in
      // it.
      if (nameSet.size() == 0 && nameList != null) {
         for (String s : nameList) {
            nameSet.add(s);
         }
      }
      return nameSet;
   }


   @XmlElement(name = "Name", required = true)
   @XmlElementWrapper
   public List<String> getNameList()
   {
      return nameList;
   }


   public void setNameList(List<String> nameList)
   {
      this.nameList = nameList;
   }

}
