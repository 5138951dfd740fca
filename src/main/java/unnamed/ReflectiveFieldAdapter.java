package unnamed;

import okhttp3.Request;

public final class ReflectiveFieldAdapter extends pa0 {
   public final Class type;

   public ReflectiveFieldAdapter(Class type) {
      this.type = type;
   }

   @Override
   public void d(Request.Builder builder, Object value) {
      Class type = this.type;
      builder.tag(type, value);
   }
}
