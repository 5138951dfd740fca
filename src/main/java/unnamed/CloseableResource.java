/*
 * Abstract ResourceBase that is also Closeable, usable in try-with-resources.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableResource 
extends ResourceBase 
implements Closeable, AutoCloseable 
{
    static {
        ResourceBase.KEY.getClass();
    }
}
