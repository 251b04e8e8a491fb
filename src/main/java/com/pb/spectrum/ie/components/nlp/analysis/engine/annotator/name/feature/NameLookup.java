/*
 * Process-wide holder of four name lists (first, last, middle and title), unmarshalled with JAXB
 * from XML resources on the context class loader and exposed as set-membership checks. getInstance
 * creates the single instance lazily. The private constructor loads each resource in turn and
 * makes every Names build its hash set before the instance is published, so the lookup methods
 * only read. Setters can swap a list after construction.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.annotator.name.feature;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class NameLookup
{

   /**
    * Volatile so that, under the double-checked locking in getInstance, other threads see a fully
    * constructed instance rather than a partly initialised one.
    */
   private static volatile NameLookup nameLookup = null;

   private Names firstName;

   private Names lastName;

   private Names middleName;

   private Names title;


   public Names getFirstName()
   {
      return firstName;
   }


   public void setFirstName(Names firstName)
   {
      this.firstName = firstName;
   }


   public Names getLastName()
   {
      return lastName;
   }


   public void setLastName(Names lastName)
   {
      this.lastName = lastName;
   }


   public Names getMiddleName()
   {
      return middleName;
   }


   public void setMiddleName(Names middleName)
   {
      this.middleName = middleName;
   }


   public Names getTitle()
   {
      return title;
   }


   public void setTitle(Names title)
   {
      this.title = title;
   }


   public static NameLookup getInstance()
   {
      // The outer check skips locking once the instance exists. The inner check stops two threads
      // that both passed the outer check from each loading the files.
      if (nameLookup == null) {
         synchronized (NameLookup.class)
         {
            if (nameLookup == null) {
               nameLookup = new NameLookup();
            }
         }
      }
      return nameLookup;
   }


   private NameLookup()
   {
      try {
         // Resource paths are resolved from the class-loader root, so the XML files must be on the
         // classpath at that package path.
         InputStream stream = Thread.currentThread().getContextClassLoader()
            .getResourceAsStream("com/pb/spectrum/ie/name/FirstName.xml");
         JAXBContext context = JAXBContext.newInstance(Names.class);
         Unmarshaller unMarshaller = context.createUnmarshaller();
         firstName = (Names) unMarshaller.unmarshal(stream);
         // fill the lookup set eagerly
         firstName.getNameSet();

         stream = Thread.currentThread().getContextClassLoader()
            .getResourceAsStream("com/pb/spectrum/ie/name/LastName.xml");
         context = JAXBContext.newInstance(Names.class);
         unMarshaller = context.createUnmarshaller();
         lastName = (Names) unMarshaller.unmarshal(stream);
         // Building the set here, while only one thread runs, keeps the unsynchronised lazy fill
         // in Names.getNameSet from running concurrently during lookups.
         lastName.getNameSet();

         stream = Thread.currentThread().getContextClassLoader()
            .getResourceAsStream("com/pb/spectrum/ie/name/MiddleName.xml");
         context = JAXBContext.newInstance(Names.class);
         unMarshaller = context.createUnmarshaller();
         middleName = (Names) unMarshaller.unmarshal(stream);
         middleName.getNameSet();

         stream = Thread.currentThread().getContextClassLoader()
            .getResourceAsStream("com/pb/spectrum/ie/name/Title.xml");
         context = JAXBContext.newInstance(Names.class);
         unMarshaller = context.createUnmarshaller();
         title = (Names) unMarshaller.unmarshal(stream);
         title.getNameSet();

      }
      catch (JAXBException e) {
         // A JAXB failure becomes an unchecked IllegalStateException. The field stays null, so a
         // later getInstance call attempts the whole load again.
         e.printStackTrace();
         throw new IllegalStateException(e);
      }

   }


   public boolean lookUpFirstName(String FName)
   {
      // Exact, case-sensitive membership test on the string exactly as the caller passes it.
      return firstName.getNameSet().contains(FName);

   }


   public boolean lookupLastName(String LName)
   {
      return lastName.getNameSet().contains(LName);

   }


   public boolean lookupMiddleName(String MName)
   {
      return middleName.getNameSet().contains(MName);

   }


   public boolean lookupNameTitle(String nameTitle)
   {
      return title.getNameSet().contains(nameTitle);

   }


}
