// Stand-in for the GeneXus Java runtime (com.genexus.xml), which no registry serves: only the members this project
// calls, reading through the JDK's StAX parser.
package com.genexus.xml;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLReader
{
   // A file that does not exist reads as empty: read() finds nothing and getValue() is "".
   public void open( String fileName )
   {
      try
      {
         java.io.File file = new java.io.File(fileName);
         if ( file.exists() )
         {
            source = new java.io.FileInputStream(file);
            reader = XMLInputFactory.newInstance().createXMLEventReader(source);
         }
      }
      catch ( java.io.IOException | XMLStreamException e )
      {
         throw new IllegalStateException(e);
      }
   }

   public void openFromString( String s )
   {
      try
      {
         reader = s.isEmpty() ? null : XMLInputFactory.newInstance().createXMLEventReader(new java.io.StringReader(s));
      }
      catch ( XMLStreamException e )
      {
         throw new IllegalStateException(e);
      }
   }

   // Moves to the next start or end element and returns 1, or 0 at the end. An element that holds only
   // text is read whole: getValue() is its text and getIsSimple() 1.
   public short read( )
   {
      name = "";
      value = "";
      nodeType = 0;
      isSimple = 0;
      try
      {
         while ( reader != null && reader.hasNext() )
         {
            XMLEvent event = reader.nextEvent();
            if ( event.isStartElement() )
            {
               name = event.asStartElement().getName().getLocalPart();
               nodeType = 1;
               StringBuilder text = new StringBuilder();
               while ( reader.peek().isCharacters() )
               {
                  text.append(reader.nextEvent().asCharacters().getData());
               }
               if ( reader.peek().isEndElement() )
               {
                  reader.nextEvent();
                  value = text.toString();
                  isSimple = 1;
               }
               return 1;
            }
            if ( event.isEndElement() )
            {
               name = event.asEndElement().getName().getLocalPart();
               nodeType = 2;
               return 1;
            }
         }
      }
      catch ( XMLStreamException e )
      {
         throw new IllegalStateException(e);
      }
      return 0;
   }

   public String getName( )
   {
      return name;
   }

   public String getValue( )
   {
      return value;
   }

   public short getNodeType( )
   {
      return nodeType;
   }

   public short getIsSimple( )
   {
      return isSimple;
   }

   public void close( )
   {
      try
      {
         if ( source != null )
         {
            source.close();
         }
      }
      catch ( java.io.IOException e )
      {
         throw new IllegalStateException(e);
      }
   }

   private XMLEventReader reader ;
   private java.io.InputStream source ;
   private String name = "" ;
   private String value = "" ;
   private short nodeType ;
   private short isSimple ;
}
