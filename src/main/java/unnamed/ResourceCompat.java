package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Resource lookups that work on every API level (AppCompatResources); an instance is the
 * resources handle of an emoji metadata loader.
 */
public class ResourceCompat {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
