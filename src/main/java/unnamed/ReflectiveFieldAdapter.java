/*
 * Attaches each value to the OkHttp request builder as a tag keyed by the configured class.
 */
package unnamed;

import okhttp3.Request;

public final class ReflectiveFieldAdapter extends ParameterHandler {
   public final Class type;

   public ReflectiveFieldAdapter(Class type) {
      this.type = type;
   }

   @Override
   public void apply(Request.Builder builder, Object value) {
      Class type = this.type;
      builder.tag(type, value);
   }
}
