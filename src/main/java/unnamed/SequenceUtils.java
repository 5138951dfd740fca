/*
 * Static helpers over IndexedList and FilteredSequence. They build a generated sequence from a
 * seed and a next-value function, limit a sequence to a count, and copy a sequence into a list.
 * Only the two copy methods iterate their input; the other two just wrap it in new sequence
 * objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

// Sequence helpers.
public abstract class SequenceUtils
{
    public static FilteredSequence generateSequence(IndexedList seedFunction, ActionFunction getNextValue)
    {
        FunctionSequence source = new FunctionSequence(seedFunction, getNextValue, (byte) 2);
        SwitchLambda factory = new SwitchLambda((byte) 13);
        return new FilteredSequence(source, false, factory);
    }

    public static IndexedList takeSequence(IndexedList kv, int count)
    {
        // A negative count logs an error and returns null instead of throwing, so callers must
        // handle null.
        if (count < 0)
        {
            Logger2.error(Strings.wrap(count, "Requested element count ", " is less than zero."));
            return null;
        }
        else
        {
            if (count != 0)
            {
                // A RandomAccessList supplies its own take, and any other sequence is wrapped in a
                // LimitedSequence. A count of zero returns the shared empty set without touching
                // kv.
                return kv instanceof RandomAccessList ? ((RandomAccessList) kv).take(count) : new LimitedSequence(kv, count, (byte) 1);
            }
            else
            {
                return EmptyIndexedSet.INSTANCE;
            }
        }
    }

    public static List toList(IndexedList sequence)
    {
        if (sequence == null)
        {
            throw new NullPointerException();
        }
        else
        {
            // Looking one element ahead lets the zero and one cases skip building an ArrayList. No
            // elements gives emptyList(), one gives listOfSingle, and two or more give a new
            // ArrayList in iteration order.
            Iterator iterator = sequence.iterator();
            if (iterator.hasNext())
            {
                Object first = iterator.next();
                if (iterator.hasNext())
                {
                    ArrayList list = new ArrayList();
                    list.add(first);
                    do
                    {
                        list.add(iterator.next());
                    } while (iterator.hasNext());
                    return list;
                }
                else {
                    List next = AppUtilities.listOfSingle(first);
                    return next;
                }
            }
            else {
                return CollectionsKt.emptyList();
            }
        }
    }

    public static final ArrayList toArrayList(FilteredSequence sequence)
    {
        // Unlike toList, this always returns a new mutable ArrayList, even when the sequence is
        // empty; a null sequence fails at iterator().
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext())
        {
            list.add(iterator.next());
        }

        return list;
    }
}
