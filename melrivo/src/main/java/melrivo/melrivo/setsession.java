/*
 * Writes a value as an XML document to the location named by the key. It opens the writer on the
 * key, writes a UTF-8 document header and one element named after the key that holds the value,
 * then closes the writer. The assert procedures call it with the same key they pass to getsession.
 */
package melrivo.melrivo;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.genexus.xml.XMLWriter;

public final  class setsession extends GXProcedure
{
   public setsession( int remoteHandle )
   {
      super( remoteHandle,  new ModelContext( setsession.class ), "" );
   }

   public setsession( int remoteHandle , ModelContext context )
   {
      super( remoteHandle, context, "");
   }

   public void execute( String aP0 ,
                        String aP1 )
   {
      setsession.this.execute_int(aP0, aP1);
   }

   private void execute_int( String aP0 ,
                             String aP1 )
   {
      setsession.this.AV8Key = aP0;
      setsession.this.AV9Value = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      AV10XmlWriter.openURL( AV8Key );
      AV10XmlWriter.writeStartDocument( "UTF-8", (byte)(0) );
      // The key serves both as the target opened above and as the element name.
      AV10XmlWriter.writeElement( AV8Key, AV9Value );
      AV10XmlWriter.close();
      cleanup();
   }

   protected void cleanup( )
   {
      CloseOpenCursors();
      exitApplication();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV10XmlWriter = new XMLWriter() ;
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String AV8Key ;
   private String AV9Value ;
   private XMLWriter AV10XmlWriter ;
}
