// Stand-in for the GeneXus Java runtime (com.genexus), which no registry serves: only the members this project calls.
package com.genexus;

public final class DecimalUtil
{
   public static int compareTo( java.math.BigDecimal a , java.math.BigDecimal b )
   {
      return a.compareTo(b);
   }
}
