package unnamed;

public final class ReflectiveFieldAdapter extends ParameterHandler {
   public final Class type;

   public ReflectiveFieldAdapter(Class type) {
      this.type = type;
   }

   @Override
   public void apply(yu0 builder, Object value) {
      Class type = this.type;
      builder.e.tag(type, value);
   }
}
