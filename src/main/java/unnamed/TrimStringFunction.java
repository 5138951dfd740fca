package unnamed;

import kotlin.text.StringsKt;

public final class TrimStringFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements ActionFunction {
   /**
    * Shared instance. i throws NullPointerException on null input and returns the trimmed text as a
    * String.
    */
   public static final TrimStringFunction TRIM = new TrimStringFunction(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

   public TrimStringFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public Object i(Object value) {
      String text = (String)value;
      text.getClass();
      return StringsKt.trim(text).toString();
   }
}
