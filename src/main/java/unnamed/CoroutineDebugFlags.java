/*
 * Class initializer that fixes RECOVERY_FLAG at 0 and resolves two canonical class names. Each
 * name falls back to a literal when its lookup throws.
 */
package unnamed;

public abstract class CoroutineDebugFlags {
   public static final int RECOVERY_FLAG;

   static {
      RECOVERY_FLAG = 0;
      // The exception is created only to read the initializer's own stack frame. That frame's file
      // name and line number go into a new StackTraceElement whose class is prefixed
      // "_COROUTINE.".
      Throwable marker = new Exception();
      String simpleName = StackFrameMarker.class.getSimpleName();
      StackTraceElement element = marker.getStackTrace()[0];
      new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
      Object canonicalName;
      try {
         canonicalName = ContinuationBase.class.getCanonicalName();
      } catch (Throwable e) {
         // The failure is wrapped instead of rethrown, so this lookup cannot abort class
         // initialization. exceptionOf then picks the fallback.
         canonicalName = new FailureResult(e);
      }
      // Fall back to the known class name when the lookup failed.
      String baseContinuationName = (String) (ResultUtils.exceptionOf(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : canonicalName);
      Object ownCanonicalName;
      try {
         ownCanonicalName = CoroutineDebugFlags.class.getCanonicalName();
      } catch (Throwable e) {
         ownCanonicalName = new FailureResult(e);
      }
      String recoveryClassName = (String) (ResultUtils.exceptionOf(ownCanonicalName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : ownCanonicalName);
   }
}
