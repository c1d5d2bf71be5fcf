// Stand-in for the GeneXus Java runtime (com.genexus), which no registry serves: only the members this project calls.
package com.genexus;

public abstract class GXProcedure
{
   public GXProcedure( int remoteHandle , ModelContext context , String location )
   {
      this.remoteHandle = remoteHandle;
      this.context = context;
   }

   // The runtime releases the procedure's connections here; this stand-in opens none.
   protected void exitApplication( )
   {
   }

   protected int remoteHandle ;
   protected ModelContext context ;
}
