/*
 * Doubly linked list of key/value entries with head and tail pointers, searched linearly by key.
 * Each iterator it hands out is recorded in a WeakHashMap, so removeEntry can notify live
 * iterators, and iterators no longer referenced drop out of that map. equals, hashCode and
 * toString walk the entries in list order through such iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
   public LinkedEntry head;
   public LinkedEntry tail;
   public final WeakHashMap iterators = new WeakHashMap<>();
   public int size = 0;

   public LinkedEntry findEntry(Object key) {
      LinkedEntry entry = this.head;

      // The search runs from head and stops at the first equal key; it costs O(n) and returns null
      // when nothing matches.
      while (entry != null && !entry.key.equals(key)) {
         entry = entry.next;
      }

      return entry;
   }

   public Object removeEntry(Object key) {
      LinkedEntry entry = this.findEntry(key);
      if (entry == null) {
         return null;
      } else {
         this.size--;
         // Live iterators are told about the removal before the entry is unlinked.
         if (!this.iterators.isEmpty()) {
            for (RemovalListener iter : (Set<RemovalListener>) this.iterators.keySet()) {
               iter.onRemoved(entry);
            }
         }

         LinkedEntry prev = entry.prev;
         LinkedEntry next = entry.next;
         // No prev means the entry was head, and no next means it was tail. For a lone entry, both
         // head and tail become null.
         if (prev != null) {
            prev.next = next;
         } else {
            this.head = next;
         }

         if (entry.next != null) {
            entry.next.prev = prev;
         } else {
            this.tail = prev;
         }

         // Clearing the removed entry's links stops it from pointing back into the list.
         entry.next = null;
         entry.prev = null;
         return entry.value;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LinkedEntryMap)) {
         return false;
      } else {
         LinkedEntryMap that = (LinkedEntryMap)other;
         // Sizes are compared first as a shortcut, then entries pairwise in list order, so the
         // same entries in a different order are unequal.
         if (this.size != that.size) {
            return false;
         } else {
            Iterator thisIter = this.iterator();
            Iterator thatIter = that.iterator();

            while (thisIter.hasNext() && thatIter.hasNext()) {
               Map.Entry thisNext = (Map.Entry)thisIter.next();
               Object thatNext = thatIter.next();
               if (thisNext == null && thatNext != null || thisNext != null && !thisNext.equals(thatNext)) {
                  return false;
               }
            }

            return !thisIter.hasNext() && !thatIter.hasNext();
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = 0;

      // Sum of entry hashes; an empty map hashes to 0.
      for (Iterator iter = this.iterator(); iter.hasNext(); result += ((Map.Entry)iter.next()).hashCode()) {
      }

      return result;
   }

   @Override
   public final Iterator iterator() {
      EntryIterator iter = new EntryIterator(this.head, this.tail, (byte) 0);
      // Every call registers a new iterator, so equals, hashCode and toString also add entries to
      // this weak map.
      this.iterators.put(iter, Boolean.FALSE);
      return iter;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("[");

      Iterator iter = this.iterator();
      while (iter.hasNext()) {
         sb.append(((Map.Entry)iter.next()).toString());
         if (iter.hasNext()) {
            sb.append(", ");
         }
      }

      sb.append("]");
      return sb.toString();
   }
}
