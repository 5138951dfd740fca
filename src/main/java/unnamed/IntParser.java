/*
 * Parses a base-10 string into an Integer and returns null instead of throwing for empty input, a
 * lone sign, any non-digit or a value outside int range. A leading '+' or '-' is allowed.
 */
package unnamed;

public abstract class IntParser {
   public static Integer parseInt(String string) {
      HexFormatter.checkRadix(10);
      int length = string.length();
      if (length == 0) {
         return null;
      } else {
         int result = 0;
         char first = string.charAt(0);
         // Digits build up as a negative number, so the limit is -Integer.MAX_VALUE for positive
         // input and Integer.MIN_VALUE for negative input. Traced: for "2147483648", after
         // 214748364 the last digit gives scaled -2147483640, which is below -2147483647+8, so
         // null. "-2147483648" passes the same check.
         int limit = -2147483647;
         int start;
         boolean isNegative;
         // Any first character below '0' is read as a sign; only '+' and '-' are accepted.
         if (CoroutineUtils.compare(first, 48) < 0) {
            start = 1;
            if (length == 1) {
               return null;
            }
            if (first != '+') {
               if (first != '-') {
                  return null;
               }

               limit = Integer.MIN_VALUE;
               isNegative = true;
            } else {
               isNegative = false;
            }
         } else {
            isNegative = false;
            start = 0;
         }

         // Accumulated negatively; multmin guards against overflow before multiplying.
         int multmin = -59652323;

         for (int index = start; index < length; ++index) {
            int digit = Character.digit((int) string.charAt(index), 10);
            if (digit < 0) {
               return null;
            }

            // Once result passes the first bound, multmin is reset to limit/10 and checked again.
            // Passing it a second time means the next multiply would overflow.
            if (result < multmin) {
               if (multmin != -59652323) {
                  return null;
               }

               multmin = limit / 10;
               if (result < multmin) {
                  return null;
               }
            }

            int scaled = result * 10;
            if (scaled < limit + digit) {
               return null;
            }

            result = scaled - digit;
         }

         // Negative input returns the accumulated value as it is; positive input flips its sign.
         return isNegative ? result : -result;
      }
   }
}
