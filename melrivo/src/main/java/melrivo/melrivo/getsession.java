/*
 * Reads a single value through an XMLReader opened on the given key. It reads once, takes the
 * current value and closes the reader. executeUdp returns that value directly, while execute
 * writes it into the first slot of an array supplied by the caller.
 */
package melrivo.melrivo;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.genexus.xml.XMLReader;

public final  class getsession extends GXProcedure
{
   public getsession( int remoteHandle )
   {
      super( remoteHandle,  new ModelContext( getsession.class ), "" );
   }

   public getsession( int remoteHandle , ModelContext context )
   {
      super( remoteHandle, context, "");
   }

   public String executeUdp( String aP0 )
   {
      getsession.this.AV8Key = aP0;
      getsession.this.aP1 = aP1;
      // A new one-element array gives cleanup a slot to write into, and aP1[0] is returned after
      // privateExecute has filled it.
      getsession.this.aP1 = new String[] { "" };
      initialize();
      privateExecute();
      return aP1[0] ;
   }

   public void execute( String aP0 ,
                        String[] aP1 )
   {
      getsession.this.execute_int(aP0, aP1);
   }

   private void execute_int( String aP0 ,
                             String[] aP1 )
   {
      getsession.this.AV8Key = aP0;
      getsession.this.aP1 = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      AV10XmlReader.open( AV8Key );
      AV10XmlReader.read();
      AV9Value = AV10XmlReader.getValue();
      AV10XmlReader.close();
      cleanup();
   }

   protected void cleanup( )
   {
      // On the execute path the caller's array must be non-null and have at least one element, or
      // this store throws.
      this.aP1[0] = getsession.this.AV9Value;
      CloseOpenCursors();
      exitApplication();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV9Value = "" ;
      AV10XmlReader = new XMLReader() ;
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String AV9Value ;
   private String AV8Key ;
   private String[] aP1 ;
   private XMLReader AV10XmlReader ;
}
