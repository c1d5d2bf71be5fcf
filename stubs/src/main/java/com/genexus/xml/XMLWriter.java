// Stand-in for the GeneXus Java runtime (com.genexus.xml), which no registry serves: only the members this project
// calls, writing through the JDK's StAX writer (which escapes the values).
package com.genexus.xml;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XMLWriter
{
   private interface Step
   {
      void run( ) throws XMLStreamException, java.io.IOException;
   }

   private static void run( Step step )
   {
      try
      {
         step.run();
      }
      catch ( XMLStreamException | java.io.IOException e )
      {
         throw new IllegalStateException(e);
      }
   }

   public void openURL( String fileName )
   {
      run(() -> {
         java.io.OutputStream file = new java.io.FileOutputStream(fileName);
         target = file;
         writer = XMLOutputFactory.newInstance().createXMLStreamWriter(file, "UTF-8");
      });
   }

   public void openToString( )
   {
      run(() -> {
         java.io.Writer text = new java.io.StringWriter();
         target = text;
         writer = XMLOutputFactory.newInstance().createXMLStreamWriter(text);
      });
   }

   public void writeStartDocument( String encoding , byte standalone )
   {
      run(() -> writer.writeStartDocument(encoding, "1.0"));
   }

   public void writeStartElement( String name )
   {
      run(() -> writer.writeStartElement(name));
   }

   public void writeEndElement( )
   {
      run(() -> writer.writeEndElement());
   }

   public void writeElement( String name , String value )
   {
      run(() -> {
         writer.writeStartElement(name);
         writer.writeCharacters(value);
         writer.writeEndElement();
      });
   }

   public String getResultingString( )
   {
      run(() -> writer.flush());
      return target.toString();
   }

   public void close( )
   {
      run(() -> {
         writer.flush();
         writer.close();
         target.close();
      });
   }

   private java.io.Closeable target ;
   private XMLStreamWriter writer ;
}
