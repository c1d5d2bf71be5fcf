// Stand-in for the GeneXus Java runtime (com.genexus), which no registry serves: only the members this project calls.
package com.genexus;

import com.genexus.xml.XMLReader;
import com.genexus.xml.XMLWriter;

public class GXBaseCollection<T extends GxUserType> extends java.util.Vector<T>
{
   public GXBaseCollection( Class<T> elementsType , String elementsName , int remoteHandle , ModelContext context )
   {
      this.elementsType = elementsType;
      this.elementsName = elementsName;
      this.remoteHandle = remoteHandle;
      this.context = context;
   }

   // GeneXus's Add: index 0 appends, N inserts at the 1-based position N.
   public void add( T item , int index )
   {
      add(index == 0 ? size() : index - 1, item);
   }

   public short readxml( XMLReader oReader , String sName )
   {
      short GXSoapError = oReader.read();
      while ( GXSoapError > 0 && oReader.getNodeType() == 1 )
      {
         T item;
         try
         {
            item = elementsType.getConstructor(int.class, ModelContext.class).newInstance(remoteHandle, context);
         }
         catch ( ReflectiveOperationException e )
         {
            throw new IllegalStateException(e);
         }
         GXSoapError = item.readxml(oReader, elementsName);
         add(item);
         if ( GXSoapError > 0 )
         {
            GXSoapError = oReader.read();
         }
      }
      return GXSoapError;
   }

   public void writexml( XMLWriter oWriter , String sName , String sNameSpace , boolean sIncludeState )
   {
      oWriter.writeStartElement(sName);
      for ( T item : this )
      {
         item.writexml(oWriter, elementsName, sNameSpace, sIncludeState);
      }
      oWriter.writeEndElement();
   }

   private final Class<T> elementsType ;
   private final String elementsName ;
   private final int remoteHandle ;
   private final ModelContext context ;
}
