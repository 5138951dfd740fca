/*
 * Finds, once at class initialization, the public Throwable.addSuppressed(Throwable) method and
 * keeps it in addSuppressedMethod, or null when none matches.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedMethods {
   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      methods.getClass();
      int length = methods.length;

      Method found = null;
      for(int i = 0; i < length; ++i) {
         Method method = methods[i];
         if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            parameterTypes.getClass();
            Class singleParameter = null;
            // Overloads with any other parameter count leave singleParameter null and fail the
            // type check, so only the one-Throwable form is taken, and the first match stops the
            // scan.
            if (parameterTypes.length == 1) {
               singleParameter = parameterTypes[0];
            }

            if (Intrinsics.areEqual(singleParameter, Throwable.class)) {
               found = method;
               break;
            }
         }
      }

      addSuppressedMethod = found;
      length = methods.length;

      // getSuppressed is looked up as well, but the result is not kept
      for(int i = 0; i < length && !Intrinsics.areEqual(methods[i].getName(), "getSuppressed"); ++i) {
      }
   }
}
