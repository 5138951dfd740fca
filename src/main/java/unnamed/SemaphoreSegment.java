/*
 * Segment of SEGMENT_SIZE atomic slots. Cancelling at an index stores the CANCELLED marker in that
 * slot and then calls pointerReleased. toString prints the inherited capacity field as the id.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlinx.coroutines.Job;

public final class SemaphoreSegment extends CountedReference {
   public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int poolState) {
      super(id, prev, poolState);
   }

   @Override
   public final int getCount() {
      return SemaphoreConstants.SEGMENT_SIZE;
   }

   @Override
   public final void forEachPointer(int index, Job job) {
      MarkerSymbol cancelled = SemaphoreConstants.CANCELLED;
      this.slots.set(index, cancelled);
      this.pointerReleased();
   }

   @Override
   public final String toString() {
      return "SemaphoreSegment[id=" + this.capacity + ", hashCode=" + this.hashCode() + "]";
   }
}
