package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.material.shape.CornerTreatment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.math.MathKt;
import kotlinx.coroutines.JobKt;

/**
 * Static helpers merged into one holder (rounding, safe-parcel writing, the app's colour mode,
 * edge-to-edge), and the base type of window-bar controllers and of shape corner treatments
 * (a plain corner by default); the bar methods do nothing unless a subclass controls a window.
 */
public class FloatMath extends CornerTreatment {

    public void hideSystemBars() {
    }

    public void setImmersiveBehavior() {
    }

    public void setTransientBarsBehavior() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    /** Starts a safe-parcelable object; the id is the object header's magic number. */
    public static int beginHeader(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static int beginObjectHeader(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void endHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Writes a field header: the field id and the size of the value that follows. */
    public static void writeHeader(Parcel parcel, int fieldId, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | fieldId);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | fieldId);
        }
    }

    public static void writeFieldHeader(Parcel parcel, int fieldId, int size) {
        writeHeader(parcel, fieldId, size);
    }

    public static void writeString(Parcel parcel, int fieldId, String value) {
        SafeParcelWriter.writeString(parcel, fieldId, value, false);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, fieldId, value, flags, false);
    }

    public static void ensureActive(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }

    /** The elements of the list that the set holds, in list order. */
    public static ArrayList filterBy(Collection<?> elements, Set<?> allowed) {
        ArrayList<Object> kept = new ArrayList<>();
        for (Object element : elements) {
            if (allowed.contains(element)) {
                kept.add(element);
            }
        }
        return kept;
    }

    /** Lays the activity out behind the system bars. */
    public static void enableEdgeToEdge(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    /**
     * Applies colour mode 1 (light) or 2 (dark) to the application through the system's UI mode
     * service; false when the system refuses it.
     */
    public static boolean applyNightMode(Context context, int colorMode) {
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= 31) {
                uiModeManager.setApplicationNightMode(colorMode);
            } else {
                uiModeManager.setNightMode(colorMode);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Applies the stored colour mode (1 light, 2 dark) to the activity before it inflates views. */
    public static void applyTheme(Activity activity) {
        int stored = activity.getSharedPreferences("aldenia_appearance", 0).getInt("color_mode", 1);
        if (activity instanceof AppCompatActivity && (stored == 1 || stored == 2)) {
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(stored);
        }
    }

    /** Reads the next JSON value (any element, nested values included) from the reader. */
    public static com.google.gson.JsonElement readJsonElement(JsonReader reader) throws java.io.IOException {
        return com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT.read(reader.source());
    }
}
