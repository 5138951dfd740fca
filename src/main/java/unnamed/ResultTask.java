/*
 * Holds the arguments of one RequestWorker.fetch call so that an executor can run it later through
 * call(). The name, context and limit pass through unchanged; only the payload is shaped by mode.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

// Callable that runs RequestWorker.fetch(...). Mode 0 wraps the single RequestSpec payload in a list;
// any other mode passes the prepared ArrayList and maps any Throwable to a FetchResult carrying -3.
public final class ResultTask implements Callable
{
    public final byte mode;

    public final String name;
    public final Context context;
    public final Object payload;
    public final int limit;

    public ResultTask(String name, Context context, Object payload, int limit, byte mode)
    {
        this.mode = mode;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.limit = limit;
    }

    @Override
    public final Object call()
    {
        byte mode = this.mode;
        int limit = this.limit;
        Object payload = this.payload;
        Context context = this.context;
        String name = this.name;

        switch (mode)
        {
            case 0:
                RequestSpec plugin = (RequestSpec) payload;

                Object[] elements = {plugin};
                ArrayList list = new ArrayList(1);
                Object element = elements[0];
                // A null spec fails here with NullPointerException, before any fetch starts.
                Objects.requireNonNull(element);
                list.add(element);

                // The one-element list is handed over read-only, and any exception thrown in this
                // mode reaches the caller of call().
                return RequestWorker.fetch(name, context, Collections.unmodifiableList(list), limit);

            default:
                FetchResult result;

                try
                {
                    result = RequestWorker.fetch(name, context, (ArrayList) payload, limit);
                }
                catch (Throwable ignored)
                {
                    result = new FetchResult(-3);
                }

                return result;
        }
    }
}
