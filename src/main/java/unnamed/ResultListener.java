/*
 * Callback with one method that receives a ParcelableItem result.
 */
package unnamed;

public interface ResultListener {
   void onResult(ParcelableItem result);
}
