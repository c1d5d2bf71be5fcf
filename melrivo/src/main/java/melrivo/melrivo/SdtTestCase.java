/*
 * Keeps a test case (name, status, start time, elapsed time, browser, error text and a list of
 * SdtItem steps) in a StructSdtTestCase and converts it to and from XML. readxml walks the
 * children of the element the reader stands on. When it meets Items, it hands the reader to the
 * item collection, which reads the nested Item elements. writexml writes the scalar values in a
 * fixed order, then the collection. getgxTv_SdtTestCase_Items creates the collection on first use,
 * so readers, writers and Results.XMLReporter all reach items through it.
 */
package melrivo.melrivo;

import com.genexus.GXBaseCollection;
import com.genexus.GXutil;
import com.genexus.GxUserType;
import com.genexus.ModelContext;
import com.genexus.xml.XMLReader;
import com.genexus.xml.XMLWriter;

public final  class SdtTestCase extends GxUserType
{
   public SdtTestCase( int remoteHandle ,
                       ModelContext context )
   {
      super( remoteHandle, context);
   }

   public short readxml( XMLReader oReader ,
                         String sName )
   {
      short GXSoapError = 1 ;
      sTagName = oReader.getName() ;
      if ( oReader.getIsSimple() == 0 )
      {
         GXSoapError = oReader.read() ;
         while ( ( ( GXutil.strcmp(oReader.getName(), sTagName) != 0 ) || ( oReader.getNodeType() == 1 ) ) && ( GXSoapError > 0 ) )
         {
            if ( GXutil.strcmp(oReader.getName(), "Name") == 0 )
            {
               sdt.setName( oReader.getValue() );
            }
            if ( GXutil.strcmp(oReader.getName(), "Status") == 0 )
            {
               // Only the text "true" gives true; any other text, e.g. "1", gives false.
               sdt.setStatus( GXutil.strcmp(oReader.getValue(), "true") == 0 );
            }
            if ( GXutil.strcmp(oReader.getName(), "StartedAt") == 0 )
            {
               try
               {
                  // Parsed and later formatted with the same pattern and default time zone, so
                  // "2026-12-10T09:30:00" is written back unchanged, as ProceduresTest expects.
                  sdt.setStartedat( new java.text.SimpleDateFormat(DATETIME_FORMAT).parse(oReader.getValue()) );
               }
               catch ( java.text.ParseException e )
               {
                  // A StartedAt that does not match the pattern sets -1. The next read is then
                  // skipped and the loop ends, so readxml returns -1 and later children stay
                  // unread.
                  GXSoapError = -1 ;
               }
            }
            if ( GXutil.strcmp(oReader.getName(), "ElapsedTime") == 0 )
            {
               sdt.setElapsedtime( Long.parseLong(oReader.getValue()) );
            }
            if ( GXutil.strcmp(oReader.getName(), "Browser") == 0 )
            {
               sdt.setBrowser( oReader.getValue() );
            }
            if ( GXutil.strcmp(oReader.getName(), "ErrorMsg") == 0 )
            {
               sdt.setErrormsg( oReader.getValue() );
            }
            if ( GXutil.strcmp(oReader.getName(), "Error") == 0 )
            {
               sdt.setError( oReader.getValue() );
            }
            if ( ( GXutil.strcmp(oReader.getName(), "Items") == 0 ) && ( oReader.getIsSimple() == 0 ) )
            {
               // The collection reads the whole Items element and returns its own status. An Items
               // element the reader reports as simple is passed over, leaving the collection as it
               // was.
               GXSoapError = getgxTv_SdtTestCase_Items().readxml(oReader, "Items") ;
            }
            // No read after an error, so a failed date or collection read ends the loop with its
            // negative status.
            if ( GXSoapError > 0 )
            {
               GXSoapError = oReader.read() ;
            }
         }
      }
      return GXSoapError ;
   }

   public void writexml( XMLWriter oWriter ,
                         String sName ,
                         String sNameSpace ,
                         boolean sIncludeState )
   {
      oWriter.writeStartElement(sName);
      oWriter.writeElement("Name", sdt.getName());
      oWriter.writeElement("Status", GXutil.booltostr( sdt.getStatus()));
      // The pattern has no fraction, so milliseconds are dropped: 09:30:00.750 is written as
      // 09:30:00.
      oWriter.writeElement("StartedAt", new java.text.SimpleDateFormat(DATETIME_FORMAT).format(sdt.getStartedat()));
      oWriter.writeElement("ElapsedTime", String.valueOf(sdt.getElapsedtime()));
      oWriter.writeElement("Browser", sdt.getBrowser());
      oWriter.writeElement("ErrorMsg", sdt.getErrormsg());
      oWriter.writeElement("Error", sdt.getError());
      // Items always comes last and is always present, because the getter creates an empty
      // collection when there is none.
      getgxTv_SdtTestCase_Items().writexml(oWriter, "Items", sNameSpace, sIncludeState);
      oWriter.writeEndElement();
   }

   public void setgxTv_SdtTestCase_Browser( String value )
   {
      sdt.setBrowser( value );
   }

   @SuppressWarnings("unchecked")
   public GXBaseCollection<SdtItem> getgxTv_SdtTestCase_Items( )
   {
      if ( sdt.getItems() == null )
      {
         // Each element of the collection is an SdtItem written and read under the name "Item".
         sdt.setItems( new GXBaseCollection<SdtItem>(SdtItem.class, "Item", remoteHandle, context) );
      }
      return (GXBaseCollection<SdtItem>) sdt.getItems() ;
   }

   /**
    * Local date and time with no zone or fraction, e.g. 2026-12-10T09:30:00.
    */
   private static final String DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss" ;
   protected String sTagName ;
   protected StructSdtTestCase sdt = new StructSdtTestCase() ;
}
