package unnamed;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The lines of a text as a sequence (kind 5: split on \r\n, \n or \r, as Kotlin's lineSequence).
 */
public final class NotesFilter implements Sequence<Object> {
    public final CharSequence text;
    public final byte kind;

    public NotesFilter(CharSequence text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Iterator<Object> iterator() {
        String value = this.text == null ? "" : this.text.toString();
        return Arrays.<Object>asList((Object[]) value.split("\r\n|\n|\r", -1)).iterator();
    }
}
