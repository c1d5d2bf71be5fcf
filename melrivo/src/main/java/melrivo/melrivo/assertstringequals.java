/*
 * Records one string equality assertion into the test case stored under "melrivo4". The expected
 * and obtained strings are compared, an item describing the call is filled, and the stored test
 * case is loaded through getsession, given the item and saved again through setsession. The inputs
 * go into the item as given, with no formatting.
 */
package melrivo.melrivo;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;

public final  class assertstringequals extends GXProcedure
{
   public assertstringequals( int remoteHandle )
   {
      super( remoteHandle,  new ModelContext( assertstringequals.class ), "" );
   }

   public assertstringequals( int remoteHandle , ModelContext context )
   {
      super( remoteHandle, context, "");
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 )
   {
      assertstringequals.this.execute_int(aP0, aP1, aP2);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 )
   {
      assertstringequals.this.AV9ExpectedValue = aP0;
      assertstringequals.this.AV8ObtainedValue = aP1;
      assertstringequals.this.AV14ErrorMsgValue = aP2;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      AV10ExecutionResult = "ERROR" ;
      // The result starts as ERROR and turns OK only when GXutil.strcmp returns 0 for the two
      // strings.
      if ( GXutil.strcmp(AV9ExpectedValue, AV8ObtainedValue) == 0 )
      {
         AV10ExecutionResult = "OK" ;
      }
      AV16Item.setgxTv_SdtItem_Name( "AssertStringEquals");
      // For expected "a", obtained "b" and message "m", the pattern gives AssertStringEquals(a, b,
      // 'm'). The strings are inserted without quotes, while the message is wrapped in single
      // quotes.
      AV16Item.setgxTv_SdtItem_Nameandparams( GXutil.format( "%1(%2, %3, '%4')", AV16Item.getgxTv_SdtItem_Name(), AV9ExpectedValue, AV8ObtainedValue, AV14ErrorMsgValue, "", "", "", "", "") );
      AV16Item.setgxTv_SdtItem_Result( AV10ExecutionResult );
      AV16Item.setgxTv_SdtItem_Expscr( AV9ExpectedValue );
      AV16Item.setgxTv_SdtItem_Obthtm( AV8ObtainedValue );
      AV16Item.setgxTv_SdtItem_Info( AV14ErrorMsgValue );
      AV16Item.setgxTv_SdtItem_Type( "String" );
      // Both session calls use the same key, so the item goes into the test case that the other
      // assert procedures also read and write.
      AV12TestCase.fromxml( new getsession(remoteHandle, context).executeUdp( "melrivo4") , null, null);
      AV12TestCase.getgxTv_SdtTestCase_Items().add(AV16Item, 0);
      new setsession(remoteHandle, context).execute( "melrivo4", AV12TestCase.toxml(false, true, "TestCase", ""));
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
      AV12TestCase = new SdtTestCase(remoteHandle, context);
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String AV9ExpectedValue ;
   private String AV8ObtainedValue ;
   private String AV10ExecutionResult ;
   private String AV14ErrorMsgValue ;
   private SdtItem AV16Item ;
   private SdtTestCase AV12TestCase ;
}
