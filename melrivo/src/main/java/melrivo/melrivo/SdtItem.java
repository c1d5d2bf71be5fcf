/*
 * Holds one reported step of a test case as eight values (Name, NameAndParams, Result, ExpScr,
 * ObtHtm, Info, Type and the whole-number Elapsed) and turns it into XML and back. readxml is
 * called with the reader on the item's own start element and copies each child element it
 * recognises into the matching field. writexml puts all eight values out as children of an element
 * the caller names. Results.XMLReporter fills an item through the setters before it is written,
 * while SdtTestCase's Items collection creates and reads items when a stored test case is loaded.
 */
package melrivo.melrivo;

import com.genexus.GXutil;
import com.genexus.GxUserType;
import com.genexus.ModelContext;
import com.genexus.xml.XMLReader;
import com.genexus.xml.XMLWriter;

public final  class SdtItem extends GxUserType
{
   public SdtItem( int remoteHandle ,
                   ModelContext context )
   {
      super( remoteHandle, context);
   }

   public short readxml( XMLReader oReader ,
                         String sName )
   {
      // Starts positive, so an element the reader reports as simple returns 1 at once and every
      // field keeps its value.
      short GXSoapError = 1 ;
      // The element's own name, kept so the loop below stops at its matching end tag and not at a
      // child's.
      sTagName = oReader.getName() ;
      if ( oReader.getIsSimple() == 0 )
      {
         GXSoapError = oReader.read() ;
         // Reads on until an end element with the remembered name, or until read() gives 0 or
         // less. For <Item><Name>Go</Name>…<Elapsed>7</Elapsed></Item>, each child read is a start
         // element (node type 1), so the loop goes on. The read that lands on </Item> fails both
         // tests, and its 1 is returned.
         while ( ( ( GXutil.strcmp(oReader.getName(), sTagName) != 0 ) || ( oReader.getNodeType() == 1 ) ) && ( GXSoapError > 0 ) )
         {
            // The name checks are independent, so children may come in any order. Names not listed
            // are read past, and a repeated child overwrites the earlier value.
            if ( GXutil.strcmp(oReader.getName(), "Name") == 0 )
            {
               gxTv_SdtItem_Name = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "NameAndParams") == 0 )
            {
               gxTv_SdtItem_Nameandparams = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "Result") == 0 )
            {
               gxTv_SdtItem_Result = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "ExpScr") == 0 )
            {
               gxTv_SdtItem_Expscr = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "ObtHtm") == 0 )
            {
               gxTv_SdtItem_Obthtm = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "Info") == 0 )
            {
               gxTv_SdtItem_Info = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "Type") == 0 )
            {
               gxTv_SdtItem_Type = oReader.getValue() ;
            }
            if ( GXutil.strcmp(oReader.getName(), "Elapsed") == 0 )
            {
               // Elapsed must hold a whole number: text such as "" or "2.5" makes Long.parseLong
               // throw NumberFormatException out of readxml.
               gxTv_SdtItem_Elapsed = Long.parseLong(oReader.getValue()) ;
            }
            GXSoapError = oReader.read() ;
         }
      }
      return GXSoapError ;
   }

   public void writexml( XMLWriter oWriter ,
                         String sName ,
                         String sNameSpace ,
                         boolean sIncludeState )
   {
      // The caller picks the element name, e.g. "Item", which SdtTestCase gives its Items
      // collection.
      oWriter.writeStartElement(sName);
      oWriter.writeElement("Name", gxTv_SdtItem_Name);
      oWriter.writeElement("NameAndParams", gxTv_SdtItem_Nameandparams);
      oWriter.writeElement("Result", gxTv_SdtItem_Result);
      oWriter.writeElement("ExpScr", gxTv_SdtItem_Expscr);
      oWriter.writeElement("ObtHtm", gxTv_SdtItem_Obthtm);
      oWriter.writeElement("Info", gxTv_SdtItem_Info);
      oWriter.writeElement("Type", gxTv_SdtItem_Type);
      // Written as plain digits, e.g. 7 becomes "7", the form the Elapsed branch of readxml parses
      // back.
      oWriter.writeElement("Elapsed", String.valueOf(gxTv_SdtItem_Elapsed));
      oWriter.writeEndElement();
   }

   public String getgxTv_SdtItem_Name( )
   {
      return gxTv_SdtItem_Name ;
   }

   public void setgxTv_SdtItem_Name( String value )
   {
      gxTv_SdtItem_Name = value ;
   }

   public void setgxTv_SdtItem_Nameandparams( String value )
   {
      gxTv_SdtItem_Nameandparams = value ;
   }

   public void setgxTv_SdtItem_Result( String value )
   {
      gxTv_SdtItem_Result = value ;
   }

   public void setgxTv_SdtItem_Expscr( String value )
   {
      gxTv_SdtItem_Expscr = value ;
   }

   public void setgxTv_SdtItem_Obthtm( String value )
   {
      gxTv_SdtItem_Obthtm = value ;
   }

   public void setgxTv_SdtItem_Info( String value )
   {
      gxTv_SdtItem_Info = value ;
   }

   public void setgxTv_SdtItem_Type( String value )
   {
      gxTv_SdtItem_Type = value ;
   }

   public void setgxTv_SdtItem_Elapsed( long value )
   {
      gxTv_SdtItem_Elapsed = value ;
   }

   protected String sTagName ;
   protected String gxTv_SdtItem_Name = "" ;
   protected String gxTv_SdtItem_Nameandparams = "" ;
   protected String gxTv_SdtItem_Result = "" ;
   protected String gxTv_SdtItem_Expscr = "" ;
   protected String gxTv_SdtItem_Obthtm = "" ;
   protected String gxTv_SdtItem_Info = "" ;
   protected String gxTv_SdtItem_Type = "" ;
   protected long gxTv_SdtItem_Elapsed ;
}
