// Stand-in for the GeneXus Java runtime (com.genexus), which no registry serves: only the members this project calls.
package com.genexus;

public final class GXutil
{
   // Replaces %1 .. %9 by the arguments, in one pass.
   public static String format( String fmt , String... args )
   {
      StringBuilder sb = new StringBuilder();
      for ( int i = 0; i < fmt.length(); i++ )
      {
         char c = fmt.charAt(i);
         if ( c == '%' && i + 1 < fmt.length() && fmt.charAt(i + 1) >= '1' && fmt.charAt(i + 1) <= '9' )
         {
            sb.append(args[fmt.charAt(++i) - '1']);
         }
         else
         {
            sb.append(c);
         }
      }
      return sb.toString();
   }

   public static String booltostr( boolean value )
   {
      return value ? "true" : "false";
   }

   // The value with that many decimals, right-aligned to length.
   public static String str( java.math.BigDecimal value , int length , int decimals )
   {
      String s = value.setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
      StringBuilder sb = new StringBuilder();
      for ( int i = s.length(); i < length; i++ )
      {
         sb.append(' ');
      }
      return sb.append(s).toString();
   }

   public static String ltrim( String value )
   {
      return value.replaceAll("^ +", "");
   }

   private static String rtrim( String value )
   {
      return value.replaceAll(" +$", "");
   }

   // Character values compare without their trailing blanks.
   public static int strcmp( String a , String b )
   {
      return rtrim(a).compareTo(rtrim(b));
   }
}
