/*
 * Records one numeric equality assertion on two BigDecimal values into the test case stored under
 * "melrivo4". It follows the same steps as the boolean and string variants: store the inputs,
 * initialize a fresh item and test case, compare, fill the item, reload the test case XML through
 * getsession, add the item and save it through setsession. Only the comparison and the number
 * formatting differ.
 */
package melrivo.melrivo;

import com.genexus.DecimalUtil;
import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;

public final  class assertnumericequals extends GXProcedure
{
   public assertnumericequals( int remoteHandle )
   {
      super( remoteHandle,  new ModelContext( assertnumericequals.class ), "" );
   }

   public assertnumericequals( int remoteHandle , ModelContext context )
   {
      super( remoteHandle, context, "");
   }

   public void execute( java.math.BigDecimal aP0 ,
                        java.math.BigDecimal aP1 ,
                        String aP2 )
   {
      assertnumericequals.this.execute_int(aP0, aP1, aP2);
   }

   private void execute_int( java.math.BigDecimal aP0 ,
                             java.math.BigDecimal aP1 ,
                             String aP2 )
   {
      assertnumericequals.this.AV9ExpectedValue = aP0;
      assertnumericequals.this.AV8ObtainedValue = aP1;
      assertnumericequals.this.AV14ErrorMsgValue = aP2;
      // initialize runs after the inputs are stored and replaces the item and test case, so every
      // call starts from new objects.
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      AV10ExecutionResult = "ERROR" ;
      // Equality goes through DecimalUtil.compareTo rather than equals, and the result is OK only
      // when that call returns 0.
      if ( DecimalUtil.compareTo(AV9ExpectedValue, AV8ObtainedValue) == 0 )
      {
         AV10ExecutionResult = "OK" ;
      }
      AV16Item.setgxTv_SdtItem_Name( "AssertNumericEquals");
      // Numbers are rendered by GXutil.str with length 18 and 10 decimals. ltrim drops leading
      // spaces for this summary text, while the expected and obtained fields below keep the
      // untrimmed rendering.
      AV16Item.setgxTv_SdtItem_Nameandparams( GXutil.format( "%1(%2, %3, '%4')", AV16Item.getgxTv_SdtItem_Name(), GXutil.ltrim( GXutil.str( AV9ExpectedValue, 18, 10)), GXutil.ltrim( GXutil.str( AV8ObtainedValue, 18, 10)), AV14ErrorMsgValue, "", "", "", "", "") );
      AV16Item.setgxTv_SdtItem_Result( AV10ExecutionResult );
      AV16Item.setgxTv_SdtItem_Expscr( GXutil.str( AV9ExpectedValue, 18, 10) );
      AV16Item.setgxTv_SdtItem_Obthtm( GXutil.str( AV8ObtainedValue, 18, 10) );
      AV16Item.setgxTv_SdtItem_Info( AV14ErrorMsgValue );
      AV16Item.setgxTv_SdtItem_Type( "Numeric" );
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
   private java.math.BigDecimal AV9ExpectedValue ;
   private java.math.BigDecimal AV8ObtainedValue ;
   private String AV10ExecutionResult ;
   private String AV14ErrorMsgValue ;
   private SdtItem AV16Item ;
   private SdtTestCase AV12TestCase ;
}
