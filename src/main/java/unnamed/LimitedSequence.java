/*
 * Represents a window over an IndexedList, where kind 0 skips the first count items and kind 1
 * keeps only the first count. drop and take fold into a new window over source instead of stacking
 * wrappers, except when count + n overflows int, where the current sequence is wrapped. Iteration
 * goes through LimitedSequenceIterator, with a different constructor per kind.
 */
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements IndexedList, RandomAccessList {
   public final byte kind;
   public final IndexedList source;
   public final int count;

   public LimitedSequence(IndexedList source, int count, byte kind) {
      this.kind = kind;
      // Kind 0 null-checks source with getClass(); both kinds reject a negative count through
      // ArgumentChecks.fail.
      if (kind != 1) {
         source.getClass();
         this.source = source;
         this.count = count;
         if (count < 0) {
            ArgumentChecks.fail("count must be non-negative, but was " + count + '.');
            throw null;
         }
      } else {
         this.source = source;
         this.count = count;
         if (count < 0) {
            ArgumentChecks.fail("count must be non-negative, but was " + count + '.');
            throw null;
         }
      }

   }

   @Override
   public IndexedList drop(int n) {
      byte kind = this.kind;
      IndexedList source = this.source;
      int count = this.count;
      switch(kind) {
      case 0:
         // Skipping 3 and then dropping 2 gives a kind 0 window over source with count 5; a
         // negative total means the int sum overflowed, so this sequence is wrapped with n
         // instead.
         int total = count + n;
         return total < 0 ? new LimitedSequence(this, n, (byte)0) : new LimitedSequence(source, total, (byte)0);
      default:
         // When n is at least count the result is the shared empty sequence. Otherwise a SubList
         // is built over source with n and count.
         return n >= count ? EmptyIndexedSet.INSTANCE : new SubList(source, n, count);
      }
   }

   @Override
   public Iterator iterator() {
      switch(this.kind) {
      case 0:
         return new LimitedSequenceIterator(this);
      default:
         return new LimitedSequenceIterator(this, (byte)0);
      }
   }

   @Override
   public IndexedList take(int n) {
      byte kind = this.kind;
      IndexedList source = this.source;
      int count = this.count;
      switch(kind) {
      case 0:
         int end = count + n;
         IndexedList result;
         if (end < 0) {
            result = new LimitedSequence(this, n, (byte)1);
         } else {
            result = new SubList(source, count, end);
         }

         return result;
      default:
         IndexedList limited;
         // With count 5, take(3) gives a kind 1 window of 3, and take(8) returns this unchanged
         // because it already holds fewer.
         if (n < count) {
            limited = new LimitedSequence(source, n, (byte)1);
         } else {
            limited = this;
         }

         return limited;
      }
   }
}
