package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Small shared predicates: kind 10 accepts installed theme archives (regular files named *.glt;
 * their ".metadata" side files are skipped), kind 11 tells whether a value is null.
 */
public final class SharedLambda implements Function1<Object, Object> {
    public final byte kind;

    public SharedLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 10: {
                File file = (File) value;
                return file.isFile() && file.getName().endsWith(".glt");
            }
            case 11:
                return value == null;
            default:
                throw new IllegalStateException("SharedLambda kind " + this.kind);
        }
    }
}
