/*
 * TypeAdapter whose kind byte picks one of four behaviours around a delegate adapter. Kind 0 reads
 * a Date and wraps it as a Timestamp. Kind 1 carries an AtomicLong's value as a number. Kind 2
 * writes an AtomicLongArray as an array of numbers. Any other kind puts null handling in front of
 * the delegate. The same kind selects matching branches in write and read.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class SwitchingTypeAdapter extends TypeAdapter {
    public static final SwitchingFactory FACTORY = new SwitchingFactory((byte) 5);
    public final TypeAdapter delegate;
    public final byte kind;

    public SwitchingTypeAdapter(TypeAdapter typeAdapter, byte b) {
        this.kind = b;
        this.delegate = typeAdapter;
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) {
        switch (this.kind) {
            case 0:
                // A Timestamp is a Date, so the delegate writes it as it would any date.
                this.delegate.write(jsonWriter, (Timestamp) obj);
                return;
            case 1:
                // Only the current value is written; the delegate sees a plain Long.
                this.delegate.write(jsonWriter, Long.valueOf(((AtomicLong) obj).get()));
                return;
            case 2:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                jsonWriter.beginArray();
                int length = atomicLongArray.length();
                // Each element goes through the delegate inside one array, so a length-0 array
                // writes an empty array.
                for (int i = 0; i < length; i++) {
                    this.delegate.write(jsonWriter, Long.valueOf(atomicLongArray.get(i)));
                }
                jsonWriter.endArray();
                return;
            default:
                // Null is written here, so in this branch the delegate only ever receives non-null
                // values.
                if (obj == null) {
                    jsonWriter.nullValue();
                    return;
                } else {
                    this.delegate.write(jsonWriter, obj);
                    return;
                }
        }
    }

    @Override
    public final Object read(JsonInput jsonReader) {
        long value;
        switch (this.kind) {
            case 0:
                Date date = (Date) this.delegate.read(jsonReader);
                // A null date from the delegate stays null instead of becoming a Timestamp.
                if (date != null) {
                    return new Timestamp(date.getTime());
                }
                return null;
            case 1:
                value = ((Number) this.delegate.read(jsonReader)).longValue();
                return new AtomicLong(value);
            case 2:
                // Elements are buffered first because the array's length is known only once
                // endArray is reached. For example, [3,5] fills the list with 3 and 5 and then
                // yields an AtomicLongArray of length 2.
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    value = ((Number) this.delegate.read(jsonReader)).longValue();
                    arrayList.add(Long.valueOf(value));
                }
                jsonReader.endArray();
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
                }
                return atomicLongArray;
            default:
                // A peeked token code of 9 is consumed with nextNull and returns null without
                // calling the delegate.
                if (jsonReader.peek() == 9) {
                    jsonReader.nextNull();
                    return null;
                }
                return this.delegate.read(jsonReader);
        }
    }
}
