package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * The per-app locales appcompat stores for the app (AppCompatDelegate.setApplicationLocales), as
 * appcompat's own AppLocalesStorageHelper reads them.
 */
public final class AppLocalesStorage {
    /** File in which appcompat records the per-app locales (AppCompatDelegate.setApplicationLocales). */
    private static final String APP_LOCALES_FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private AppLocalesStorage() {
    }

    /**
     * The language tags appcompat stored for this app, or "" when none are stored or the record
     * cannot be read.
     */
    public static String readLocales(Context context) {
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
