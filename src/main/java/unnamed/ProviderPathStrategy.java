package unnamed;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The roots a FileProvider authority serves (name to directory), as parsed by FileProvider from
 * the provider's paths meta-data. Used to build the content URI of a file by hand.
 */
public final class ProviderPathStrategy {
    public final String authority;
    public final Map roots;

    public ProviderPathStrategy(String authority, Map<String, File> roots) {
        this.authority = authority;
        this.roots = roots;
    }

    /**
     * Reads the path strategy FileProvider itself uses for this authority, so the roots match
     * the provider's meta-data exactly.
     */
    @SuppressWarnings("unchecked")
    public static ProviderPathStrategy forAuthority(Context context, String authority) {
        try {
            Method getPathStrategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class, int.class);
            getPathStrategy.setAccessible(true);
            Object strategy = getPathStrategy.invoke(null, context, authority, 0);
            Field rootsField = strategy.getClass().getDeclaredField("mRoots");
            rootsField.setAccessible(true);
            return new ProviderPathStrategy(authority, new HashMap<>((Map<String, File>) rootsField.get(strategy)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Couldn't read the paths of FileProvider " + authority, e);
        }
    }

    /** Drops one trailing "/" (the root path itself has none). */
    public static String removeTrailingSlash(String path) {
        return path.length() > 0 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
