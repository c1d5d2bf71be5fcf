// Stand-in for the GeneXus Java runtime (com.genexus), which no registry serves: only the members this project calls.
package com.genexus;

import com.genexus.xml.XMLReader;
import com.genexus.xml.XMLWriter;

public abstract class GxUserType
{
   public GxUserType( int remoteHandle , ModelContext context )
   {
      this.remoteHandle = remoteHandle;
      this.context = context;
   }

   // Called with the reader on the type's start element; reads up to its end element.
   public abstract short readxml( XMLReader oReader , String sName );

   public abstract void writexml( XMLWriter oWriter , String sName , String sNameSpace , boolean sIncludeState );

   public boolean fromxml( String sXML , GXBaseCollection messages , String sName )
   {
      XMLReader oReader = new XMLReader();
      oReader.openFromString(sXML);
      boolean ok = oReader.read() > 0 && readxml(oReader, sName) > 0;
      oReader.close();
      return ok;
   }

   public String toxml( boolean includeHeader , boolean includeState , String sName , String sNameSpace )
   {
      XMLWriter oWriter = new XMLWriter();
      oWriter.openToString();
      if ( includeHeader )
      {
         oWriter.writeStartDocument("UTF-8", (byte)(0));
      }
      writexml(oWriter, sName, sNameSpace, includeState);
      String xml = oWriter.getResultingString();
      oWriter.close();
      return xml;
   }

   protected int remoteHandle ;
   protected ModelContext context ;
}
