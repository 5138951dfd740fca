package unnamed;

import java.sql.Timestamp;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Factory of SwitchingTypeAdapters; the tag picks the type it handles: 5 Timestamp (over the Date
 * adapter), 6 AtomicLong, 7 AtomicLongArray (over the long adapter), any other tag null-safe
 * delegation.
 */
public final class SwitchingFactory implements AdapterFactory {
    public final byte tag;

    public SwitchingFactory(byte tag) {
        this.tag = tag;
    }

    @Override
    public final TypeAdapter create(Class type, TypeAdapter delegate) {
        switch (tag) {
            case 5:
                return type == Timestamp.class ? new SwitchingTypeAdapter(delegate, (byte) 0) : null;
            case 6:
                return type == AtomicLong.class ? new SwitchingTypeAdapter(delegate, (byte) 1) : null;
            case 7:
                return type == AtomicLongArray.class ? new SwitchingTypeAdapter(delegate, (byte) 2) : null;
            default:
                return new SwitchingTypeAdapter(delegate, (byte) 3);
        }
    }
}
