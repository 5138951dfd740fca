/*
 * Holds unrelated static helpers. Some parse JSON commands into media, maps, search and transcript
 * values, and some resolve and compare java.lang.reflect types. buildOptions sorts byte-string
 * options and encodes them through encodeOptionTree into an int trie, and the rest wire up Android
 * tracing, card insets, constraint solving, emoji fonts, dialogs, saved state and intents. The
 * JSON parsers report malformed input by returning null, while getLongProperty throws
 * IllegalStateException for bad or out-of-range values. buildIntentForMedia takes the MediaTarget
 * that parseMediaAction produces. Mutable static state lives in the reflective tracing cache and
 * the flag that setSuppressLayout clears.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.SavedStateHandle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okio.Buffer;
import okio.ByteString;

public abstract class AppUtilities {
    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection in isTracingEnabled before API 29 and
     * passed to isTagEnabled on every later call.
     */
    public static long traceTagAppValue;
    /**
     * Reflective handle to Trace.isTagEnabled(long). It stays null until a lookup succeeds, so a
     * failed lookup is tried again on the next isTracingEnabled call.
     */
    public static Method isTagEnabledMethod;
    /**
     * Starts true. setSuppressLayout sets it false after the first NoSuchMethodError on devices
     * below API 29, and every later call then skips the attempt.
     */
    public static boolean traceReflectionAvailable = true;
    /**
     * Zero-length array used by resolve as the lower bounds of a rebuilt upper-bounded wildcard.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    public static final SharedHolder SHARED_HOLDER = new SharedHolder();
    public static final byte[] ORDER_BYTES = {2, 1};
    public static final byte[] ONE_BYTE = {1};
    public static final boolean[] FLAGS = new boolean[3];
    public static final NamedMarker NONE = new NamedMarker("NONE", (byte) 18);
    public static final NamedMarker PENDING = new NamedMarker("PENDING", (byte) 18);
    /**
     * Referenced directly and also placed at index 0 of ALL_FEATURES by the static block.
     */
    public static final ApiFeature GET_CREDENTIAL = new ApiFeature(1L, "GET_CREDENTIAL");
    /**
     * Assigned once in the static block below and holds fourteen features in a fixed order.
     */
    public static final ApiFeature[] ALL_FEATURES;

    static {
        // The array is filled slot by slot below, with GET_CREDENTIAL first and the device-setup
        // transfer features last; each feature pairs a long with its name.
        ApiFeature[] features = new ApiFeature[14];
        ApiFeature credentialRegistry = new ApiFeature(1L, "CREDENTIAL_REGISTRY");
        ApiFeature clearRegistry = new ApiFeature(2L, "CLEAR_REGISTRY");
        ApiFeature clearCreationOptions = new ApiFeature(1L, "CLEAR_CREATION_OPTIONS");
        ApiFeature clearCredentialState = new ApiFeature(1L, "CLEAR_CREDENTIAL_STATE");
        ApiFeature createCredential = new ApiFeature(3L, "CREATE_CREDENTIAL");
        ApiFeature registerCreationOptions = new ApiFeature(1L, "REGISTER_CREATION_OPTIONS");
        ApiFeature registerExport = new ApiFeature(1L, "REGISTER_EXPORT");
        ApiFeature importCredentials = new ApiFeature(1L, "IMPORT_CREDENTIALS");
        ApiFeature signalCredentialState = new ApiFeature(1L, "SIGNAL_CREDENTIAL_STATE");
        ApiFeature clearExport = new ApiFeature(1L, "CLEAR_EXPORT");
        ApiFeature importForDeviceSetup = new ApiFeature(3L, "IMPORT_CREDENTIALS_FOR_DEVICE_SETUP");
        ApiFeature exportToDeviceSetup = new ApiFeature(3L, "EXPORT_CREDENTIALS_TO_DEVICE_SETUP");
        ApiFeature transferCapabilities = new ApiFeature(3L, "GET_CREDENTIAL_TRANSFER_CAPABILITIES");
        features[0] = GET_CREDENTIAL;
        features[1] = credentialRegistry;
        features[2] = clearRegistry;
        features[3] = clearCreationOptions;
        features[4] = clearCredentialState;
        features[5] = createCredential;
        features[6] = registerCreationOptions;
        features[7] = registerExport;
        features[8] = importCredentials;
        features[9] = signalCredentialState;
        features[10] = clearExport;
        features[11] = importForDeviceSetup;
        features[12] = exportToDeviceSetup;
        features[13] = transferCapabilities;
        ALL_FEATURES = features;
    }

    public AppUtilities() {}

    /**
     * The int argument is neither stored nor read.
     */
    public AppUtilities(int ignored) {}

    /**
     * Has no body here; subclasses supply drawShadow and getShadowInset.
     */
    public abstract void drawShadow(Drawable drawable, float shadowRadius);

    public abstract float getShadowInset(Drawable drawable);

    /**
     * Accepts only a bare target command: no "action", "content" or "artist" key, and a "target"
     * string matched against "youtube" or "zingmp3" through CoroutineUtils.matches. Its
     * "parameters" object must hold a string "uri"; a missing piece or a non-string value gives
     * null. Example: {"target":"youtube","parameters":{"uri":"abc"}} gives MediaTarget(YOUTUBE,
     * "abc").
     */
    public static MediaTarget parseMediaAction(JsonObject params) {
        boolean hasAction = params.has("action");
        if (!hasAction && !params.has("content") && !params.has("artist") && params.has("target")) {
            String target = getStringValue(params, "target");
            StreamSource type = CoroutineUtils.matches(target, "youtube") ? StreamSource.YOUTUBE : CoroutineUtils.matches(target, "zingmp3") ? StreamSource.ZING_MP3 : null;
            if (type == null) {
                return null;
            }

            JsonObject nested = getObjectValue(params, "parameters");
            if (nested != null) {
                Set keysSet = nested.keySet();
                // Comparing the key set with a one-element set means "parameters" must contain
                // exactly the key "uri". A second key such as "start" next to "uri" makes the
                // whole command null.
                Set keySet = Collections.singleton("uri");

                if (keysSet.equals(keySet)) {
                    String uri = getStringValue(nested, "uri");
                    if (uri != null) {
                        // Blank values and values with surrounding whitespace are rejected
                        if (StringsKt.isBlank(uri) || !uri.equals(StringsKt.trim(uri).toString())) {
                            return null;
                        }
                        // The limit counts code points, not chars, so a character outside the
                        // Basic Multilingual Plane, stored as two chars, counts once toward 4096.
                        int codePointCount = uri.codePointCount(0, uri.length());
                        if (codePointCount > 4096) {
                            return null;
                        }
                        return new MediaTarget(type, uri);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses a target-only maps command with no "action" key. "target" is either JSON null, which
     * leaves the target null, or a string matching "gofa" or "google_maps"; other strings return
     * null. "parameters" must hold only "destination", and the result is a MapsAction of a
     * MapsQuery, built from the place type and the query, plus the target.
     */
    public static MapsAction parseMapsAction(JsonObject params) {
        boolean hasAction = params.has("action");
        String query = null;
        if (!hasAction && params.has("target")) {
            IntentTarget target;
            JsonElement targetValue = params.get("target");
            // A JSON null target is accepted and produces a MapsAction whose target is null.
            if (targetValue != null && targetValue instanceof JsonNull) {
                target = null;
            } else if (CoroutineUtils.matches(getStringValue(params, "target"), "gofa")) {
                target = IntentTarget.GOFA;
            } else if (CoroutineUtils.matches(getStringValue(params, "target"), "google_maps")) {
                target = IntentTarget.GOOGLE_MAPS;
            } else {
                return null;
            }

            JsonObject nested = getObjectValue(params, "parameters");
            if (nested != null) {
                Set keysSet = nested.keySet();
                Set keySet = Collections.singleton("destination");

                if (keysSet.equals(keySet)) {
                    JsonObject destination = getObjectValue(nested, "destination");
                    if (destination == null) {
                        return null;
                    }
                    // ArraysKt.toSet builds the two-key set, so "destination" must contain exactly
                    // "type" and "query", in any order. A missing "query" key fails here even for
                    // place types that take no query.
                    if (destination.keySet().equals(ArraysKt.toSet(new String[]{"type", "query"}))) {
                        String typeName = getStringValue(destination, "type");
                        PlaceType type = null;
                        if (typeName != null) {
                            // Each case label is compared with typeName.hashCode() and confirmed
                            // with equals. When equals fails, control falls through into the later
                            // cases, whose equals checks also fail, so type stays null and the
                            // command is rejected.
                            switch (typeName.hashCode()) {
                                case 3208415:
                                    if (typeName.equals("home")) {
                                        type = PlaceType.HOME;
                                        break;
                                    }
                                case 3655441:
                                    if (typeName.equals("work")) {
                                        type = PlaceType.WORK;
                                        break;
                                    }
                                case 107944136:
                                    if (typeName.equals("query")) {
                                        type = PlaceType.QUERY;
                                        break;
                                    }
                            }
                        }
                        if (type == null) {
                            return null;
                        }
                        // The first two place types must carry a null query, the third one a text query
                        int ordinal = type.ordinal();
                        if (ordinal != 0 && ordinal != 1) {
                            if (ordinal != 2) {
                                // Logger2.unreachable is called for any ordinal above 2, and null
                                // is returned after it.
                                Logger2.unreachable();
                                return null;
                            }
                            // For ordinal 2 the query must be a string. It is trimmed and must be
                            // 1 to 256 code points long, so "  cafe " becomes "cafe" and a
                            // whitespace-only query is rejected.
                            String rawQuery = getStringValue(destination, "query");
                            if (rawQuery == null) {
                                return null;
                            }
                            query = StringsKt.trim(rawQuery).toString();
                            if (query.length() <= 0 || query.codePointCount(0, query.length()) > 256) {
                                return null;
                            }
                        } else {
                            // For ordinals 0 and 1 the "query" key must hold an explicit JSON
                            // null; a string or any other value rejects the command, and query
                            // stays null in the resulting MapsQuery.
                            JsonElement queryValue = destination.get("query");
                            if (queryValue == null || !(queryValue instanceof JsonNull)) {
                                return null;
                            }
                        }
                        return new MapsAction(new MapsQuery(type, query), target);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Handles only the "search_and_navigate" action, and only when no "intent" key is present. The
     * query is trimmed and must be 1 to 256 code points long. A missing or non-string query, or a
     * target that matches neither literal, gives null.
     */
    public static SearchAction parseSearchAction(JsonObject params, String action) {
        if (action.equals("search_and_navigate") && !params.has("intent")) {
            String rawQuery = getStringValue(params, "query");
            if (rawQuery != null) {
                String query = StringsKt.trim(rawQuery).toString();
                if (query.length() <= 0 || query.codePointCount(0, query.length()) > 256) {
                    return null;
                }

                String targetName = getStringValue(params, "target");
                // The literals compared here are upper-case, unlike those in parseMapsAction.
                IntentTarget target = CoroutineUtils.matches(targetName, "GOFA") ? IntentTarget.GOFA : CoroutineUtils.matches(targetName, "GOOGLE_MAPS") ? IntentTarget.GOOGLE_MAPS : null;
                if (target == null) {
                    return null;
                }

                return new SearchAction(query, target);
            }
        }
        return null;
    }

    /**
     * Builds an OptionIndex for matching the given byte strings. Options are sorted, each sorted
     * entry records its position in the caller's array, and options that an earlier prefix makes
     * unreachable are dropped. encodeOptionTree then encodes the remainder into an int array,
     * which is returned together with a copy of the options in caller order. An empty byte string
     * or a duplicate option is reported and gives null.
     */
    public static OptionIndex buildOptions(ByteString... options) {
        int length = options.length;
        int i = 0;
        if (length == 0) {
            // With no options the index gets an empty option array and the two-int trie {0, -1}.
            return new OptionIndex(new ByteString[0], new int[]{0, -1});
        }
        // Only this separate list is sorted, so the caller's array, which defines the recorded
        // positions, keeps its order.
        ArrayList list = (ArrayList) ArraysKt.toMutableList(options);
        if (list.size() > 1) {
            Collections.sort(list);
        }
        // indexes starts as one -1 per option and is converted into a mutable ArrayList, because
        // pruning below removes entries from it. indexes[k] ends up holding the caller position of
        // the k-th sorted option.
        ArrayList initialIndexes = new ArrayList<>(options.length);
        for (ByteString option : options) {
            initialIndexes.add(Integer.valueOf(-1));
        }
        Integer[] integers = (Integer[]) initialIndexes.toArray(new Integer[0]);
        Object[] copies = Arrays.copyOf(integers, integers.length);
        ArrayList indexes;
        if (copies.length == 0) {
            indexes = new ArrayList<>();
        } else {
            indexes = CollectionsKt.arrayListOf(copies);
        }
        int optionCount = options.length;
        int optionIndex = 0;
        int position = 0;
        // Record, for every sorted option, the position it had in the caller's array
        while (optionIndex < optionCount) {
            ByteString option = options[optionIndex];
            int nextPosition = position + 1;
            int toIndex = list.size();
            int size = list.size();
            if (toIndex >= 0) {
                if (toIndex > size) {
                    throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
                }
                int high = toIndex - 1;
                int low = 0;
                int mid;
                while (true) {
                    if (low > high) {
                        low++;
                        mid = -low;
                        break;
                    }
                    // Binary search over the sorted list. Every option is in that list, so the
                    // search ends at the comparison == 0 break with mid equal to the option's
                    // sorted index.
                    mid = (low + high) >>> 1;
                    Comparable candidate = (Comparable) list.get(mid);
                    int comparison;
                    if (candidate == option) {
                        comparison = 0;
                    } else if (candidate == null) {
                        comparison = -1;
                    } else if (option == null) {
                        comparison = 1;
                    } else {
                        comparison = candidate.compareTo(option);
                    }
                    if (comparison < 0) {
                        low = mid + 1;
                        continue;
                    }
                    if (comparison <= 0) {
                        break;
                    }
                    high = mid - 1;
                }
                // Example: options {"abc","ab"} sort to ["ab","abc"]. "abc" at caller position 0
                // lands at sorted index 1 and "ab" at position 1 lands at index 0, so indexes
                // becomes [1, 0].
                indexes.set(mid, position);
                optionIndex++;
                position = nextPosition;
                continue;
            }
            Logger2.fail(Strings.wrap(toIndex, "fromIndex (0) is greater than toIndex (", ")."));
            return null;
        }
        // Sorting puts an empty option first, so checking index 0 is enough to reject it.
        if (((ByteString) list.get(0)).size() > 0) {
            // Drop options that can never match because an earlier option is their prefix
            int next;
            for (int start = 0; start < list.size(); start = next) {
                ByteString prefix = (ByteString) list.get(start);
                int candidateIndex;
                next = candidateIndex = start + 1;
                while (candidateIndex < list.size()) {
                    ByteString candidate = (ByteString) list.get(candidateIndex);
                    // In sorted order, every option that starts with prefix comes directly after
                    // it, so the scan stops at the first option that does not.
                    if (!candidate.rangeEquals(0, prefix, 0, prefix.size())) {
                        break;
                    }
                    // Equal length plus the same leading bytes means the two options are
                    // identical.
                    if (candidate.size() == prefix.size()) {
                        Errors.illegalArgument(candidate, "duplicate option: ");
                        return null;
                    }
                    // A longer option that the caller listed after its prefix is removed, because
                    // matching would always reach the prefix first. With caller order
                    // {"ab","abc"}, "abc" has position 1 > 0 and is dropped; with {"abc","ab"} it
                    // is kept. List and indexes lose the same slot so they stay aligned, and
                    // candidateIndex is not advanced because the next entry has moved into it.
                    if (((Number) indexes.get(candidateIndex)).intValue() > ((Number) indexes.get(start)).intValue()) {
                        list.remove(candidateIndex);
                        indexes.remove(candidateIndex);
                        continue;
                    }
                    candidateIndex++;
                }
            }
            // The trie is written as ints into a Buffer, starting at absolute offset 0, then read
            // back into an array of byte count / 4 entries.
            Buffer trieBytes = new Buffer();
            encodeOptionTree(0L, trieBytes, 0, list, 0, list.size(), indexes);
            int[] trie = new int[(int) (trieBytes.size() / 4L)];
            while (!trieBytes.exhausted()) {
                trie[i] = trieBytes.readInt();
                i++;
            }
            // The returned options are a copy in caller order, which is the order the trie's
            // result indexes refer to.
            return new OptionIndex(Arrays.copyOf(options, options.length), trie);
        }
        Logger2.fail("the empty byte string is not a supported option");
        return null;
    }

    /**
     * Returns true for every method except the exact strings "GET" and "HEAD". The comparison is
     * case-sensitive, so "get" counts as non-safe.
     */
    public static final boolean isNonSafeMethod(String method) {
        if (!method.equals("GET")) {
            if (!method.equals("HEAD")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces type variables inside toResolve with the actual arguments they have in context,
     * whose raw class is contextRawType. Arrays, parameterized types and wildcards are rebuilt
     * only when a part changed. visitedTypeVariables caches finished results and marks variables
     * being resolved with void.class, which stops cycles. Example: for a context class declared as
     * extending ArrayList<String>, the variable E of ArrayList resolves to String, which is stored
     * under E.
     */
    public static Type resolve(Type context, Class contextRawType, Type toResolve, HashMap visitedTypeVariables) {
        TypeVariable resolving = null;
        TypeVariable typeVariable;
        resolveLoop:
        do {
            // Every type that is not a type variable is handled in this branch and leaves the loop
            // through a break, so only type variables loop.
            boolean isTypeVariable = toResolve instanceof TypeVariable;
            int i = 0;
            if (!isTypeVariable) {
                if (toResolve instanceof Class) {
                    Class original = (Class) toResolve;
                    if (original.isArray()) {
                        Class componentType = original.getComponentType();
                        Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
                        // The original array class is kept when its component did not change, so
                        // unchanged input comes back as the same object.
                        if (Objects.equals(componentType, newComponentType)) {
                            toResolve = original;
                            break;
                        }
                        toResolve = new GenericArrayTypeImpl(newComponentType);
                        break;
                    }
                }
                if (toResolve instanceof GenericArrayType) {
                    GenericArrayType original = (GenericArrayType) toResolve;
                    toResolve = original;
                    Type componentType = original.getGenericComponentType();
                    Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
                    if (!Objects.equals(componentType, newComponentType)) {
                        toResolve = new GenericArrayTypeImpl(newComponentType);
                    }
                } else if (toResolve instanceof ParameterizedType) {
                    ParameterizedType original = (ParameterizedType) toResolve;
                    toResolve = original;
                    Type ownerType = original.getOwnerType();
                    Type newOwnerType = resolve(context, contextRawType, ownerType, visitedTypeVariables);
                    // changed starts true when the owner type resolved differently, which forces a
                    // new ParameterizedTypeImpl even if no argument changed.
                    boolean changed = !Objects.equals(newOwnerType, ownerType);
                    Type[] args = original.getActualTypeArguments();
                    int length = args.length;
                    for (; i < length; i++) {
                        Type resolvedTypeArgument = resolve(context, contextRawType, args[i], visitedTypeVariables);
                        if (!Objects.equals(resolvedTypeArgument, args[i])) {
                            if (!changed) {
                                // The argument array is cloned before its first write, so the
                                // writes go to this copy rather than to the array that
                                // getActualTypeArguments returned.
                                args = (Type[]) args.clone();
                                changed = true;
                            }
                            args[i] = resolvedTypeArgument;
                        }
                    }
                    if (changed) {
                        Type rawType = original.getRawType();
                        toResolve = new ParameterizedTypeImpl(newOwnerType, rawType, args);
                    }
                } else if (toResolve instanceof WildcardType) {
                    WildcardType original = (WildcardType) toResolve;
                    toResolve = original;
                    Type[] lowerBounds = original.getLowerBounds();
                    Type[] upperBounds = original.getUpperBounds();
                    // A single lower bound marks a "? super X" wildcard, which is rebuilt with
                    // Object as its upper bound; otherwise a single upper bound is resolved and
                    // the lower bounds become empty. Identity comparison decides whether a bound
                    // changed. A resolved bound that is itself a wildcard contributes its own
                    // bounds instead of being nested.
                    if (lowerBounds.length == 1) {
                        Type lowerBound = resolve(context, contextRawType, lowerBounds[0], visitedTypeVariables);
                        if (lowerBound != lowerBounds[0]) {
                            Type[] bounds = lowerBound instanceof WildcardType ? ((WildcardType) lowerBound).getLowerBounds()
                                    : new Type[]{lowerBound};
                            toResolve = new WildcardTypeImpl(new Type[]{Object.class}, bounds);
                        }
                    } else if (upperBounds.length == 1) {
                        Type upperBound = resolve(context, contextRawType, upperBounds[0], visitedTypeVariables);
                        if (upperBound != upperBounds[0]) {
                            Type[] bounds = upperBound instanceof WildcardType ? ((WildcardType) upperBound).getUpperBounds()
                                    : new Type[]{upperBound};
                            toResolve = new WildcardTypeImpl(bounds, EMPTY_TYPES);
                        }
                    }
                }
                break;
            }
            typeVariable = (TypeVariable) toResolve;
            Type previouslyResolved = (Type) visitedTypeVariables.get(typeVariable);
            // void.class marks a type variable whose resolution is in progress
            Class<Void> inProgress = void.class;
            // A variable that is already finished returns its cached result. A variable still
            // marked as in progress is returned unresolved, which ends a cycle instead of
            // recursing forever.
            if (previouslyResolved != null) {
                if (previouslyResolved == inProgress) {
                    return toResolve;
                }
                return previouslyResolved;
            }
            visitedTypeVariables.put(typeVariable, inProgress);
            // Only the first variable of a chain is remembered. For T resolving to U and then to
            // String, the final result is cached under T alone, while U keeps the void.class
            // marker.
            if (resolving == null) {
                resolving = typeVariable;
            }
            // Variables declared by methods or constructors have no declaring class here, so they
            // stay unresolved.
            GenericDeclaration declaredBy = typeVariable.getGenericDeclaration();
            Class declaringClass;
            if (declaredBy instanceof Class) {
                declaringClass = (Class) declaredBy;
            } else {
                declaringClass = null;
            }
            if (declaringClass != null) {
                // getGenericSupertype gives the form in which the context extends the declaring
                // class. Only a parameterized result carries arguments to substitute; a raw
                // supertype leaves the variable as it is.
                Type declaredByType = getGenericSupertype(context, contextRawType, declaringClass);
                if (declaredByType instanceof ParameterizedType) {
                    TypeVariable[] typeParameters = declaringClass.getTypeParameters();
                    int length = typeParameters.length;
                    for (; i < length; i++) {
                        if (typeVariable.equals(typeParameters[i])) {
                            // The argument at the variable's index replaces it, and the loop
                            // restarts because that argument may itself be another type variable.
                            toResolve = ((ParameterizedType) declaredByType).getActualTypeArguments()[i];
                            continue resolveLoop;
                        }
                    }
                    // Reached when the variable is not among its declaring class's type
                    // parameters; Errors.noSuchElement is called and null is returned.
                    Errors.noSuchElement();
                    return null;
                }
            }
            // Assigning the variable back makes the loop condition false, so resolution ends with
            // the variable itself.
            toResolve = typeVariable;
        } while (toResolve != typeVariable);
        // The final type is stored under the first variable met, replacing its in-progress marker,
        // so later calls get it straight from the map.
        if (resolving != null) {
            visitedTypeVariables.put(resolving, toResolve);
        }
        return toResolve;
    }

    /**
     * Returns the generic form under which rawType extends or implements toResolve, with
     * contextRawType returned when the two classes are the same. Directly declared interfaces are
     * checked first, recursing through any interface that extends the target, and then the
     * superclass chain is climbed up to Object. When no path is found, toResolve itself comes
     * back. Example: rawType ArrayList with toResolve List gives List<E>.
     */
    public static Type getGenericSupertype(Type contextRawType, Class<?> rawType, Class<?> toResolve) {
        if (toResolve == rawType) {
            return contextRawType;
        }

        if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            int i = 0;
            for (int length = interfaces.length; i < length; i++) {
                // getInterfaces and getGenericInterfaces list interfaces in the same declaration
                // order, so index i names the same interface in both arrays.
                if (interfaces[i] == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                } else if (toResolve.isAssignableFrom(interfaces[i])) {
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }

        // Interfaces have no superclass chain to climb, so only classes reach this loop.
        if (!rawType.isInterface()) {
            Class<?> rawType1 = rawType;
            while (rawType1 != Object.class) {
                Class<?> rawSupertype = rawType1.getSuperclass();
                if (rawSupertype == toResolve) {
                    return rawType1.getGenericSuperclass();
                } else if (toResolve.isAssignableFrom(rawSupertype)) {
                    return getGenericSupertype(rawType1.getGenericSuperclass(), rawSupertype, toResolve);
                }

                rawType1 = rawSupertype;
            }
        }

        return toResolve;
    }

    /**
     * Rebuilds JDK reflective types as this package's GenericArrayTypeImpl, ParameterizedTypeImpl
     * and WildcardTypeImpl. Plain non-array classes and type variables are returned as they are.
     */
    public static Type canonicalizeType(Type type) {
        if (type instanceof Class) {
            Class rawClass = (Class) type;
            // An array class becomes a generic array of its canonical component: String[] becomes
            // a GenericArrayTypeImpl over String.class, and int[][] nests two levels.
            if (rawClass.isArray()) {
                return new GenericArrayTypeImpl(canonicalizeType(rawClass.getComponentType()));
            }
            return rawClass;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            return new ParameterizedTypeImpl(parameterized.getOwnerType(), parameterized.getRawType(), parameterized.getActualTypeArguments());
        }
        if (type instanceof GenericArrayType) {
            GenericArrayType arrayType = (GenericArrayType) type;
            return new GenericArrayTypeImpl(arrayType.getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) type;
            return new WildcardTypeImpl(wildcard.getUpperBounds(), wildcard.getLowerBounds());
        }
        return type;
    }

    /**
     * Compares types by structure rather than by implementing class. Parameterized types need
     * equal owners (null-safe), equal raw types and element-wise equal arguments. Generic arrays
     * recurse on their components, and wildcards compare both bound arrays. Any mixed pair, such
     * as a parameterized type against a wildcard, is unequal.
     */
    public static boolean typesEqual(Type first, Type second) {
        if (first == second) {
            return true;
        }
        if (first instanceof Class) {
            return first.equals(second);
        }
        if (first instanceof ParameterizedType) {
            if (!(second instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType firstParameterized = (ParameterizedType) first;
            ParameterizedType secondParameterized = (ParameterizedType) second;
            return Objects.equals(firstParameterized.getOwnerType(), secondParameterized.getOwnerType())
                    && firstParameterized.getRawType().equals(secondParameterized.getRawType())
                    && Arrays.equals(firstParameterized.getActualTypeArguments(), secondParameterized.getActualTypeArguments());
        }
        if (first instanceof GenericArrayType) {
            if (!(second instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType firstArray = (GenericArrayType) first;
            GenericArrayType secondArray = (GenericArrayType) second;
            return typesEqual(firstArray.getGenericComponentType(), secondArray.getGenericComponentType());
        }
        if (first instanceof WildcardType) {
            if (!(second instanceof WildcardType)) {
                return false;
            }
            WildcardType firstWildcard = (WildcardType) first;
            WildcardType secondWildcard = (WildcardType) second;
            return Arrays.equals(firstWildcard.getUpperBounds(), secondWildcard.getUpperBounds())
                    && Arrays.equals(firstWildcard.getLowerBounds(), secondWildcard.getLowerBounds());
        }
        if (first instanceof TypeVariable) {
            if (!(second instanceof TypeVariable)) {
                return false;
            }
            TypeVariable firstVariable = (TypeVariable) first;
            TypeVariable secondVariable = (TypeVariable) second;
            // Two type variables are equal only when they come from the very same declaration
            // object and have the same name.
            if (firstVariable.getGenericDeclaration() == secondVariable.getGenericDeclaration()
                    && firstVariable.getName().equals(secondVariable.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a validated archive into a LayoutRequest. Manifest fields supply the ids, style name,
     * version, capability sets and text maps, and the archive's layout supplies the verified
     * assets and component order. A missing layout, or a layoutStyle other than "dashboard",
     * "compact_dock" or "triple_panel", logs and returns null.
     */
    public static final LayoutRequest buildLayoutConfig(ValidArchive validated) {
        ManifestSpec manifest = validated.manifest;
        String layoutName = manifest.layoutStyle;
        GltHomeLayout layout = validated.layout;
        if (layout == null) {
            Logger2.fail("Required value was null.");
            return null;
        }

        Map assets = layout.verifiedAssets;
        String templateId = manifest.edition;
        String themeId = manifest.themeId;

        LayoutStyle style = null;
        // Each case label is compared with layoutName.hashCode() and confirmed with equals. A
        // failed equals falls through into later cases whose equals checks also fail, leaving
        // style null.
        switch (layoutName.hashCode()) {
            case -1047860588:
                if (layoutName.equals("dashboard")) {
                    style = LayoutStyle.DASHBOARD;
                    break;
                }
            case 113843663:
                if (layoutName.equals("compact_dock")) {
                    style = LayoutStyle.COMPACT_DOCK;
                    break;
                }
            case 883899107:
                if (layoutName.equals("triple_panel")) {
                    style = LayoutStyle.TRIPLE_PANEL;
                    break;
                }
        }
        if (style == null) {
            Logger2.warn("GltThemePolicy must reject unknown layouts");
            return null;
        }

        String colorScheme = manifest.version;

        int width = manifest.minAndroidApi;

        int height = 0;
        // Each known layout needs a fixed screen width of 560, 640 or 720 dp, while the API level
        // comes from manifest.minAndroidApi.
        switch (layoutName.hashCode()) {
            case -1047860588:
                if (layoutName.equals("dashboard")) {
                    height = 560;
                    break;
                }
            case 113843663:
                if (layoutName.equals("compact_dock")) {
                    height = 640;
                    break;
                }
            case 883899107:
                if (layoutName.equals("triple_panel")) {
                    height = 720;
                    break;
                }
        }

        if (height == 0) {
            Logger2.warn("GltThemePolicy must reject unknown layouts");
            return null;
        }

        // LayoutRequirements gets manifest.minAndroidApi first and the layout's fixed number
        // second, for example (minAndroidApi, 640) for "compact_dock".
        LayoutRequirements defaultSize = new LayoutRequirements(width, height);
        List componentOrder = layout.componentOrder;
        Set requiredAssets = manifest.requiredCapabilities;
        Set optionalAssets = manifest.components;

        Map map = assets;
        byte[] script = null;
        // A null asset name leaves the bytes null; otherwise the bytes are whatever the verified
        // asset map holds for that name. The dark preview asset is looked up the same way below.
        if (manifest.previewAsset != null) {
            script = (byte[]) map.get(manifest.previewAsset);
        }

        byte[] adoptedStyles = null;
        String styleKey = manifest.previewDarkAsset;
        if (styleKey != null) {
            adoptedStyles = (byte[]) assets.get(styleKey);
        }
        Map moduleMap = manifest.displayName;
        Map htmlTemplateMap = manifest.description;
        Map persistFlagsMap = manifest.features;

        return new LayoutRequest(templateId, themeId, style, colorScheme, defaultSize, componentOrder, requiredAssets, optionalAssets, layout, script, adoptedStyles, moduleMap, htmlTemplateMap, persistFlagsMap);
    }


    /**
     * Copies the given radius and the host's compat-padding and corner-overlap settings into the
     * card's background drawable, then sets the module's bounds inset to the room the shadow
     * needs. The drawable's padding is recomputed and it is invalidated only when at least one of
     * the three values actually changed.
     */
    public static void applyCardElevation(AppBridge module, float radius) {
        CardBackgroundDrawable drawable = (CardBackgroundDrawable) module.primary;
        CardHost cscImpl = (CardHost) module.secondary;
        boolean useCompatPadding = cscImpl.getUseCompatPadding();
        boolean preventCornerOverlap = cscImpl.getPreventCornerOverlap();

        if (radius != drawable.cornerRadius || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.cornerRadius = radius;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updatePadding(null);
            drawable.invalidateSelf();
        }

        // Without compat padding no shadow room is reserved, so all four insets are zero.
        if (!cscImpl.getUseCompatPadding()) {
            module.setBoundsInset(0, 0, 0, 0);
            return;
        }

        CardBackgroundDrawable roundRectDrawable = (CardBackgroundDrawable) module.primary;
        float radius2 = roundRectDrawable.cornerRadius;
        float insetShadow = roundRectDrawable.shadowSize;
        boolean preventCornerOverlap2 = cscImpl.getPreventCornerOverlap();

        // Horizontal room comes from getShadowCornerOffset and vertical room from
        // getShadowCornerOffsetScaled, both using the drawable's current radius and shadow size.
        // Each is rounded up with Math.ceil, so 2.3 becomes 3, and left matches right and top
        // matches bottom.
        float hShadow = ShadowDrawable.getShadowCornerOffset(radius2, insetShadow, preventCornerOverlap2);

        float vShadow = ShadowDrawable.getShadowCornerOffsetScaled(roundRectDrawable.cornerRadius, roundRectDrawable.shadowSize, cscImpl.getPreventCornerOverlap());

        module.setBoundsInset((int) Math.ceil(hShadow), (int) Math.ceil(vShadow), (int) Math.ceil(hShadow), (int) Math.ceil(vShadow));
    }

    /**
     * Reports whether app tracing is on, using the public Trace.isEnabled from API 29. Older
     * platforms look up the TRACE_TAG_APP field and the isTagEnabled method by reflection and
     * cache them in the static fields. An exception thrown inside isTagEnabled is rethrown
     * unchecked, while lookup or access failures are logged at verbose level and give false.
     */
    public static boolean isTracingEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }

        try {
            // The tag field is read before getMethod runs, so if the method lookup fails the
            // handle stays null and both lookups repeat on the next call.
            if (isTagEnabledMethod == null) {
                Field traceTagAppField = Trace.class.getField("TRACE_TAG_APP");
                traceTagAppValue = traceTagAppField.getLong(null);

                Method method = Trace.class.getMethod("isTagEnabled", new Class<?>[]{Long.TYPE});
                isTagEnabledMethod = method;
            }

            boolean enabled = (Boolean) isTagEnabledMethod.invoke(null, new Object[]{traceTagAppValue});
            return enabled;
        } catch (Exception exception) {
            // Only InvocationTargetException carries an exception from isTagEnabled itself. Its
            // cause is rethrown directly when it is a RuntimeException and wrapped in one
            // otherwise.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", exception);
            }
        }

        return false;
    }

    /**
     * From API 29 suppressLayout is public and is simply called. Below that, the call is made
     * directly and a NoSuchMethodError clears traceReflectionAvailable, after which this method
     * does nothing on that device.
     */
    public static void setSuppressLayout(ViewGroup module1, boolean suppressLayout1) {
        if (Build.VERSION.SDK_INT >= 29) {
            module1.suppressLayout(suppressLayout1);
            return;
        }

        // Older platforms may lack the hidden method; stop trying after the first failure
        if (traceReflectionAvailable) {
            try {
                module1.suppressLayout(suppressLayout1);
            } catch (NoSuchMethodError e) {
                traceReflectionAvailable = false;
            }
        }
    }

    /**
     * True when every bit of flags is set in value: hasFlags(0b1011, 0b0011) is true and
     * hasFlags(0b1011, 0b0100) is false. A flags value of 0 is true for any value.
     */
    public static final boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    /**
     * Merges the scope's context with newContext through combineAndResolve and then adds
     * Dispatchers.Default when the result has no ContinuationInterceptor. When the combined
     * context is the default dispatcher itself, no plus is done.
     */
    public static final CoroutineContext resolveWithDefaults(CoroutineScope scope, CoroutineContext newContext) {
        CoroutineContext combined = combineAndResolve(scope.getCoroutineContext(), newContext, true);
        CoroutineDispatcher defaults = Dispatchers.getDefault();

        return (combined != defaults && combined.get(ContinuationInterceptor.Key) == null) ? combined.plus(defaults) : combined;
    }

    /**
     * Folding each context with FoldOp mode 2 from false gives one flag per side, and when both
     * are false the result is base plus context. Otherwise base is folded with mode 3, and context
     * with mode 4 when its flag is true, both starting from EmptyCoroutineContext, and the two are
     * joined with plus. As with any CoroutineContext.plus, elements from the right side replace
     * same-key elements from the left.
     */
    public static final CoroutineContext combineAndResolve(CoroutineContext base, CoroutineContext context, boolean handlerInContext) {
        Boolean valueOf = Boolean.FALSE;
        boolean hasThisHandler = (Boolean) base.fold(valueOf, new FoldOp((byte) 2));
        boolean hasNewHandler = (Boolean) context.fold(valueOf, new FoldOp((byte) 2));
        if (!hasThisHandler && !hasNewHandler) {
            return base.plus(context);
        }
        FoldOp foldOp2 = new FoldOp((byte) 3);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext thisHandler = (CoroutineContext) base.fold(emptyContext, foldOp2);
        CoroutineContext newHandler = hasNewHandler ? (CoroutineContext) context.fold(emptyContext, new FoldOp((byte) 4)) : context;
        return thisHandler.plus(newHandler);
    }

    /**
     * Turns a Kotlin class into its Java class and maps the nine primitive classes, void included,
     * to their wrappers by name. For Int::class getJavaClass gives int, which is returned as
     * Integer.class; reference classes pass through unchanged.
     */
    public static final Class<?> boxedClass(KClass<?> typeRef) {
        Class<?> type = JvmClassMappingKt.getJavaClass(typeRef);
        if (!type.isPrimitive()) {
            return type;
        }

        switch (type.getName()) {
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "boolean":
                return Boolean.class;
            case "char":
                return Character.class;
            case "double":
                return Double.class;
            case "long":
                return Long.class;
            case "short":
                return Short.class;
            case "byte":
                return Byte.class;
            case "void":
                return Void.class;
        }
        return type;
    }

    /**
     * A Class gives its getName form, such as "java.lang.String" or "[I" for int[]; every other
     * Type uses its toString.
     */
    public static String typeName(Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /**
     * Android's Trace.beginSection rejects names longer than 127 chars, so longer names are cut to
     * their first 127. Each call must be paired with a later Trace.endSection on the same thread.
     */
    public static void beginTrace(String sectionName) {
        if (sectionName.length() > 127) {
            sectionName = sectionName.substring(0, 127);
        }

        Trace.beginSection(sectionName);
    }

    /**
     * Freezes the builder: checkIsMutable runs before readOnly is set. A non-empty builder is
     * returned as it is, while an empty one is replaced by the shared MutableMapBuilder.EMPTY.
     */
    public static MutableMapBuilder build(MutableMapBuilder builder) {
        builder.checkIsMutable();
        builder.readOnly = true;
        if (builder.size > 0) {
            return builder;
        }
        return MutableMapBuilder.EMPTY;
    }

    /**
     * An input type of 0 is InputType.TYPE_NULL; any other value returns true.
     */
    public static boolean hasInputType(EditText module) {
        return module.getInputType() != 0;
    }

    /**
     * A null object makes this call Errors.failWith with the given message; any non-null object
     * returns at once.
     */
    public static void requireNonNull(Object object, String message) {
        if (object != null) {
            return;
        }
        Errors.failWith(message);
    }

    /**
     * Only a primitive Class fails the check; reference classes, arrays and every non-Class type
     * pass.
     */
    public static void requireNonPrimitive(Type type) {
        Delay.require(!(type instanceof Class) || !((Class) type).isPrimitive());
    }

    /**
     * Example: clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0. NaN fails both comparisons and is
     * returned unchanged.
     */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Writes, as ints, the trie node for options[optionsOffset, optionsLimit) at byte position
     * byteStringOffset. readCompact is the absolute int offset where trieBytes starts, so child
     * positions written here are absolute. A node has a header int (a select node's branch count,
     * or a scan node's negated byte count), then the index of an option ending here or -1, then
     * bytes. Each child pointer is a negative absolute offset, and each non-negative int after the
     * bytes is a caller-order option index.
     */
    public static void encodeOptionTree(long readCompact, Buffer trieBytes, int byteStringOffset, ArrayList<ByteString> options, int optionsOffset, int optionsLimit, ArrayList<Integer> indexes) {
        if (optionsOffset < optionsLimit) {
            for (int i = optionsOffset; i < optionsLimit; i++) {
                if (options.get(i).size() < byteStringOffset) {
                    Logger2.fail("Failed requirement.");
                    return;
                }
            }

            ByteString prefix = options.get(optionsOffset);
            ByteString last = options.get(optionsLimit - 1);
            int score;
            if (byteStringOffset == prefix.size()) {
                // The first option ends at this node, so its index belongs here
                score = indexes.get(optionsOffset).intValue();
                // The option that ends here is skipped, so the byte comparisons below only see
                // options that have a byte at this offset.
                optionsOffset++;
                prefix = options.get(optionsOffset);
            } else {
                score = -1;
            }

            if (prefix.getByte(byteStringOffset) != last.getByte(byteStringOffset)) {
                // Select node: one branch for each distinct byte at this offset
                int infixCount = 1;
                // Counts distinct bytes at this offset; sorting keeps equal bytes adjacent, so
                // each change between neighbours starts a new branch.
                for (int i = optionsOffset + 1; i < optionsLimit; i++) {
                    if (options.get(i - 1).getByte(byteStringOffset) != options.get(i).getByte(byteStringOffset)) {
                        infixCount++;
                    }
                }

                // Children are appended after this node, which takes 2 header ints plus one byte
                // and one pointer per branch; adding readCompact makes offset the absolute
                // position of the first child.
                long offset = trieBytes.size() / 4L + readCompact + 2L + infixCount * 2;
                trieBytes.writeInt(infixCount);
                trieBytes.writeInt(score);
                for (int i = optionsOffset; i < optionsLimit; i++) {
                    byte rangeByte = options.get(i).getByte(byteStringOffset);
                    if (i == optionsOffset || rangeByte != options.get(i - 1).getByte(byteStringOffset)) {
                        // Bytes are stored unsigned through & 0xff, so 0x80 is written as 128
                        // rather than as a negative Java byte.
                        trieBytes.writeInt(rangeByte & 0xff);
                    }
                }

                Buffer childNodes = new Buffer();
                int rangeEnd;
                for (; optionsOffset < optionsLimit; optionsOffset = rangeEnd) {
                    byte rangeByte = options.get(optionsOffset).getByte(byteStringOffset);
                    int rangeStart = rangeEnd = optionsOffset + 1;
                    while (true) {
                        if (rangeEnd >= optionsLimit) {
                            rangeEnd = optionsLimit;
                            break;
                        }
                        if (rangeByte != options.get(rangeEnd).getByte(byteStringOffset)) {
                            break;
                        }
                        rangeEnd++;
                    }

                    // A branch holding one option that ends with this byte stores that option's
                    // index directly. Example: sorted ["a","b"] with indexes [0,1] at offset 0
                    // become the select node [2, -1, 97, 98, 0, 1].
                    if (rangeStart == rangeEnd && byteStringOffset + 1 == options.get(optionsOffset).size()) {
                        trieBytes.writeInt(indexes.get(optionsOffset).intValue());
                    } else {
                        // A child's position is the child buffer's current length plus offset.
                        // childNodes is appended only after all pointers are written, so each
                        // pointer matches where its child lands.
                        trieBytes.writeInt((int) (childNodes.size() / 4L + offset) * -1);
                        encodeOptionTree(offset, childNodes, byteStringOffset + 1, options, optionsOffset, rangeEnd, indexes);
                    }
                }

                trieBytes.write(childNodes, childNodes.size());
                return;
            }

            // Scan node: a run of bytes shared by every option in the range
            int common = Math.min(prefix.size(), last.size());
            int scanByteCount = 0;
            for (int i = byteStringOffset; i < common && prefix.getByte(i) == last.getByte(i); i++) {
                scanByteCount++;
            }

            // Example: ["abc","abd"] with indexes [0,1] share "ab", giving the scan node [-2, -1,
            // 97, 98, -5]. It is followed at position 5 by the select node [2, -1, 99, 100, 0, 1].
            long offset = trieBytes.size() / 4L + readCompact + 2L + scanByteCount + 1L;
            trieBytes.writeInt(-scanByteCount);
            trieBytes.writeInt(score);
            int scanEnd = byteStringOffset + scanByteCount;
            for (; byteStringOffset < scanEnd; byteStringOffset++) {
                trieBytes.writeInt(prefix.getByte(byteStringOffset) & 0xff);
            }

            // A lone remaining option must end exactly where the scan stops, and its index is then
            // written in place of a child pointer. Otherwise a check-failed warning is logged and
            // the node is left without a final int.
            if (optionsOffset + 1 == optionsLimit) {
                if (scanEnd == options.get(optionsOffset).size()) {
                    trieBytes.writeInt(indexes.get(optionsOffset).intValue());
                    return;
                }
                Logger2.warn("Check failed.");
                return;
            }

            // childNodes is still empty here, so the pointer written is simply -offset.
            Buffer childNodes = new Buffer();
            trieBytes.writeInt((int) (childNodes.size() / 4L + offset) * -1);
            encodeOptionTree(offset, childNodes, scanEnd, options, optionsOffset, optionsLimit, indexes);
            trieBytes.write(childNodes, childNodes.size());
            return;
        }
        Logger2.fail("Failed requirement.");
    }

    /**
     * On each axis where the parent's behavior value is not 2 and the widget's is 4, pins the
     * widget's edges to the parent's edges minus margins with solver equalities. It records the
     * resulting position and size and marks that axis resolved with 2. Both resolution fields are
     * reset to -1 first, so an axis that does not qualify reads as unresolved.
     */
    public static void checkMatchParent(WidgetContainer container, SolverSystem system, LayoutWidget widget) {
        widget.horizontalResolution = -1;
        WidgetAnchor baseline = widget.baseline;
        int[] behaviors = widget.dimensionBehaviors;
        WidgetAnchor bottom = widget.bottom;
        WidgetAnchor top = widget.top;
        WidgetAnchor right = widget.right;
        WidgetAnchor left = widget.left;
        widget.verticalResolution = -1;
        int[] parentBehaviors = container.dimensionBehaviors;
        // Pin the widget to the parent's edges on each axis where it fills the parent
        if (parentBehaviors[0] != 2 && behaviors[0] == 4) {
            int leftMargin = left.margin;
            int rightEdge = container.getWidth() - right.margin;
            left.solverVariable = system.createObjectVariable(left);
            right.solverVariable = system.createObjectVariable(right);
            system.addEquality(left.solverVariable, leftMargin);
            system.addEquality(right.solverVariable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            // Example: container width 1000, left margin 16 and right margin 24 give a right edge
            // of 976, x 16 and width 960, raised to minWidth when that is larger.
            int width = widget.width = rightEdge - leftMargin;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        if (parentBehaviors[1] != 2 && behaviors[1] == 4) {
            int topMargin = top.margin;
            int bottomEdge = container.getHeight() - bottom.margin;
            top.solverVariable = system.createObjectVariable(top);
            bottom.solverVariable = system.createObjectVariable(bottom);
            system.addEquality(top.solverVariable, topMargin);
            system.addEquality(bottom.solverVariable, bottomEdge);
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                system.addEquality(baseline.solverVariable = system.createObjectVariable(baseline), widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int height = widget.height = bottomEdge - topMargin;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * Reads four values into a new BoundsState: the ints at indices 0 and 10 default to 1, and the
     * booleans at 9 and 11 default to false.
     */
    public static BoundsState readTypedAttributes(Context context2, AttributeSet attributeSet2, int defStyleAttr, int defStyleRes) {
        BoundsState updateState = new BoundsState();

        // Indices 0, 9, 10 and 11 are positions in RecyclerView's styleable; the given defaults apply to
        // attributes that are not set.
        TypedArray typedArray = context2.obtainStyledAttributes(attributeSet2, androidx.recyclerview.R.styleable.RecyclerView, defStyleAttr, defStyleRes);
        updateState.left = typedArray.getInt(0, 1);
        updateState.top = typedArray.getInt(10, 1);
        updateState.clipped = typedArray.getBoolean(9, false);
        updateState.animating = typedArray.getBoolean(11, false);

        // The TypedArray must be recycled once read and must not be used afterwards, which is why
        // every value is copied out first.
        typedArray.recycle();
        return updateState;
    }

    /**
     * Reads a system property as a long. An absent property, or one blocked by a
     * SecurityException, returns defaultValue without a range check. A present value must parse as
     * a base-10 long within minLimit..maxLimit inclusive, or IllegalStateException is thrown. An
     * optional leading '+' or '-' is accepted; empty strings, lone signs, other characters and
     * overflow are rejected.
     */
    public static final long getLongProperty(String name, long defaultValue, long minLimit, long maxLimit) {
        int ignored = SystemPropertyHolder.value;
        Long longVal = null;
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }

        if (value == null) {
            return defaultValue;
        }

        LifecycleScopes.checkRadix(10);
        int length = value.length();
        parse:
        {
            if (length != 0) {
                int i = 0;
                char charAt = value.charAt(0);
                int firstCharComparison = CoroutineUtils.compareChars(charAt, 48);
                // The limit starts at -Long.MAX_VALUE and widens to Long.MIN_VALUE only after a
                // '-' sign, because a negative result can go one further than a positive one.
                long limit = -9223372036854775807L;
                boolean isNegative;
                if (firstCharComparison < 0) {
                    isNegative = true;
                    if (length == 1) {
                        break parse;
                    }
                    if (charAt != '+') {
                        if (charAt != '-') {
                            break parse;
                        }
                        limit = Long.MIN_VALUE;
                        i = 1;
                    } else {
                        isNegative = false;
                        i = 1;
                    }
                } else {
                    isNegative = false;
                }

                // The value is accumulated negatively; -256204778801521550 is Long.MIN_VALUE / 36
                long result = 0L;
                long limitBeforeMultiply = -256204778801521550L;
                while (true) {
                    if (i >= length) {
                        if (isNegative) {
                            longVal = result;
                            break;
                        }
                        longVal = -result;
                        break;
                    }
                    int digit = Character.digit((int) value.charAt(i), 10);
                    if (digit < 0) {
                        break;
                    }
                    // The bound is narrowed lazily: the first time result drops below the starting
                    // bound, it becomes limit / 10. Falling below that means the next multiply by
                    // 10 would pass the limit.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break;
                        }
                        limitBeforeMultiply = limit / 10L;
                        if (result < limitBeforeMultiply) {
                            break;
                        }
                    }
                    long multiplied = result * 10L;
                    long digitValue = digit;
                    // Subtracting the digit would pass limit exactly when multiplied < limit +
                    // digit, so parsing stops before overflow. Example: "42" accumulates 0, -4,
                    // -42 and, having no '-' sign, returns 42.
                    if (multiplied < limit + digitValue) {
                        break;
                    }
                    result = multiplied - digitValue;
                    i++;
                }
            }
        }

        // Every break above other than reaching the end of the input leaves longVal null and ends
        // here.
        if (longVal == null) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + '\'');
        }
        long value2 = longVal;
        if (minLimit > value2 || value2 > maxLimit) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minLimit + ".." + maxLimit + ", but is '" + value2 + '\'');
        }
        return value2;
    }

    /**
     * The first argument becomes the property's default and the lower bound is 1. The 8 bit in
     * flags raises the upper bound from 2097150 to Integer.MAX_VALUE.
     */
    public static int getIntProperty(int minLimit, int flags, String name) {
        if ((flags & 8) != 0) {
            return (int) getLongProperty(name, (long) minLimit, 1, Integer.MAX_VALUE);
        }
        return (int) getLongProperty(name, (long) minLimit, 1, 2097150);
    }

    public static Intent buildIntentForMedia(Context context2, MediaTarget params2) {
        StreamSource source = params2.source;
        String uri = params2.uri;
        String trimmed = StringsKt.trim(uri).toString();
        int i = 0;
        while (true) {
            if (i >= trimmed.length()) {
                // Defaults and prefixes are applied only after every char has passed the
                // control-character scan. A blank value gets a fixed default URI for its source,
                // and ordinals above 1 call Logger2.unreachable and return null.
                int ordinal = source.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Logger2.unreachable();
                        return null;
                    }
                    if (StringsKt.isBlank(trimmed)) {
                        trimmed = "https://zingmp3.vn";
                    }
                } else if (StringsKt.isBlank(trimmed)) {
                    trimmed = "vnd.youtube://";
                } else if (!StringsKt.startsWith(trimmed, "vnd.youtube:", true) && !StringsKt.startsWith(trimmed, "http://", true) && !StringsKt.startsWith(trimmed, "https://", true)) {
                    // A bare value is treated as a YouTube video id
                    trimmed = "vnd.youtube:".concat(trimmed);
                }
                break;
            }
            if (Character.isISOControl(trimmed.charAt(i))) {
                trimmed = null;
                break;
            }
            i++;
        }

        if (trimmed != null) {
            Object parsed;
            try {
                // A failure in Uri.parse is captured as a Failure and treated as no URI, which
                // ends in null.
                parsed = Uri.parse(trimmed);
            } catch (Throwable e) {
                parsed = new Failure(e);
            }
            Uri parsedUri = (Uri) (parsed instanceof Failure ? null : parsed);
            if (parsedUri != null && parsedUri.isAbsolute()) {
                String scheme = parsedUri.getScheme();
                if (scheme != null && !StringsKt.isBlank(scheme)) {
                    int ordinal = source.ordinal();
                    String packageName;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            Logger2.unreachable();
                            return null;
                        }
                        packageName = "com.zing.mp3";
                    } else {
                        packageName = "com.google.android.youtube";
                    }

                    // Prefer the app itself, then any handler of the URI, then the app's launcher entry
                    Intent intent = new Intent("android.intent.action.VIEW", parsedUri);
                    intent.setPackage(packageName);

                    ComponentName resolved = intent.resolveActivity(context2.getPackageManager());
                    // The package-restricted intent is returned only when it resolves to an
                    // activity of that same package.
                    if (resolved != null && CoroutineUtils.matches(resolved.getPackageName(), packageName)) {
                        return intent;
                    }

                    Intent fallbackIntent = new Intent("android.intent.action.VIEW", parsedUri);
                    if (fallbackIntent.resolveActivity(context2.getPackageManager()) != null) {
                        return fallbackIntent;
                    }
                    Intent appPackageIntent = context2.getPackageManager().getLaunchIntentForPackage(packageName);
                    // If neither VIEW intent resolves and the app has no launch intent, the
                    // package-restricted intent is returned anyway, so a valid absolute URI never
                    // yields null here.
                    return appPackageIntent != null ? appPackageIntent : intent;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds a SavedStateHandle. Without a restored bundle, defaultState's entries are copied
     * into a HashMap, or an empty handle is made when there are no defaults. Defaults are ignored
     * whenever restoredState is non-null.
     */
    public static SavedStateHandle restoreState(Bundle restoredState, Bundle defaultState) {
        if (restoredState == null) {
            if (defaultState == null) {
                return new SavedStateHandle();
            }
            HashMap map = new HashMap<>();
            for (String key : defaultState.keySet()) {
                map.put(key, defaultState.get(key));
            }
            return new SavedStateHandle(map);
        }
        // The restored bundle must carry parallel "keys" and "values" lists of the same size,
        // paired by index into a LinkedHashMap that keeps key order. Missing or mismatched lists
        // log a warning and give null.
        ArrayList keys = restoredState.getParcelableArrayList("keys");
        ArrayList values = restoredState.getParcelableArrayList("values");
        if (keys != null && values != null && keys.size() == values.size()) {
            LinkedHashMap map = new LinkedHashMap<>();
            int size = keys.size();
            for (int i = 0; i < size; i++) {
                Object key = keys.get(i);
                map.put((String) key, values.get(i));
            }
            return new SavedStateHandle(map);
        }
        Logger2.warn("Invalid bundle passed as restored state");
        return null;
    }

    /**
     * Returns the erased class of a type. Parameterized types give their raw class, generic arrays
     * the array class of their component's raw class (List<String>[] gives List[]), type variables
     * Object, and wildcards their first upper bound. Any other type, or null, goes to
     * Errors.typeError and gives null.
     */
    public static Class<?> getRawClass(Type contextTye2) {
        if (contextTye2 instanceof Class) {
            return (Class<?>) contextTye2;
        } else if (contextTye2 instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) contextTye2).getRawType();
            Delay.require(rawType instanceof Class);
            return (Class<?>) rawType;
        } else if (contextTye2 instanceof GenericArrayType) {
            return Array.newInstance(getRawClass(((GenericArrayType) contextTye2).getGenericComponentType()), 0).getClass();
        } else if (contextTye2 instanceof TypeVariable) {
            return Object.class;
        } else if (contextTye2 instanceof WildcardType) {
            return getRawClass(((WildcardType) contextTye2).getUpperBounds()[0]);
        } else {
            Errors.typeError("Expected a Class, ParameterizedType, or GenericArrayType, but <", contextTye2, "> is of type ", contextTye2 == null ? "null" : contextTye2.getClass().getName());
            return null;
        }
    }

    /**
     * Finds a system app's content provider that answers the emoji-font intent and builds a
     * FontRequestEmojiCompatConfig for it, using ResponseParserApi28 to read signatures from API
     * 28. Null is returned when there is no such provider or when its package cannot be found.
     */
    public static FontRequestEmojiCompatConfig createEmojiProvider(Context context2) {
        ResponseParser parser = Build.VERSION.SDK_INT >= 28 ? new ResponseParserApi28((byte) 22) : new ResponseParser((byte) 22);
        PackageManager packageManager2 = context2.getPackageManager();
        requireNonNull(packageManager2, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List<ResolveInfo> providers = packageManager2.queryIntentContentProviders(intent, 0);
        Iterator<ResolveInfo> iterator = providers.iterator();
        ProviderInfo providerInfo2 = null;
        // Only a provider that belongs to a system app is accepted
        while (iterator.hasNext()) {
            ProviderInfo providerInfo = iterator.next().providerInfo;
            if (providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                providerInfo2 = providerInfo;
                break;
            }
        }

        FontRequest fontRequest;
        if (providerInfo2 != null) {
            try {
                String authority = providerInfo2.authority;
                String str = providerInfo2.packageName;

                Signature[] signatureArray = parser.getSignatures(packageManager2, str);
                ArrayList arrayList = new ArrayList<>();
                int length = signatureArray.length;
                for (int i = 0; i < length; i++) {
                    arrayList.add(signatureArray[i].toByteArray());
                }

                // FontRequest takes a list of certificate sets, and all of the provider package's
                // signatures form the single set in that list.
                List signatures = Collections.singletonList(arrayList);

                fontRequest = new FontRequest(authority, str, "emojicompat-emoji-font", signatures);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        } else {
            fontRequest = null;
        }
        if (fontRequest != null) {
            return new FontRequestEmojiCompatConfig(context2, fontRequest);
        }
        return null;
    }

    /**
     * Creates the dialog and shows it through showSized with 600 as the delay argument.
     */
    public static ContentDialog showDialog(AlertDialogBuilder builder) {
        ContentDialog dialog = builder.create();
        showSized(dialog, 600);
        return dialog;
    }

    /**
     * The window is made non-focusable before show(), so the dialog does not take input focus when
     * it appears; a dialog without a window skips that step. After showing, the dialog and
     * delayTime go to ValueParser.configureDialogWindow.
     */
    public static final void showSized(ContentDialog dialog, int delayTime) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        dialog.show();
        ValueParser.configureDialogWindow(dialog, delayTime);
    }

    /**
     * Returns a value only when it is a JSON string primitive. A missing key, JSON null, a number,
     * a boolean, an array or an object all give null, so {"target": 5} yields null for "target".
     */
    public static String getStringValue(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element != null) {
            if (!(element instanceof JsonPrimitive) || !((JsonPrimitive) element).isString()) {
                element = null;
            }
            if (element != null) {
                return element.getAsString();
            }
        }
        return null;
    }

    /**
     * Returns the value only when it is a JSON object; any other element or a missing key gives
     * null.
     */
    public static JsonObject getObjectValue(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element != null) {
            if (!(element instanceof JsonObject)) {
                element = null;
            }
            if (element != null) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The list is immutable: add or set calls throw UnsupportedOperationException.
     */
    public static List listOfSingle(Object element) {
        return Collections.singletonList(element);
    }

    /**
     * Parses transcript JSON; text that does not parse, or a root that is not an object, gives
     * null. "is_final" counts as true only when it is a primitive whose getAsBoolean is true.
     * Without a usable "Text" string, a final message gives FinalTranscript("") and a non-final
     * one gives null.
     */
    public static TextProvider parseTranscript(String json) {
        Object obj;
        try {
            obj = AppUtils.parseJson(json).getAsJsonObject();
        } catch (Throwable th) {
            obj = new Failure(th);
        }

        JsonObject root = (JsonObject) (obj instanceof Failure ? null : obj);
        if (root == null) {
            return null;
        }

        JsonElement finalValue = root.get("is_final");
        boolean isFinal = false;
        if (finalValue != null) {
            if (!(finalValue instanceof JsonPrimitive)) {
                finalValue = null;
            }
            if (finalValue != null && finalValue.getAsBoolean()) {
                isFinal = true;
            }
        }

        JsonElement textValue = root.get("Text");
        if (textValue != null) {
            if (!(textValue instanceof JsonPrimitive) || !((JsonPrimitive) textValue).isString()) {
                textValue = null;
            }
            if (textValue != null) {
                String text = textValue.getAsString();
                if (text != null) {
                    // This limit counts chars, not code points. Text longer than 4096 chars logs a
                    // warning and gives null whether or not the message is final.
                    if (text.length() <= 4096) {
                        return isFinal ? new FinalTranscript(text) : new PartialTranscript(text);
                    }
                    Logger2.warn("stt_transcript_too_large");
                    return null;
                }
            }
        }
        return isFinal ? new FinalTranscript("") : null;
    }

    /**
     * Works only when baseCont is a CoroutineStackFrame and resumeContext has an element under
     * ContextKeys.KEY. It then walks the caller frames, stopping at a RootContinuation, a null
     * caller or the first ContextElement, which receives saveState(resumeContext, resumeValue) and
     * is returned. baseCont itself is never taken because the walk moves to its caller before
     * testing, and when nothing is found the result is null.
     */
    public static final ContextElement resolveFrameworkTarget(Continuation baseCont, CoroutineContext resumeContext, Object resumeValue) {
        boolean isStackFrame = baseCont instanceof CoroutineStackFrame;
        ContextElement frame = null;

        if (isStackFrame && resumeContext.get(ContextKeys.KEY) != null) {
            CoroutineStackFrame current = (CoroutineStackFrame) baseCont;
            while (!(current instanceof RootContinuation)) {
                current = current.getCallerFrame();
                if (current == null) {
                    break;
                }

                if (current instanceof ContextElement) {
                    frame = (ContextElement) current;
                    break;
                }
            }

            if (frame != null) {
                frame.saveState(resumeContext, resumeValue);
            }
            return frame;
        }

        return frame;
    }

    /**
     * Two nulls are equal, a null never equals a non-null, and otherwise a.equals(b) decides.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Only the four codes 100, 102, 104 and 105 have names; any other code goes to
     * Errors.unknownValue and gives null.
     */
    public static String priorityName(int i) {
        if (i == 100) {
            return "HIGH_ACCURACY";
        } else if (i == 102) {
            return "BALANCED_POWER_ACCURACY";
        } else if (i == 104) {
            return "LOW_POWER";
        } else if (i == 105) {
            return "PASSIVE";
        } else {
            Errors.unknownValue();
            return null;
        }
    }
}
