package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.CharsKt;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static helpers of Kotlin and androidx under their shortened names: continuation interception, char comparison, and the stored per-app locales.
 */
public final class do0 {
    /** File in which appcompat records the per-app locales (AppCompatDelegate.setApplicationLocales). */
    private static final String APP_LOCALES_FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private do0() {
    }

    /** The continuation wrapped by its dispatcher (Continuation.intercepted()). */
    public static <T> Continuation<T> G(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Resumes {@code continuation} with {@code result} (a kotlin.Result value or a plain value). */
    @SuppressWarnings("unchecked")
    public static void c0(Continuation<?> continuation, Object result) {
        ((Continuation<Object>) continuation).resumeWith(result);
    }

    /** Char equality, optionally ignoring case (Char.equals(other, ignoreCase)). */
    public static boolean w(char first, char second, boolean ignoreCase) {
        return CharsKt.equals(first, second, ignoreCase);
    }

    /**
     * The language tags appcompat stored for this app, or "" when none are stored or the record
     * cannot be read.
     */
    public static String W(Context context) {
        String tags = "";
        try (FileInputStream input = context.openFileInput(APP_LOCALES_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int depth = parser.getDepth();
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String value = parser.getAttributeValue(null, "application_locales");
                    tags = value == null ? "" : value;
                    break;
                }
            }
        } catch (Exception e) {
            // No record (or an unreadable one) means no stored locales.
            tags = "";
        }
        return tags;
    }
}
