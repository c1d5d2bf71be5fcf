/*
 * Plain mutable holder for one test case's data: its name, pass status, start time, elapsed time,
 * browser, error texts and a vector of items, each exposed through a getter and setter pair with
 * no checks. The constructor gives every string an empty value and the start time a fixed earliest
 * date, and leaves status false, elapsed time zero and the items vector null.
 */
package melrivo.melrivo;

public final  class StructSdtTestCase implements Cloneable, java.io.Serializable
{
   public StructSdtTestCase( )
   {
      java.util.Calendar cal = java.util.Calendar.getInstance();
      // Year 1, month index 0 (January), day 1, 00:00:00 serves as the empty start time.
      cal.set(1,0,1,0,0,0);
      // set(year, month, ...) leaves milliseconds alone, so without this the date would carry the
      // milliseconds of the current time taken by getInstance.
      cal.set(java.util.Calendar.MILLISECOND, 0);
      gxTv_SdtTestCase_Name = "";
      gxTv_SdtTestCase_Startedat = cal.getTime() ;
      gxTv_SdtTestCase_Browser = "";
      gxTv_SdtTestCase_Errormsg = "";
      gxTv_SdtTestCase_Error = "";
   }

   /**
    * Shallow copy through Object.clone, so the clone shares the same Date and items Vector objects
    * as the original. Since the class implements Cloneable the catch is not expected to run; if it
    * did, null would be returned.
    */
   public Object clone( )
   {
      Object o = null ;
      try
      {
         o = super.clone();
      }
      catch (CloneNotSupportedException e)
      {
      }
      return o;
   }

   public String getName( )
   {
      return gxTv_SdtTestCase_Name ;
   }

   public void setName( String value )
   {
      gxTv_SdtTestCase_Name = value;
   }

   public boolean getStatus( )
   {
      return gxTv_SdtTestCase_Status ;
   }

   public void setStatus( boolean value )
   {
      gxTv_SdtTestCase_Status = value;
   }

   public java.util.Date getStartedat( )
   {
      return gxTv_SdtTestCase_Startedat ;
   }

   public void setStartedat( java.util.Date value )
   {
      gxTv_SdtTestCase_Startedat = value;
   }

   public long getElapsedtime( )
   {
      return gxTv_SdtTestCase_Elapsedtime ;
   }

   public void setElapsedtime( long value )
   {
      gxTv_SdtTestCase_Elapsedtime = value;
   }

   public String getBrowser( )
   {
      return gxTv_SdtTestCase_Browser ;
   }

   public void setBrowser( String value )
   {
      gxTv_SdtTestCase_Browser = value;
   }

   public String getErrormsg( )
   {
      return gxTv_SdtTestCase_Errormsg ;
   }

   public void setErrormsg( String value )
   {
      gxTv_SdtTestCase_Errormsg = value;
   }

   public String getError( )
   {
      return gxTv_SdtTestCase_Error ;
   }

   public void setError( String value )
   {
      gxTv_SdtTestCase_Error = value;
   }

   /**
    * Returns null until setItems is called, because the constructor leaves this field unset.
    */
   public java.util.Vector getItems( )
   {
      return gxTv_SdtTestCase_Items ;
   }

   public void setItems( java.util.Vector value )
   {
      gxTv_SdtTestCase_Items = value;
   }

   protected long gxTv_SdtTestCase_Elapsedtime ;
   protected String gxTv_SdtTestCase_Browser ;
   protected boolean gxTv_SdtTestCase_Status ;
   protected String gxTv_SdtTestCase_Name ;
   protected String gxTv_SdtTestCase_Errormsg ;
   protected String gxTv_SdtTestCase_Error ;
   protected java.util.Date gxTv_SdtTestCase_Startedat ;
   protected java.util.Vector gxTv_SdtTestCase_Items=null ;
}
