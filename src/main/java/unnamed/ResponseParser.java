package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import java.lang.reflect.Modifier;

/**
 * Merged class; the byte tag names the role an instance plays (2 an API client key, 22 the emoji
 * font provider lookup, 23 the animation network fetcher). Instances read package signatures;
 * the static part parses layout styles and checks that a class can be instantiated.
 */
public class ResponseParser {

    public final byte kind;

    public ResponseParser(byte kind) {
        this.kind = kind;
    }

    /** The signing certificates of the installed package. */
    @SuppressWarnings("deprecation")
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * The layout style stored under the key; an unknown or missing key (no theme chosen yet) gives
     * the style of the bundled default theme, triple_panel.
     */
    public static LayoutStyle styleFromKey(String key) {
        for (LayoutStyle style : LayoutStyle.values()) {
            if (style.key.equals(key)) {
                return style;
            }
        }
        return LayoutStyle.TRIPLE_PANEL;
    }

    public static LayoutStyle parseLayoutStyle(String key) {
        return styleFromKey(key);
    }

    /** Why the class can't be instantiated (an interface or abstract class), or null if it can. */
    public static String instantiationProblem(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName();
        }
        return null;
    }
}
