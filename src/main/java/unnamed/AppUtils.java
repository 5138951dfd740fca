/*
 * Static helpers shared across the app: compatibility shims for EdgeEffect pulls, Gson-based JSON
 * parsing, small range and collection helpers, argument and thread assertions, dashboard theme
 * text resolution, a lock-free claim of a reusable coroutine continuation, and lookup of the
 * application's container. Most methods stand alone. The exceptions are these: parseJson goes
 * through parseJsonReader, closeQuietly rethrows through sneakyThrow, and the alias methods at the
 * end forward to getAppComponent, findViewInTree, buildThemeOption and clampFloat. There are no
 * instance fields; a subclass supplies handleResult and buildIntent and may override resolveToken.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import com.aldenia.AldeniaApplication;
import com.aldenia.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;

import androidx.core.widget.EdgeEffectCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import okhttp3.TlsVersion;

// Android utility class
// 安卓工具类
public abstract class AppUtils {

    public static boolean flagSet;
    public static int counter;
    // Marks a removed slot in a sparse table
    public static final Object sentinel = new Object();

    public static boolean lenient;

    public static final Object lock = new Object();

    // ==== Shared tokens ====
    public static final MarkerSymbol RESUME_TOKEN = new MarkerSymbol("RESUME_TOKEN");

    /**
     * This token, RESUME_TOKEN and the two below are all MarkerSymbols, so only the instance and
     * its name tell them apart.
     */
    public static final MarkerSymbol REMOVED_TASK = new MarkerSymbol("REMOVED_TASK");

    public static final MarkerSymbol CLOSED_EMPTY = new MarkerSymbol("CLOSED_EMPTY");

    public static final MarkerSymbol NULL_TOKEN = new MarkerSymbol("NULL");

    // ==== Version check ====
    // 版本检查
    public static float pullEdgeCompat(EdgeEffect effect, float deltaDistance, float displacement) {
        // From API 31 the compat call applies the pull and returns the distance it used; older
        // EdgeEffect.onPull returns nothing, so deltaDistance is returned unchanged.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement);
        } else {
            effect.onPull(deltaDistance, displacement);
            return deltaDistance;
        }
    }

    // ==== JSON ====
    // JSON
    public static JsonElement parseJsonReader(JsonReader reader) throws IOException {
        // The caller's lenient setting is saved here and restored in the finally block, so the
        // reader is lenient only for this one element, even when parsing throws.
        boolean wasLenient = reader.lenient;
        reader.lenient = true;
        try {
            try {
                return FloatMath.readJsonElement(reader);
            } catch (StackOverflowError e) {
                throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
            } catch (OutOfMemoryError e) {
                throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
            }
        } finally {
            reader.lenient = wasLenient;
        }
    }

    /**
     * Parses one whole document: after the first element, anything but the end of input is an
     * error, unless that element is JsonNull, which skips the trailing check.
     */
    public static JsonElement parseJson(String str) {
        StringReader stringReader = new StringReader(str);
        try {
            JsonReader jsonReader = new JsonReader(stringReader);
            JsonElement parseJsonReader = parseJsonReader(jsonReader);
            // getClass() dereferences the result, so a null element throws NullPointerException
            // here rather than later.
            parseJsonReader.getClass();
            // 10 is the end-of-document token
            if (!(parseJsonReader instanceof JsonNull) && jsonReader.peek() != 10) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return parseJsonReader;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e2) {
            throw new JsonSyntaxException(e2);
        } catch (NumberFormatException e3) {
            throw new JsonSyntaxException(e3);
        }
    }

    // ==== Coroutine context helpers ====
    // 协程上下文助手
    public static CoroutineContext applyTo(ContextElement element, CoroutineContext coroutineContext) {
        // An empty context is replaced by element outright; otherwise every element of
        // coroutineContext is folded in by a ContextFolder built with byte 1, with element as the
        // starting accumulator.
        coroutineContext.getClass();
        return coroutineContext == EmptyCoroutineContext.INSTANCE ? element : (CoroutineContext) coroutineContext.fold(element, new ContextFolder((byte) 1));
    }

    /**
     * Clears the range from i inclusive to i2 exclusive; i >= i2 does nothing, and an index past
     * the array end throws ArrayIndexOutOfBoundsException.
     */
    public static final void fillNull(int i, int i2, Object[] array) {
        array.getClass();
        while (i < i2) {
            array[i] = null;
            i++;
        }
    }

    public static IntProgression progressionWithStep(IntRange range, int i) {
        range.getClass();
        // The new step keeps the range's direction, and a range whose step is zero or negative
        // gets -i. Example: bounds 1 and 10 with step 1 and i = 3 give step 3; the same bounds
        // with step -1 give step -3.
        if (i > 0) {
            return new IntProgression(range.first, range.last, range.step <= 0 ? -i : i);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + Integer.valueOf(i) + ".");
    }

    public static final String formatArray(Object[] array, int i, int i2, ArrayBackedList thisCollection) {
        // Formats i2 elements starting at array[i], with room for about three characters each plus
        // brackets. Example: [a, b, c, d] with i = 1 and i2 = 2 gives "[b, c]". An element that is
        // thisCollection itself gets a placeholder, so a collection holding itself does not format
        // itself.
        StringBuilder sb = new StringBuilder((i2 * 3) + 2);
        sb.append("[");
        for (int i3 = 0; i3 < i2; i3++) {
            if (i3 > 0) {
                sb.append(", ");
            }
            Object obj = array[i + i3];
            if (obj == thisCollection) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static IntRange rangeUntil(int i, int i2) {
        // An exclusive end of Integer.MIN_VALUE has no inclusive end below it, because MIN_VALUE -
        // 1 overflows to MAX_VALUE, so the empty range is returned. Otherwise rangeUntil(0, 5)
        // gives first 0, last 4, step 1.
        if (i2 <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(i, i2 - 1, 1);
    }

    // ==== Generic helpers ====
    // 通用助手
    public static final Bundle buildSignInBundle(Context context, String nonce) {
        // Auto-select is enabled and no hosted-domain filter is set. The nonce is passed through
        // unchanged; the server client id is a setting (R.string.google_server_client_id).
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", context.getString(R.string.google_server_client_id));
        bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", nonce);
        bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null);
        bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true);
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL");
        return bundle;
    }

    /**
     * Each argument is first replaced in place by its string form, so the caller's array ends up
     * holding strings. A null becomes "null", and a toString that throws is logged at WARNING and
     * replaced by "<Type@hexhash threw ExceptionType>".
     */
    public static String formatTemplate(Object... args) {
        String str;
        int length;
        int i = 0;
        while (true) {
            length = args.length;
            if (i >= length) {
                break;
            }
            Object obj = args[i];
            if (obj == null) {
                str = "null";
            } else {
                try {
                    str = obj.toString();
                } catch (Exception e) {
                    String str2 = Strings.join3(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str2), (Throwable) e);
                    str = Strings.join5("<", str2, " threw ", e.getClass().getName(), ">");
                }
            }
            args[i] = str;
            i++;
        }
        // The template has no %s, so the placeholder loop stops at once and every argument goes
        // into the bracketed list. Example: ("a", null) gives "expected a non-null reference [a,
        // null]"; no arguments gives the bare template.
        String str3 = "expected a non-null reference";
        // The capacity allows 16 characters per argument beyond the template; the builder grows
        // past that when needed.
        StringBuilder sb = new StringBuilder(str3.length() + (length * 16));
        int i2 = 0;
        int i3 = 0;
        while (true) {
            length = args.length;
            if (i2 >= length) {
                break;
            }
            int indexOf = str3.indexOf("%s", i3);
            if (indexOf != -1) {
                sb.append(str3, i3, indexOf);
                sb.append(args[i2]);
                i3 = indexOf + 2;
                i2++;
            } else {
                break;
            }
        }
        sb.append(str3, i3, str3.length());
        if (i2 < length) {
            sb.append(" [");
            sb.append(args[i2]);
            for (int i4 = i2 + 1; i4 < args.length; i4++) {
                sb.append(", ");
                sb.append(args[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Returns true only when collection is a SortedSet or ComparatorBackedSet whose ordering
     * equals comparator. A SortedSet with no comparator counts as NaturalOrdering.INSTANCE, and
     * any other collection gives false. The comparison uses comparator.equals, so equivalent but
     * distinct comparator objects match only if that equals says so.
     */
    public static boolean comparatorMatches(Comparator comparator, Collection collection) {
        Comparator comparator2;
        comparator.getClass();
        collection.getClass();
        if (collection instanceof SortedSet) {
            Comparator comparator3 = ((SortedSet) collection).comparator();
            comparator2 = comparator3 == null ? NaturalOrdering.INSTANCE : comparator3;
        } else {
            if (!(collection instanceof ComparatorBackedSet)) {
                return false;
            }
            comparator2 = ((ComparatorBackedSet) collection).comparator;
        }
        return comparator.equals(comparator2);
    }

    /**
     * A non-null formatter takes priority and its result is appended. Otherwise null and
     * CharSequence values are appended as they are (StringBuilder writes null as "null"), a
     * Character as its single char, and anything else through toString.
     */
    public static void appendValue(StringBuilder sb, Object obj, ActionFunction formatter) throws IOException {
        if (formatter != null) {
            ((Appendable) sb).append((CharSequence) formatter.invoke(obj));
            return;
        }
        if (obj == null ? true : obj instanceof CharSequence) {
            ((Appendable) sb).append((CharSequence) obj);
        } else if (obj instanceof Character) {
            ((Appendable) sb).append(((Character) obj).charValue());
        } else {
            ((Appendable) sb).append((CharSequence) obj.toString());
        }
    }

    // ==== Assertion helpers ====
    // 断言助手
    public static void requireTrue(boolean value) {
        // A false value goes to Errors.throwIllegalArgument with no message; true returns at once.
        if (!value) {
            Errors.throwIllegalArgument();
        }
    }

    public static void requireTrueMessage(boolean value, String errorMessage) {
        if (!value) {
            Logger2.throwIllegalArgument(errorMessage);
        }
    }

    /**
     * Compares the calling thread's Looper with the handler's by identity. A caller with no Looper
     * never matches, and the message then says "null current looper" in place of a thread name.
     */
    public static void requireOnLooper(Handler handler) {
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            String thread = looper != null ? looper.getThread().getName() : "null current looper";
            Logger2.throwIllegalState(Strings.join5("Must be called on ", handler.getLooper().getThread().getName(), " thread, but got ", thread, "."));
        }
    }

    public static void requireNonEmpty(String text) {
        // TextUtils.isEmpty counts both null and "" as empty, so either fails; whitespace-only
        // text passes.
        if (TextUtils.isEmpty(text)) {
            Logger2.throwIllegalArgument("Given String is empty or null");
        }
    }

    public static void requireNonEmptyMessage(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            Logger2.throwIllegalArgument(message);
        }
    }

    public static void requireNotNull(Object reference) {
        // Both null checks go through Errors.throwNullPointer; this one uses the fixed message
        // "null reference".
        if (reference == null) {
            Errors.throwNullPointer("null reference");
        }
    }

    public static void requireNotNullMessage(Object reference, String message) {
        if (reference == null) {
            Errors.throwNullPointer(message);
        }
    }

    public static void requireCondition(boolean value, String message) {
        // Unlike requireTrueMessage, a false value here goes to Logger2.throwIllegalState, not
        // throwIllegalArgument.
        if (!value) {
            Logger2.throwIllegalState(message);
        }
    }

    // ==== Misc helpers ====
    // 其他助手
    public static final void closeQuietly(Closeable closeable, Throwable th) {
        // A null closeable does nothing. With no pending throwable, a close failure propagates
        // unchanged, checked exceptions included, through sneakyThrow. With a pending th, a close
        // failure is instead handed to FloatMath.addSuppressed together with th and is not
        // rethrown.
        try {
            if (closeable == null) {
                return;
            }
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                FloatMath.addSuppressed(th, th2);
            }
        } catch (Throwable undeclared) {
            // Rethrows the close failure unchanged without declaring it
            throw sneakyThrow(undeclared);
        }
    }

    public static float clampFloat(float f, float f2, float f3) {
        // Rejects a minimum above the maximum before looking at f. Example: (5, 0, 3) gives 3 and
        // (-1, 0, 3) gives 0. A NaN f fails both comparisons and comes back as NaN.
        if (f2 > f3) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + f3 + " is less than minimum " + f2 + ".");
        } else if (f < f2) {
            return f2;
        } else {
            return f > f3 ? f3 : f;
        }
    }

    public static int clampInt(int i, int i2, int i3) {
        // Same order of checks as clampFloat. Equal bounds are allowed and always return that
        // bound; for example, (7, 2, 2) gives 2.
        if (i2 > i3) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + i3 + " is less than minimum " + i2 + ".");
        } else if (i < i2) {
            return i2;
        } else {
            return i > i3 ? i3 : i;
        }
    }

    public static final Object getFromTable(SparseObjectArray table, int i) {
        table.getClass();
        int[] keys = table.keys;
        // A non-negative search result is used as the slot index. A slot holding sentinel counts
        // as removed, so a missing key, a removed key and a stored null all yield null.
        int b = ConfigRegistry.binarySearch(table.size, i, keys);
        if (b >= 0) {
            Object[] values = table.values;
            Object obj = values[b];
            Object obj2 = sentinel;
            if (obj != obj2) {
                return values[b];
            }
            return null;
        }
        return null;
    }

    public static DashboardThemeCopy buildThemeOption(LayoutRequest manifest, String localeTag) {
        DashboardThemeCopy option;
        manifest.getClass();
        // Only the system variant with exactly this id gets the dual-map copy; the same id under
        // the standard variant falls through to the layoutStyle branches below.
        if (manifest.variant.equals("system") && manifest.id.equals("aldenia.dual-map.system")) {
            option = new DashboardThemeCopy(
                    R.string.theme_dual_map_name,
                    R.string.theme_dual_map_summary,
                    R.string.theme_dual_map_detail,
                    CollectionsKt.listOf(new Integer[]{
                            R.string.theme_feature_dual_map_gofa,
                            R.string.theme_feature_dual_map_google_maps,
                            R.string.theme_feature_information_hub
                    }),
                    null,
                    null,
                    null,
                    null
            );
        } else if (manifest.variant.equals("standard") ? manifest.id.equals("aldenia.triple-panel.utility-left.standard") : manifest.variant.equals("system") ? manifest.id.equals("aldenia.triple-panel.utility-left.system") : false) {
            // Reached only for the two utility-left ids, each paired with its own variant. Both
            // share the same three feature strings and differ only in name, summary and detail.
            if (manifest.variant.equals("standard")) {
                option = new DashboardThemeCopy(
                        R.string.theme_standard_triple_panel_utility_left_name,
                        R.string.theme_standard_triple_panel_utility_left_summary,
                        R.string.theme_standard_triple_panel_utility_left_detail,
                        CollectionsKt.listOf(new Integer[]{
                                R.string.theme_feature_utility_left_column,
                                R.string.theme_feature_map_center_column,
                                R.string.theme_feature_media_right_column
                        }),
                        null,
                        null,
                        null,
                        null
                );
            } else {
                option = new DashboardThemeCopy(
                        R.string.theme_system_triple_panel_utility_left_name,
                        R.string.theme_system_triple_panel_utility_left_summary,
                        R.string.theme_system_triple_panel_utility_left_detail,
                        CollectionsKt.listOf(new Integer[]{
                                R.string.theme_feature_utility_left_column,
                                R.string.theme_feature_map_center_column,
                                R.string.theme_feature_media_right_column
                        }),
                        null,
                        null,
                        null,
                        null
                );
            }
        } else {
            // Every other manifest is chosen by variant and by the ordinal of layoutStyle:
            // "standard" uses the theme_standard_* strings, and any other variant uses the generic
            // ones. Ordinals 0, 1 and 2 pick the dashboard, triple-panel and compact-dock strings;
            // a higher ordinal reaches throwNoWhenBranchMatched.
            boolean isStandard = manifest.variant.equals("standard");
            LayoutStyle style = manifest.layoutStyle;
            int ordinal = style.ordinal();
            if (isStandard) {
                if (ordinal == 0) {
                    option = new DashboardThemeCopy(
                            R.string.theme_standard_dashboard_name,
                            R.string.theme_standard_dashboard_summary,
                            R.string.theme_standard_dashboard_detail,
                            CollectionsKt.listOf(new Integer[]{
                                    R.string.theme_feature_standard_role_apps,
                                    R.string.theme_feature_standard_fullscreen_apps,
                                    R.string.theme_feature_standard_dashboard_split
                            }),
                            null,
                            null,
                            null,
                            null
                    );
                } else if (ordinal == 1) {
                    option = new DashboardThemeCopy(
                            R.string.theme_standard_triple_panel_name,
                            R.string.theme_standard_triple_panel_summary,
                            R.string.theme_standard_triple_panel_detail,
                            CollectionsKt.listOf(new Integer[]{
                                    R.string.theme_feature_standard_role_apps,
                                    R.string.theme_feature_standard_fullscreen_apps,
                                    R.string.theme_feature_standard_equal_columns
                            }),
                            null,
                            null,
                            null,
                            null
                    );
                } else if (ordinal == 2) {
                    option = new DashboardThemeCopy(
                            R.string.theme_standard_compact_dock_name,
                            R.string.theme_standard_compact_dock_summary,
                            R.string.theme_standard_compact_dock_detail,
                            CollectionsKt.listOf(new Integer[]{
                                    R.string.theme_feature_standard_role_apps,
                                    R.string.theme_feature_standard_fullscreen_apps,
                                    R.string.theme_feature_standard_vertical_dock
                            }),
                            null,
                            null,
                            null,
                            null
                    );
                } else {
                    Logger2.throwNoWhenBranchMatched();
                    return null;
                }
            } else {
                if (ordinal == 0) {
                    option = new DashboardThemeCopy(
                            R.string.layout_dashboard,
                            R.string.theme_dashboard_description,
                            R.string.theme_dashboard_detail,
                            CollectionsKt.listOf(new Integer[]{
                                    R.string.theme_feature_resizable_virtual_displays,
                                    R.string.theme_feature_top_information,
                                    R.string.theme_feature_bottom_media
                            }),
                            null,
                            null,
                            null,
                            null
                    );
                } else if (ordinal == 1) {
                    option = new DashboardThemeCopy(
                            R.string.layout_triple_panel,
                            R.string.theme_triple_panel_description,
                            R.string.theme_triple_panel_detail,
                            CollectionsKt.listOf(new Integer[]{
                                    R.string.theme_feature_equal_columns,
                                    R.string.theme_feature_information_hub,
                                    R.string.theme_feature_quick_apps
                            }),
                            null,
                            null,
                            null,
                            null
                    );
                } else if (ordinal == 2) {
                    option = new DashboardThemeCopy(
                            R.string.layout_compact_dock,
                            R.string.theme_compact_dock_description,
                            R.string.theme_compact_dock_detail,
                            CollectionsKt.listOf(new Integer[]{
                                    R.string.theme_feature_full_height_virtual_displays,
                                    R.string.theme_feature_vertical_dock,
                                    R.string.theme_feature_resizable_virtual_displays
                            }),
                            null,
                            null,
                            null,
                            null
                    );
                } else {
                    Logger2.throwNoWhenBranchMatched();
                    return null;
                }
            }
        }

        String title = null;
        String summary = null;
        List features = null;

        // Each localized map is tried with localeTag, then "vi", "en", "default", and finally its
        // first value. Example: tag "de" with names {en: X, default: Y} gives X. An empty map
        // makes CollectionsKt.first throw NoSuchElementException, while a null map leaves the text
        // null.
        if (manifest.localizedNames != null) {
            String localized = (String) manifest.localizedNames.get(localeTag);
            if (localized == null) localized = (String) manifest.localizedNames.get("vi");
            if (localized == null) localized = (String) manifest.localizedNames.get("en");
            if (localized == null) localized = (String) manifest.localizedNames.get("default");
            if (localized == null) localized = (String) CollectionsKt.first(manifest.localizedNames.values());
            title = localized;
        }

        if (manifest.localizedSummaries != null) {
            String localized = (String) manifest.localizedSummaries.get(localeTag);
            if (localized == null) localized = (String) manifest.localizedSummaries.get("vi");
            if (localized == null) localized = (String) manifest.localizedSummaries.get("en");
            if (localized == null) localized = (String) manifest.localizedSummaries.get("default");
            if (localized == null) localized = (String) CollectionsKt.first(manifest.localizedSummaries.values());
            summary = localized;
        }

        if (manifest.localizedFeatures != null) {
            List localized = (List) manifest.localizedFeatures.get(localeTag);
            if (localized == null) localized = (List) manifest.localizedFeatures.get("vi");
            if (localized == null) localized = (List) manifest.localizedFeatures.get("en");
            if (localized == null) localized = (List) manifest.localizedFeatures.get("default");
            if (localized == null) localized = (List) CollectionsKt.first(manifest.localizedFeatures.values());
            features = localized;
        }

        // A missing feature list and an empty one both end up null, so an empty list never
        // overrides the resource features.
        if (features == null) features = EmptyList.INSTANCE;
        if (features.isEmpty()) features = null;

        // A new copy is built only when at least one localized value was found. It keeps the
        // chosen resources and the base dynamicSummary and adds title, summary and features as
        // overrides; otherwise the resource-only copy is returned.
        if (title != null || summary != null || features != null) {
            List baseFeatureResources = option.featureResources;
            int nameResource = option.nameResource;
            int summaryResource = option.summaryResource;
            int descriptionResource = option.descriptionResource;

            return new DashboardThemeCopy(
                    nameResource,
                    summaryResource,
                    descriptionResource,
                    baseFeatureResources,
                    title,
                    option.dynamicSummary,
                    summary,
                    features
            );
        }
        return option;
    }

    /**
     * A toIndex equal to size is allowed as an exclusive end; only a value past size throws.
     * Negative values are not checked here.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * The parcel is rewound to position 0 after unmarshall so that createFromParcel reads from the
     * first byte. It is recycled in finally, even when the creator throws. A creator that produces
     * some type other than Callable2 fails the cast with ClassCastException.
     */
    public static Callable2 unmarshallParcelable(byte[] bytes, Parcelable.Creator creator) {
        requireNotNull(creator);
        Parcel obtain = Parcel.obtain();
        try {
            obtain.unmarshall(bytes, 0, bytes.length);
            obtain.setDataPosition(0);
            Callable2 createFromParcel = (Callable2) creator.createFromParcel(obtain);
            return createFromParcel;
        } finally {
            obtain.recycle();
        }
    }

    /**
     * Identity is checked first, so two nulls are equal. Otherwise value's own equals decides, and
     * a null value against a non-null one is false.
     */
    public static boolean equalsNullable(Object value, Object defaultValue) {
        return value == defaultValue || (value != null && value.equals(defaultValue));
    }

    /**
     * Searches each direct child's subtree in child order and returns the first match. The view
     * itself is never matched, so a non-ViewGroup gives null even if it carries this id.
     */
    public static View findViewInTree(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View findViewById = viewGroup.getChildAt(i).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static TlsVersion parseTlsVersion(String str) {
        str.getClass();
        // The hash switch only narrows the candidates: each case still checks equals, so another
        // string with the same hash falls through to the error. Only the five exact names are
        // accepted, with case and spacing as written.
        switch (str.hashCode()) {
            case 79201641:
                if (str.equals("SSLv3")) {
                    return TlsVersion.SSL_3_0;
                }
                break;
            case 79923350:
                if (str.equals("TLSv1")) {
                    return TlsVersion.TLS_1_0;
                }
                break;
            case -503070503:
                if (str.equals("TLSv1.1")) {
                    return TlsVersion.TLS_1_1;
                }
                break;
            case -503070502:
                if (str.equals("TLSv1.2")) {
                    return TlsVersion.TLS_1_2;
                }
                break;
            case -503070501:
                if (str.equals("TLSv1.3")) {
                    return TlsVersion.TLS_1_3;
                }
                break;
        }
        Logger2.throwIllegalArgument("Unexpected TLS version: ".concat(str));
        return null;
    }

    /**
     * Goes through the application context, so any Context of this process works. The application
     * object must be a AldeniaApplication, or the cast throws.
     */
    public static final AppContainer getAppComponent(Context context) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        // getClass() rejects a null application context with NullPointerException before the cast.
        applicationContext.getClass();
        return ((AldeniaApplication) applicationContext).getComponent();
    }

    public static float getPullDistanceCompat(EdgeEffect edgeEffect) {
        // Before API 31 no distance is read from the EdgeEffect, and 0 is reported.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    // ==== Resolution and intents hooks ====
    // 解析和意图回调
    public MarkerSymbol resolveToken(ResultHost request, Object token) {
        // The default returns null; a subclass may override it.
        return null;
    }

    public abstract Object handleResult(int resultCode, Intent data);

    public abstract Intent buildIntent(ResultHost request, Object token);

    /**
     * A plain continuation always gets a new ValueGroup(1, continuation). A ReusableContinuation
     * is claimed by setting its reusable slot to REUSABLE_CLAIMED; a ValueGroup found there is
     * reused when possible, and otherwise ValueGroup(2, continuation) is created.
     */
    public static final ValueGroup claimCompletion(Continuation continuation) {
        if (!(continuation instanceof ReusableContinuation)) {
            return new ValueGroup(1, continuation);
        }
        ReusableContinuation node = (ReusableContinuation) continuation;
        MarkerSymbol holder = LifecycleScopes.REUSABLE_CLAIMED;
        long offset = ReusableContinuation.REUSABLE_OFFSET;
        Unsafe unsafe;
        ValueGroup resolved;
        ValueGroup claimed;
        claimLoop:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object objectVolatile = unsafe.getObjectVolatile(node, offset);
            resolved = null;
            // An empty slot is taken with a plain volatile write and nothing is reused, so the
            // method ends with a fresh ValueGroup(2, ...).
            if (objectVolatile == null) {
                unsafe.putObjectVolatile(node, offset, holder);
                claimed = null;
                break;
            }
            // A parked ValueGroup is swapped for the claim marker with compare-and-swap. A failed
            // swap is retried while the slot still holds the same object; otherwise the outer loop
            // re-reads the slot.
            if (objectVolatile instanceof ValueGroup) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    if (unsafe.compareAndSwapObject(node, ReusableContinuation.REUSABLE_OFFSET, objectVolatile, holder)) {
                        claimed = (ValueGroup) objectVolatile;
                        break claimLoop;
                    }
                } while (unsafe.getObjectVolatile(node, offset) == objectVolatile);
                continue;
            }
            // Already claimed or failed: spin until the state changes
            if (objectVolatile != holder && !(objectVolatile instanceof Throwable)) {
                Logger2.throwIllegalStateFor(objectVolatile, "Inconsistent state ");
                return null;
            }
        }
        // A reused group whose state is a CompletedResult with a resume token is detached and
        // replaced by a new one. Any other state is reset to ActiveState so the group can be used
        // again.
        if (claimed != null) {
            long stateOffset = ValueGroup.STATE_OFFSET;
            Object objectVolatile = unsafe.getObjectVolatile(claimed, stateOffset);
            if (objectVolatile instanceof CompletedResult && ((CompletedResult) objectVolatile).resumeToken != null) {
                claimed.detachChild();
            } else {
                // Reset to the undecided state with no index
                unsafe.putIntVolatile(claimed, ValueGroup.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(claimed, stateOffset, ActiveState.INSTANCE);
                resolved = claimed;
            }
            if (resolved != null) {
                return resolved;
            }
        }
        return new ValueGroup(2, continuation);
    }

    public static int paddingLength(int length, int flags, int padding) throws IOException {
        // When the 8 bit of flags is set, one byte of length is taken before the check. Example:
        // length 10, flags 8, padding 3 gives 9 - 3 = 6; padding 10 on the same input exceeds 9
        // and goes to throwProtocolError.
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        Logger2.throwProtocolError(Strings.joinInts(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
        return 0;
    }

    /**
     * t = 0 gives a and t = 1 gives b. t is not clamped: lerpFloat(2, 6, 0.25) is 3, and t = 2
     * gives 10.
     */
    public static float lerpFloat(float a, float b, float t) {
        return (a * (1.0f - t)) + (b * t);
    }

    /**
     * The cast to T is erased at runtime, so thrown is rethrown as-is even when it is a checked,
     * undeclared exception. It never returns; the RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ==== Names other files call these helpers by ====

    /** The app's container; the same as getAppComponent. */
    public static final AppContainer appComponent(Context context) {
        return getAppComponent(context);
    }

    /** The app's container; the same as getAppComponent. */
    public static final AppContainer requireContainer(Context context) {
        return getAppComponent(context);
    }

    /** The app's container; the same as getAppComponent. */
    public static final AppContainer getApplicationHelper(Context context) {
        return getAppComponent(context);
    }

    /** A view-binding lookup among view's descendants; the same as findViewInTree. */
    public static View findChildViewById(View view, int id) {
        return findViewInTree(view, id);
    }

    /** The theme's texts for language; the same as buildThemeOption. */
    public static DashboardThemeCopy resolveCopy(LayoutRequest theme, String language) {
        return buildThemeOption(theme, language);
    }

    /** The theme's texts for language, whose resolve(Context) gives its name. */
    public static DashboardThemeCopy layoutName(LayoutRequest theme, String language) {
        return buildThemeOption(theme, language);
    }

    /**
     * Forwards to clampFloat, so a minimum above the maximum still throws
     * IllegalArgumentException.
     */
    public static float clamp(float value, float minimum, float maximum) {
        return clampFloat(value, minimum, maximum);
    }

    /** The two contexts joined (CoroutineContext.plus). */
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
