/*
 * Fixes describeContents at 0 for every subclass, which cannot override it.
 */
package unnamed;

public abstract class AbstractParcelable implements Parcelable2 {
   @Override
   public final int describeContents() {
      return 0;
   }
}
