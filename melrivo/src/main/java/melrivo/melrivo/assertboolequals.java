/*
 * Records one boolean equality assertion into a test case kept under the key "melrivo4". execute
 * copies the expected value, obtained value and message into fields, initialize creates a fresh
 * item and test case, and privateExecute compares the values and fills the item. It then loads the
 * stored test case XML through getsession, adds the item and writes the XML back through
 * setsession.
 */
package melrivo.melrivo;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;

public final  class assertboolequals extends GXProcedure
{
   public assertboolequals( int remoteHandle )
   {
      super( remoteHandle,  new ModelContext( assertboolequals.class ), "" );
   }

   public assertboolequals( int remoteHandle , ModelContext context )
   {
      super( remoteHandle, context, "");
   }

   public void execute( boolean aP0 ,
                        boolean aP1 ,
                        String aP2 )
   {
      assertboolequals.this.execute_int(aP0, aP1, aP2);
   }

   private void execute_int( boolean aP0 ,
                             boolean aP1 ,
                             String aP2 )
   {
      // The inputs are stored before initialize, which is safe because initialize resets only the
      // result, item, test case and error code, never these inputs.
      assertboolequals.this.AV11ExpectedValue = aP0;
      assertboolequals.this.AV12ObtainedValue = aP1;
      assertboolequals.this.AV9ErrorMsgValue = aP2;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The result defaults to ERROR and becomes OK only when both booleans are equal, so
      // true/true and false/false pass while true/false fails.
      AV10ExecutionResult = "ERROR" ;
      if ( AV11ExpectedValue == AV12ObtainedValue )
      {
         AV10ExecutionResult = "OK" ;
      }
      AV16Item.setgxTv_SdtItem_Name( "AssertBoolEquals");
      AV16Item.setgxTv_SdtItem_Nameandparams( GXutil.format( "%1(%2, %3, '%4')", AV16Item.getgxTv_SdtItem_Name(), GXutil.booltostr( AV11ExpectedValue), GXutil.booltostr( AV12ObtainedValue), AV9ErrorMsgValue, "", "", "", "", "") );
      AV16Item.setgxTv_SdtItem_Result( AV10ExecutionResult );
      AV16Item.setgxTv_SdtItem_Expscr( GXutil.booltostr( AV11ExpectedValue) );
      AV16Item.setgxTv_SdtItem_Obthtm( GXutil.booltostr( AV12ObtainedValue) );
      AV16Item.setgxTv_SdtItem_Info( AV9ErrorMsgValue );
      AV16Item.setgxTv_SdtItem_Type( "Bool" );
      // Read, add, write: the whole test case is parsed from the stored XML, the new item is added
      // to its items, and the full test case is serialized back under the same key.
      AV14TestCase.fromxml( new getsession(remoteHandle, context).executeUdp( "melrivo4") , null, null);
      AV14TestCase.getgxTv_SdtTestCase_Items().add(AV16Item, 0);
      new setsession(remoteHandle, context).execute( "melrivo4", AV14TestCase.toxml(false, true, "TestCase", ""));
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
      AV10ExecutionResult = "" ;
      AV16Item = new SdtItem(remoteHandle, context);
      AV14TestCase = new SdtTestCase(remoteHandle, context);
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String AV10ExecutionResult ;
   private boolean AV11ExpectedValue ;
   private boolean AV12ObtainedValue ;
   private String AV9ErrorMsgValue ;
   private SdtItem AV16Item ;
   private SdtTestCase AV14TestCase ;
}
