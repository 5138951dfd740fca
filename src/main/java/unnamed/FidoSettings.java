/*
 * Adapts a single wrapped delegate object to many unrelated callback and helper roles. The
 * constructor fixes what the delegate is: a preferences store, a set, a view helper chosen by API
 * level, or an object passed in by the caller. Each interface or helper method casts the delegate
 * to the type it needs, so a method only works on an instance built around a matching delegate.
 * The dashboard methods share the "dashboard_configuration" preferences through matching key
 * names, and the socket handlers route connection outcomes into one message channel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.Channel;

public class FidoSettings implements MenuCallback, FailureListener, PageChangeListener, HoverCallback, InstanceFactory, EmitterSource, ValueObserver, TypeHolder, RemoteInvocation, Callable2 {
    /**
     * The single wrapped object; each method casts it to its own expected type, and a mismatch
     * throws ClassCastException.
     */
    public final Object delegate;
    /**
     * Only newInstance reads this tag: 7 selects the allocator path, and any other value uses the
     * delegate as a Constructor.
     */
    public final byte kind;

    public FidoSettings(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Private mode (0); loadDashboardLayout, getFirstPref, readTheme, savePackage and
     * saveQuickPackages all read or write this file.
     */
    public FidoSettings(Context context) {
        this.kind = 17;
        this.delegate = context.getSharedPreferences("dashboard_configuration", 0);
    }

    public FidoSettings() {
        this.kind = 16;
        this.delegate = new LinkedHashSet();
    }

    public FidoSettings(View view) {
        this.kind = 18;
        // From API 30 the delegate is an ImeVisibilityController bound to the view; on older
        // levels it is a ProfileCoordinator.
        if (Build.VERSION.SDK_INT >= 30) {
            ImeVisibilityController imeVisibilityController = new ImeVisibilityController(view);
            imeVisibilityController.view = view;
            this.delegate = imeVisibilityController;
        } else {
            this.delegate = new ProfileCoordinator(view);
        }
    }

    /**
     * Only the coordinator is kept as the delegate; the parser argument is not stored.
     */
    public FidoSettings(ProfileCoordinator virtualDisplayEncoder, ResponseParser responseParser) {
        this.kind = 0;
        this.delegate = virtualDisplayEncoder;
    }

    /**
     * Stores a theme as three string keys derived from baseKey; for "active_theme" they are
     * active_theme_edition, active_theme_id and active_theme_version. It returns the editor for
     * chaining, and the caller must still apply or commit it.
     */
    public static SharedPreferences.Editor putTheme(SharedPreferences.Editor editor, String baseKey, ThemeRecord theme) {
        // A null theme removes all three keys, so a later readTheme of that baseKey returns null.
        if (theme == null) {
            SharedPreferences.Editor remove = editor.remove(baseKey.concat("_edition"));
            SharedPreferences.Editor removeTheme = remove.remove(baseKey.concat("_id"));
            SharedPreferences.Editor removeTheme2 = removeTheme.remove(baseKey.concat("_version"));
            return removeTheme2;
        }
        SharedPreferences.Editor theme2 = editor.putString(baseKey.concat("_edition"), theme.edition);
        SharedPreferences.Editor putTheme = theme2.putString(baseKey.concat("_id"), theme.id);
        SharedPreferences.Editor putTheme2 = putTheme.putString(baseKey.concat("_version"), theme.version);
        return putTheme2;
    }

    /**
     * A nested menu closes its whole root menu first; the delegate presenter's callback, if set,
     * is then told of the change.
     */
    @Override // unnamed.MenuCallback
    public void onMenuModeChange(MenuModel menu, boolean z) {
        if (menu instanceof NestedMenu) {
            ((NestedMenu) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((BasePresenter) this.delegate).callback;
        if (callback != null) {
            callback.onMenuModeChange(menu, z);
        }
    }

    /**
     * Sends the request to the remote service as a one-way binder call, then completes the sink
     * with a null result without waiting for a reply.
     */
    @Override // unnamed.RemoteInvocation
    public void accept(Object obj, Object obj2) {
        try {
            com.google.android.gms.common.internal.a client = (LocationServiceClient) obj;
            ResultSink resultSink = (ResultSink) obj2;
            BinderProxyBase proxy = (LocationServiceProxy) client.q();
            RequestParcel request = (RequestParcel) this.delegate;
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.descriptor);
            int i = ParcelHelper.flags;
            // The 0 or 1 marker tells the receiver whether a request follows in the parcel.
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel, so transact
                // returns without the remote result.
                proxy.remote.transact(1, obtain, null, 1);
            } finally {
                // The parcel is recycled even when transact throws.
                obtain.recycle();
            }
            resultSink.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves this method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.PageChangeListener
    public void onIndexChanged(int i) {
    }

    /**
     * Turns a map of permission to granted flag into the parallel arrays a fragment expects, and
     * delivers them to the oldest pending request.
     */
    @Override // unnamed.Callable2
    public void onPermissionsResult(Object obj) {
        Map map = (Map) obj;
        androidx.fragment.app.a fragmentManager = (androidx.fragment.app.a) this.delegate;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            // Granted becomes 0 and denied becomes -1. For example {CAMERA=true,
            // RECORD_AUDIO=false} gives names [CAMERA, RECORD_AUDIO] and results [0, -1], because
            // keys and values come from the same map in one iteration order.
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        // Requests are answered in first-in order; an empty queue or an unknown fragment id only
        // logs a warning, and the result is dropped.
        PendingRequest request = (PendingRequest) fragmentManager.D.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String str = request.who;
        androidx.fragment.app.Fragment fragment = fragmentManager.c.c(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onRequestPermissionsResult(request.requestCode, strArr, iArr);
    }

    @Override // unnamed.TypeHolder
    public Type getType() {
        return (Type) this.delegate;
    }

    @Override // unnamed.PageChangeListener
    public void onStateChanged(int i) {
    }

    @Override // unnamed.HoverCallback
    public void cancelPending(MenuModel menu, MenuItem menuItem) {
        ((MenuPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * The observer's cancel handler wraps the returned task, so cancelling the observer reaches
     * that same task.
     */
    @Override // unnamed.EmitterSource
    public Object createObservable(ValueEmitter observer) {
        PendingTask invokeSuspend = new PendingTask(observer);
        observer.setCancelHandler(new ProfileCoordinator(invokeSuspend));
        return invokeSuspend;
    }

    @Override // unnamed.PageChangeListener
    public void onProgress(int i, float f) {
    }

    @Override // unnamed.FailureListener
    public void onError(Exception exc) {
        SuspendedCall call = (SuspendedCall) this.delegate;
        // The call is resumed only while it is still pending, so a second error, or an error after
        // completion, is ignored.
        if (call.getState() instanceof PendingState) {
            call.resume(new Failure(exc));
        }
    }

    /**
     * Schedules a hover action 200 ms later for the menu under the pointer, after dropping every
     * callback already posted on the handler.
     */
    @Override // unnamed.HoverCallback
    public void postDelayedUpdate(MenuModel menu, MenuEntry entry) {
        MenuPopup popup = (MenuPopup) this.delegate;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        int i = -1;
        int i2 = 0;
        // Linear search for the shown menu whose model is the hovered menu; i stays -1 when it is
        // not shown, and nothing is posted.
        while (true) {
            if (i2 >= size) {
                break;
            } else if (menu == ((MenuInfo) arrayList.get(i2)).menu) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        if (i == -1) {
            return;
        }
        // The runnable receives the menu shown just after this one, or null when this one is last;
        // with three shown menus and a match at index 1, it gets index 2.
        int i3 = i + 1;
        // Posting with the menu as token lets cancelPending remove exactly this menu's pending
        // action.
        handler.postAtTime(new HoverRunnable(this, i3 < arrayList.size() ? (MenuInfo) arrayList.get(i3) : null, entry, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Always false for the presenter's own root menu; any other menu must be a NestedMenu and is
     * passed to the callback, giving false when no callback is set.
     */
    @Override // unnamed.MenuCallback
    public boolean shouldHandle(MenuModel menu) {
        BasePresenter presenter = (BasePresenter) this.delegate;
        if (menu != presenter.menu) {
            MenuEntry entry = ((NestedMenu) menu).item;
            MenuCallback callback = presenter.callback;
            if (callback != null) {
                return callback.shouldHandle(menu);
            }
        }
        return false;
    }

    @Override // unnamed.InstanceFactory
    public Object newInstance() {
        Object invoke;
        // Case 7 treats the delegate as a Class and allocates it without a constructor; its
        // failure message suggests registering a creator or adapter.
        switch (this.kind) {
            case 7: {
                Class type = (Class) this.delegate;
                try {
                    return Allocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
            // The default case calls the delegate's no-arg constructor; an exception thrown inside
            // that constructor is passed on by its cause to Errors.fail.
            default:
                Constructor constructor = (Constructor) this.delegate;
                try {
                    invoke = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    Errors.fail("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e2.getCause());
                    invoke = null;
                } catch (IllegalAccessException e3) {
                    RecordSupport recordSupport = ReflectionUtil.recordSupport;
                    Errors.fail("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                    invoke = null;
                }
                return invoke;
        }
    }

    @Override // unnamed.ValueObserver
    public void onChanged(Object obj) {
        LifecycleSource owner = (LifecycleSource) obj;
        FragmentDialog dialogFragment = (FragmentDialog) this.delegate;
        // A non-null owner while showsDialog is true puts the fragment's view into its dialog, and
        // throws when there is no view yet. A null owner, or showsDialog false, is ignored.
        if (owner != null && dialogFragment.showsDialog) {
            View view = dialogFragment.getView();
            if (view == null) {
                throw new IllegalStateException("Fragment " + dialogFragment + " did not return a View from onCreateView() or this was called before onCreateView().");
            }
            // With no dialog yet created, the view check still runs but no content is set.
            if (dialogFragment.dialog != null) {
                dialogFragment.dialog.setContentView(view);
            }
        }
    }

    /**
     * Relative corners pass through unchanged; any other corner is wrapped with the delegate's
     * inset negated, so an inset of 8 gives OffsetCorner(-8, corner).
     */
    public CornerSpec applyTransform(CornerSpec corner) {
        if (corner instanceof RelativeCorner) {
            return corner;
        }
        return new OffsetCorner(-((InsetProvider) this.delegate).getInset(), corner);
    }

    /**
     * Picks the decoder from the content type or the file extension, parses the body, and with a
     * cache key works through a temporary cache file that is renamed to its final name after a
     * successful parse.
     */
    public FetchResult parseLottieComposition(Context context, String url, InputStream body, String contentType, String cacheKey) throws IOException {
        ProfileCoordinator coord = (ProfileCoordinator) this.delegate;
        // A missing content type is treated as JSON unless the URL extension says otherwise.
        if (contentType == null) {
            contentType = "application/json";
        }
        FetchSourceType sourceType;
        FetchResult parsed;
        // Only the path before any query counts, so a URL ending in anim.lottie?v=2 splits to
        // anim.lottie and is read as a zip; .tgs likewise selects gzip.
        boolean isZip = contentType.contains("application/zip")
                || contentType.contains("application/x-zip")
                || contentType.contains("application/x-zip-compressed")
                || url.split("\\?")[0].endsWith(".lottie");

        if (isZip) {
            LottieLog.ensureInitialized();
            sourceType = FetchSourceType.ZIP;
            // With a cache key the body is first written to a temporary file by the coordinator
            // and parsed from there with the url as key; without one, the stream is parsed
            // directly and no cache key is passed.
            if (cacheKey != null) {
                File tempFile = coord.writeCacheFile(url, body, sourceType);
                ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(tempFile));
                parsed = LottieFetcher.fromZipStream(context, zipInputStream, url);
            } else {
                ZipInputStream zipInputStream = new ZipInputStream(body);
                parsed = LottieFetcher.fromZipStream(context, zipInputStream, null);
            }

        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            LottieLog.ensureInitialized();
            sourceType = FetchSourceType.GZIP;
            if (cacheKey != null) {
                File tempFile = coord.writeCacheFile(url, body, sourceType);
                GZIPInputStream gZIPInputStream = new GZIPInputStream(new FileInputStream(tempFile));
                parsed = LottieFetcher.fromJsonStream(gZIPInputStream, url);
            } else {
                GZIPInputStream gZIPInputStream = new GZIPInputStream(body);
                parsed = LottieFetcher.fromJsonStream(gZIPInputStream, null);
            }
        } else {
            LottieLog.ensureInitialized();
            sourceType = FetchSourceType.JSON;
            if (cacheKey != null) {
                File tempFile = coord.writeCacheFile(url, body, sourceType);
                FileInputStream fileInputStream = new FileInputStream(tempFile.getAbsolutePath());
                parsed = LottieFetcher.fromJsonStream(fileInputStream, url);
            } else {
                parsed = LottieFetcher.fromJsonStream(body, null);
            }
        }
        // Only a parse that produced a value is promoted from the temporary name; a failed parse
        // leaves the file as written.
        if (cacheKey != null && parsed.value != null) {
            String f = ProfileCoordinator.cacheFileName(url, sourceType, true);
            File file = new File(coord.getNetworkCacheDir(), f);
            // String.replace drops every ".temp" in the absolute path, not only the suffix.
            String s = file.getAbsolutePath().replace(".temp", "");
            File file2 = new File(s);
            boolean renamed = file.renameTo(file2);
            file2.toString();
            LottieLog.ensureInitialized();
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                LottieLog.warnOnce("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }

        return parsed;
    }

    /**
     * Builds the dashboard state from preferences: layout style, map and media packages with
     * older-key fallback, up to 6 quick packages, a split ratio, the bubble flag, up to 4 standard
     * widgets, and the active and last good themes.
     */
    public DashboardConfig loadDashboardLayout() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
        String string = sharedPreferences.getString("layout_style", null);

        LayoutStyle layoutStyle = ResponseParser.parseLayoutStyle(string);

        // Newer keys win, and left_package and right_package are read only when the newer key is
        // missing or blank.
        String firstPref = this.getFirstPref("map_package", "left_package");
        String firstPref2 = this.getFirstPref("media_package", "right_package");
        String string2 = sharedPreferences.getString("quick_packages", null);

        List quickList;
        if (string2 != null) {
            quickList = StringsKt.split(string2, new String[]{"\u001f"}, false, 0);
        } else {
            quickList = null;
        }
        List filterNotNull = quickList;
        if (filterNotNull == null) {
            filterNotNull = Empty.LIST;
        }
        // The same sequence pipeline as saveQuickPackages, capped at 6 entries, so what is loaded
        // matches what could have been saved.
        List list = SequenceUtils.toList(SequenceUtils.takeSequence(new TransformingSequence(new FilteringSequence(new TransformingSequence(new SequenceOf(filterNotNull, (byte) 1), MapStep.INSTANCE, (byte) 2), true, FilterStep.INSTANCE), new Selector((byte) 12), (byte) 0), 6));
        // Compact dock layouts keep their own ratio key; either ratio defaults to 0.5 and is
        // passed to clampFloat with bounds 1/3 and 2/3.
        float clampFloat = AppUtils.clampFloat(sharedPreferences.getFloat(layoutStyle == LayoutStyle.COMPACT_DOCK ? "compact_split_ratio" : "split_ratio", 0.5f), 0.33333334f, 0.6666667f);
        boolean z = sharedPreferences.getBoolean("home_bubble_enabled", true);
        String string3 = sharedPreferences.getString("standard_widgets", null);
        List widgetKeys;
        if (string3 != null) {
            widgetKeys = StringsKt.split(string3, new String[]{"\u001e"}, false, 0);
        } else {
            widgetKeys = null;
        }
        List list2 = widgetKeys;
        if (list2 == null) {
            list2 = Empty.LIST;
        }
        List list3 = list2;
        ArrayList arrayList2 = new ArrayList();
        // Each stored key is matched against StandardWidget entries by their key field; a key with
        // no match is dropped.
        for (String str : (Iterable<String>) list3) {
            EnumEntries entries = StandardWidget.entries;
            EntryIterator iterator = new EntryIterator(entries);
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((StandardWidget) found).key.equals(str));
            StandardWidget widget = (StandardWidget) found;
            if (widget != null) {
                arrayList2.add(widget);
            }
        }
        // The LinkedHashSet removes repeats while keeping first-seen order before the cap of 4;
        // keys [x, unknown, x, y] give widgets [X, Y].
        List widgets = CollectionsKt.take((Iterable) CollectionsKt.toList(new LinkedHashSet(arrayList2)), 4);

        ThemeRecord readTheme = this.readTheme("active_theme");
        ThemeRecord readTheme2 = this.readTheme("last_good_theme");

        return new DashboardConfig(firstPref, firstPref2, list, clampFloat, layoutStyle, z, widgets, readTheme, readTheme2);
    }

    /**
     * Close code 1000 closes the channel with no cause; any other code closes it with a
     * GptSocketException that carries no status.
     */
    public void onRequestError(GptClient client, int i, String str) {
        ((SocketSession) this.delegate).messageChannel.close(i != 1000 ? new GptSocketException(null) : null);
    }

    /**
     * Sorts a failure into a plain close or an error close of the session's channel.
     */
    public void onRequestException(GptClient client, Throwable th, ServerResponse response) {
        Channel channel = ((SocketSession) this.delegate).messageChannel;
        // End of stream counts as a normal close.
        if (th instanceof EOFException) {
            channel.close(null);
            return;
        }
        String message = th.getMessage();
        // With no server response, a message naming a closed socket, broken pipe or reset
        // connection also counts as a normal close; the four phrases are matched case-sensitively.
        if (response == null && message != null && (StringsKt.contains(message, "Socket is closed", false) || StringsKt.contains(message, "Broken pipe", false) || StringsKt.contains(message, "Connection reset", false) || StringsKt.contains(message, "Socket closed", false))) {
            channel.close(null);
            return;
        }
        // Any other failure closes the channel with an exception carrying the response's status
        // code, or null when there was no response.
        channel.close(new GptSocketException(response != null ? Integer.valueOf(response.code) : null));
    }

    /**
     * Returns the first key's value, else the second key's, else null; blank values count as
     * absent at both steps.
     */
    public String getFirstPref(String str, String str2) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
        String string = sharedPreferences.getString(str, null);
        // Turns a non-null but blank first value into null so that the fallback key is read.
        if (!(string == null || (!StringsKt.isBlank(string)))) {
            string = null;
        }
        if (string != null) {
            return string;
        }
        String string2 = sharedPreferences.getString(str2, null);
        if (!(string2 == null || StringsKt.isBlank(string2))) {
            return string2;
        }
        return null;
    }

    /**
     * A theme is returned only when all three parts are present and non-blank; one missing part
     * yields null.
     */
    public ThemeRecord readTheme(String str) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
        String string = sharedPreferences.getString(str.concat("_edition"), null);
        String string2 = sharedPreferences.getString(str.concat("_id"), null);
        String string3 = sharedPreferences.getString(str.concat("_version"), null);
        if (string == null || StringsKt.isBlank(string) || string2 == null || StringsKt.isBlank(string2) || string3 == null || StringsKt.isBlank(string3)) {
            return null;
        }
        return new ThemeRecord(string, string2, string3);
    }

    /**
     * Destination ordinal 0 writes map_package and 1 writes media_package; any other ordinal is
     * reported and nothing is saved.
     */
    public void savePackage(Destination destination, String str) {
        String packageKey;
        int ordinal = destination.ordinal();
        if (ordinal == 0) {
            packageKey = "map_package";
        } else if (ordinal == 1) {
            packageKey = "media_package";
        } else {
            Logger2.reportUnexpected();
            return;
        }
        SharedPreferences.Editor edit = ((SharedPreferences) this.delegate).edit();
        // A null or blank package removes the key and the older left_package or right_package
        // that getFirstPref would fall back to.
        SharedPreferences.Editor remove = (str == null || StringsKt.isBlank(str)) ? edit.remove(packageKey).remove(ordinal == 0 ? "left_package" : "right_package") : edit.putString(packageKey, str);
        // apply writes asynchronously and returns at once.
        remove.apply();
    }

    public void saveQuickPackages(ArrayList arrayList) {
        ((SharedPreferences) this.delegate).edit().putString("quick_packages", CollectionsKt.joinToString((Iterable) SequenceUtils.toList(SequenceUtils.takeSequence(new TransformingSequence(new FilteringSequence(new TransformingSequence(new SequenceOf(arrayList, (byte) 1), MapStep.INSTANCE, (byte) 2), true, FilterStep.INSTANCE), new Selector((byte) 12), (byte) 0), 6)), "\u001f", "", "", -1, "...", null)).apply();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown as it is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(t), and the method never returns.
        throw (T) thrown;
    }

}
