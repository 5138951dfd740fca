package unnamed;

public final class TrimStringFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements ActionFunction {
   /**
    * Shared instance. i throws NullPointerException on null input and returns w31.s0's result as a
    * String.
    */
   public static final TrimStringFunction TRIM = new TrimStringFunction(1, w31.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

   public TrimStringFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public Object i(Object value) {
      String text = (String)value;
      text.getClass();
      return w31.s0(text).toString();
   }
}
