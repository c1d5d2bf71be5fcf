// Stand-in for the GeneXus Java runtime (com.genexus), which no registry serves: only the members this project calls.
package com.genexus;

public class ModelContext
{
   public ModelContext( Class packageClass )
   {
      this.packageClass = packageClass;
   }

   protected Class packageClass ;
}
