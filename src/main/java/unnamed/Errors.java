/*
 * Static helpers that each build one exception and throw it, keeping the throw out of the callers'
 * own code. Only logError returns normally; it logs through Android's Log instead.
 */
package unnamed;

import android.util.Log;
import java.lang.reflect.Type;
import java.util.NoSuchElementException;

/** Outlined throw helpers: each builds its exception and throws it. */
public final class Errors {

    private Errors() {
    }

    /** Rethrows any throwable unchanged, checked or not. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown as itself.
        // The compiler sees only T, which lets checked exceptions pass without a throws clause.
        throw (T) throwable;
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failUnexpected() {
        throw new IllegalStateException("Unexpected state");
    }

    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The class is appended straight after the message by string concatenation, so its text
     * follows with no separator.
     */
    public static void failWithClass(String message, Class<?> cls, Throwable cause) {
        throw new RuntimeException(message + cls, cause);
    }

    public static void illegalArgument(Object value, String message) {
        // The value follows the message with no separator.
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void logError(String message, Throwable error) {
        Log.e("Errors", message, error);
    }

    public static void missingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissing(String propertyName) {
        throw new NullPointerException(propertyName);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void unknownValue() {
        throw new IllegalArgumentException("Unknown value");
    }

    public static void typeError(String prefix, Type type, String middle, String typeName) {
        throw new IllegalArgumentException(prefix + type + middle + typeName);
    }

    /**
     * Declared to return RuntimeException so callers can write throw raise(...) to end a path for
     * the compiler. The method itself always throws and never returns.
     */
    public static RuntimeException raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static RuntimeException raiseFor(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
