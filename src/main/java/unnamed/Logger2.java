/*
 * Holds the app's two log calls and many small helpers that each build one exception and throw it,
 * so a caller raises an error in a single call. Only e and warning return; all the others always
 * throw. Several helpers differ only in name. Where a value is taken, the order varies:
 * errorFor(3, " items") throws "3 items", but throwIllegalStateFor(3, "count ") throws "count 3".
 */
package unnamed;

import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.net.ProtocolException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Outlined throw helpers (each builds its exception and throws it), plus the two logging calls
 * {@link #e(String)} and {@link #warning(String)}.
 */
public final class Logger2 {

    /**
     * e and warning both log under this tag, so filtering logcat by it shows both.
     */
    private static final String TAG = "Aldenia";

    private Logger2() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * No separator is added between value and message, so any space must be in the message.
     */
    public static void errorFor(Object value, String message) {
        throw new IllegalStateException(value + message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(Object value, String message) {
        throw new IllegalStateException(value + message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateFor(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The file, turned to a string by File.toString, follows the message.
     */
    public static void reportPath(File file, String message) {
        throw new IllegalStateException(message + file);
    }

    /**
     * Throws IllegalArgumentException with no message; nothing is logged.
     */
    public static void warn() {
        throw new IllegalArgumentException();
    }

    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Builds prefix, owner, middle, then viewId: missingViewId(5, v, " id ", "No view in ") throws
     * "No view in " + v + " id 5".
     */
    public static void missingViewId(int viewId, Object owner, String middle, String prefix) {
        throw new IllegalStateException(prefix + owner + middle + viewId);
    }

    public static void unsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * This is the only helper with a checked exception. ProtocolException is an IOException, so
     * callers must catch or declare IOException.
     */
    public static void throwProtocolError(String message) throws IOException {
        throw new ProtocolException(message);
    }

    /**
     * These no-argument helpers throw a NoWhenBranchMatchedException with no message. Because they
     * are declared void, Java does not know that they never return, so a caller that needs a value
     * must still follow the call with a return or a throw.
     */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void logUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnexpected() {
        throw new NoWhenBranchMatchedException();
    }
}
