/*
 * Bundles many unrelated callback and adapter roles in one class: type selects the role and
 * delegate holds the object that role works on. Constructors set the pair. For example, type 7
 * wraps a ContentInfo.Builder, type 12 a Gson TypeAdapter and type 16 SharedPreferences, while the
 * Context constructor either keeps the application context (mode 8) or loads the sign-in Storage.
 * Most methods cast delegate to the class they expect without checking type, so each must be
 * called only on an instance built for its role. getInstance keeps one shared mode-0 instance for
 * the process.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DispatchHolder implements MenuBuilder.Callback, OnApplyWindowInsetsListener, ValueConsumer, ApiCallback, CancelAction, ContentInfoBuilderCompat, ActivityResultCallback, EmojiCompat.MetadataRepoLoader, Converter, RemoteCall, ObjectConstructor {
    /**
     * Shared instance, created lazily by getInstance; nothing else in this class assigns it.
     */
    public static DispatchHolder instance;
    // selects which of the wrapped behaviours this instance provides
    public final byte type;
    /**
     * The object the selected role acts on; its runtime class follows from type. It is public and
     * mutable, and the byte-only constructor leaves it null for every mode but 13.
     */
    public Object delegate;

    /**
     * Mode 8 keeps only the application context. Every other mode loads the sign-in Storage and reads
     * the stored default sign-in account's options.
     */
    public DispatchHolder(Context context, byte mode) {
        this.type = mode;
        switch (mode) {
            case 8:
                this.delegate = context.getApplicationContext();
                return;
            default:
                Storage preferences = Storage.getInstance(context);
                this.delegate = preferences;
                // Reads "defaultGoogleSignInAccount", then "googleSignInOptions:<account>" (an empty or
                // missing account skips it). Parsed options are thrown away; a parse failure is swallowed.
                preferences.getSavedDefaultGoogleSignInOptions();
                return;
        }
    }

    /**
     * Returns the shared instance. The first call creates it with the application context and mode
     * 0, so Storage is loaded once; later calls ignore their context. Both blocks lock the same
     * class monitor, which is reentrant, so the nested one never waits.
     */
    public static DispatchHolder getInstance(Context context) {
        DispatchHolder holder;
        synchronized(DispatchHolder.class) {
            Context applicationContext = context.getApplicationContext();
            synchronized(DispatchHolder.class) {
                holder = instance;
                if(holder == null) {
                    holder = new DispatchHolder(applicationContext, (byte)0);
                    instance = holder;
                }
            }
        }
        return holder;
    }

    /**
     * Type 16: opens the preferences file named by string in mode 0 (private) on the application
     * context. getClass() throws NullPointerException for a null context first.
     */
    public DispatchHolder(Context context, String string) {
        this.type = 16;
        context.getClass();
        this.delegate = context.getApplicationContext().getSharedPreferences(string, 0);
    }

    /**
     * Generic pairing: the caller must pass a delegate whose class matches what the methods for
     * mode cast to.
     */
    public DispatchHolder(Object object, byte mode) {
        this.type = mode;
        this.delegate = object;
    }

    /**
     * Type 19 keeps only the source; the second argument is ignored.
     */
    public DispatchHolder(DispatchSource source, ListenerKey unusedConfig) {
        this.type = 19;
        this.delegate = source;
    }

    /**
     * Only mode 13 gets a delegate here, a fresh insertion-ordered map; every other mode leaves
     * delegate null.
     */
    public DispatchHolder(byte mode) {
        this.type = mode;
        switch (mode) {
            case 13:
                this.delegate = new LinkedHashMap<>();
                return;
            default:
                return;
        }
    }

    /**
     * Type 12, used by convert: only the adapter is kept, and the Gson argument is ignored.
     */
    public DispatchHolder(Gson unusedFactory, TypeAdapter adapter) {
        this.type = 12;
        this.delegate = adapter;
    }

    /**
     * build, setLinkUri, setFlags and setExtras cast delegate to ContentInfo.Builder.
     */
    public DispatchHolder(ClipData clip, int source) {
        this.type = 7;
        this.delegate = new ContentInfo.Builder(clip, source);
    }

    /**
     * Runs metadata loading off the calling thread on a pool of at most one worker. Core size 0
     * with allowCoreThreadTimeOut lets that worker end after 15 idle seconds, and the unbounded
     * deque queues any further tasks. The task receives this holder, the callback and the
     * executor.
     */
    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loader) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new EmojiConfigLoadTask(this, loader, threadPoolExecutor, (byte) 2));
    }

    /**
     * Delegate is a SignOutRequest. Sends its instanceId to the bound service as transaction 2,
     * with a StatusCallbackBinder around taskSource. The binder is written before the string, and
     * that order is the layout the receiving side reads.
     */
    @Override
    public void accept(Object object, Object object2) {
        SignOutRequest signInHandler = (SignOutRequest) delegate;
        BoundServiceClient client = (BoundServiceClient) object;
        TaskCompletionSource taskSource = (TaskCompletionSource) object2;

        StatusCallbackBinder callback = new StatusCallbackBinder(taskSource);
        ServiceProxyBase service = (ServiceProxyBase) client.getService();
        String instanceId = signInHandler.instanceId;
        Parcel data = service.obtainData();
        data.writeStrongBinder(callback);
        data.writeString(instanceId);
        service.transact(data, 2);
    }

    /**
     * Delegate must be a CompletableFuture. The response completes it, while onFailure completes
     * it exceptionally, so whichever runs first decides the outcome.
     */
    @Override
    public void onResponse(Call call, HttpResponse response) {
        ((CompletableFuture)this.delegate).complete(response);
    }

    /**
     * Builds the platform ContentInfo from the type-7 builder and wraps it in the compat type.
     */
    @Override
    public ContentInfoCompat build() {
        ContentInfo built = ((ContentInfo.Builder)this.delegate).build();
        return ContentInfoCompat.toContentInfoCompat(built);
    }

    /**
     * Matches the result to the oldest pending launch, taken from the front of deque D. Request
     * code, result code and data go to the fragment registered under that launch's who key. An
     * empty deque or an unknown fragment only logs a warning, and the result is dropped.
     */
    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult)object;
        FragmentLaunches fragmentManager = (FragmentLaunches) this.delegate;
        PendingLaunch launchedFragmentInfo = (PendingLaunch) fragmentManager.D.pollFirst();
        if (launchedFragmentInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String string = launchedFragmentInfo.who;
            int n = launchedFragmentInfo.requestCode;
            Fragment fragment = fragmentManager.c.c(string);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + string);
            } else {
                fragment.onActivityResult(n, result.getResultCode(), result.getData());
            }
        }
    }

    /**
     * Only type 1 handles items. It asks each MenuHandler in toolbar.I.d in list order and returns
     * true at the first that consumes the selection. With no listener or no taker it returns
     * false, as do all other types.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        byte type = this.type;
        switch (type) {
            case 1:
                ActionMenuState actionMenuView = (ActionMenuState) this.delegate;
                final MenuViewItemClickListener listener = actionMenuView.B;
                if (listener != null) {
                    ToolbarMenuState toolbar = (ToolbarMenuState) ((ToolbarMenuViewListener) listener).toolbar;
                    CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) toolbar.I.d;
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        MenuHandler next = (MenuHandler)it.next();
                        if (next.target.onMenuItemSelected()) {
                            return true;
                        }
                    }
                    return false;
                }
                else return false;
            case 0:
            default:
                return false;
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((CompletableFuture) this.delegate).completeExceptionally(throwable);
    }

    /**
     * Type 12 parses the body strictly with the adapter and returns the value only when the reader
     * then reports the end of the document; trailing content fails the call. The finally block
     * closes the body on success and failure alike. Other types pass the body to the Converter in
     * delegate and wrap its result, so a null result becomes an empty Optional.
     */
    @Override
    public Object convert(Object object) throws IOException {
        switch (type) {
            case 12:
                ResponseBody body = (ResponseBody) object;
                // The body caches its reader, so it is built at most once per body.
                Reader source = body.charStream();
                JsonReader reader = new JsonReader(source);
                reader.setLenient(false);
                try {
                    Object value = ((TypeAdapter) this.delegate).read(reader);
                    if (reader.peek() == JsonToken.END_DOCUMENT) {
                        return value;
                    }
                    throw new JsonIOException("JSON document was not fully consumed.");
                } finally {
                    body.close();
                }
            case 13:
            default:
                body = (ResponseBody) object;
                Object converted = ((Converter) delegate).convert(body);
                return Optional.ofNullable(converted);
        }
    }

    @Override
    public void g() {
        // Delegate is a CancellableContinuationCompat; cancel is given a null cause.
        CancellableContinuationCompat continuation = (CancellableContinuationCompat) this.delegate;
        // Cancels only while the continuation has not completed.
        if (!continuation.isCompleted()) {
           continuation.cancel(null);
        }
    }

    /**
     * Delegate is a LocationResult. Each of its locations is turned into Coordinates and sent, in
     * list order, to the producer in the request's handle. Locations for which fromLocation
     * returns null are skipped. The getClass() calls are null checks that throw
     * NullPointerException.
     */
    @Override
    public void h(Object object) {
        ConfigHolder configuredRequest = (ConfigHolder)object;
        LocationResult locationResult = (LocationResult) delegate;
        configuredRequest.getClass();
        locationResult.getClass();
        List locationList = locationResult.getLocations();
        locationList.getClass();
        Iterator iterator = ((Iterable)locationList).iterator();
        while (iterator.hasNext()) {
            Location location = (Location)iterator.next();
            location.getClass();
            Coordinates coordinate = LocationClient.fromLocation(location);
            if (coordinate != null) {
                ProducerScopeCompat proxy = (ProducerScopeCompat) configuredRequest.handle;
                proxy.trySendValue(coordinate);
            }
        }
    }

    /**
     * While the action mode view is shown, splits the type-2 insets between that view's side
     * margins and padding, and may zero the top system inset before the insets reach view.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat compat = windowInsets;
        // Kept so the method can tell whether newTop was changed below; if it was not, the
        // incoming insets are passed on unchanged.
        int originalTop = compat.getSystemWindowInsets().top;
        DelegateInsetsState dispatcher = (DelegateInsetsState)delegate;
        int newTop = compat.getSystemWindowInsets().top;
        View contextView = dispatcher.actionModeView;
        if (contextView != null && contextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dispatcher.actionModeView.getLayoutParams();
            boolean marginsChanged = false;
            ActionBarContextView actionBarContextView = dispatcher.actionModeView;
            if (actionBarContextView.isShown()) {
                if (dispatcher.tempRect1 == null) {
                    dispatcher.tempRect1 = new Rect();
                    dispatcher.tempRect2 = new Rect();
                }
                Rect rect = dispatcher.tempRect1;
                Rect rect2 = dispatcher.tempRect2;
                // rect holds the current system window insets; rect2 receives the insets that
                // computeFitSystemWindows gives for subDecor.
                rect.set(compat.getSystemWindowInsets().left, compat.getSystemWindowInsets().top, compat.getSystemWindowInsets().right, compat.getSystemWindowInsets().bottom);
                Insets first = compat.getInsets(2);
                ViewGroup second = dispatcher.subDecor;
                // Below API 29 the method is looked up once by reflection. FitSystemWindowsLookup.tried records that the
                // lookup was tried, so a failed lookup is never retried, FitSystemWindowsLookup.method stays null and the
                // call is skipped.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean lookupDone = FitSystemWindowsLookup.tried;
                    ViewUtils.computeFitSystemWindows(second, rect, rect2);
                } else {
                    if (!FitSystemWindowsLookup.tried) {
                        FitSystemWindowsLookup.tried = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[] { Rect.class, Rect.class });
                            FitSystemWindowsLookup.method = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                FitSystemWindowsLookup.method.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitSystemWindowsLookup.method;
                    if (method != null) {
                        try {
                            method.invoke(second, new Object[]{rect, rect2});
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int left = rect2.left;
                int top = rect2.top;
                int right = rect2.right;
                int bottom = rect2.bottom;
                // The margin on each side is the part of the type-2 inset left over after
                // subDecor's fitting, never negative. Example: first.left 48 and rect2.left 0 give
                // leftMargin 48; with rect.left 48, leftPadding is 48 - 48 = 0.
                Insets margins = Insets.of(Math.max(0, first.left - left), Math.max(0, first.top - top), Math.max(0, first.right - right), Math.max(0, first.bottom - bottom));
                int leftMargin = margins.left;
                int rightMargin = margins.right;
                // Only left and right become margins. marginsChanged makes setLayoutParams run
                // once, and only when a value really changed.
                if (marginLayoutParams.leftMargin != leftMargin || marginLayoutParams.rightMargin != rightMargin) {
                    marginLayoutParams.leftMargin = leftMargin;
                    marginLayoutParams.rightMargin = rightMargin;
                    marginsChanged = true;
                }
                int leftPadding = rect.left - leftMargin;
                int topPadding = rect.top;
                int rightPadding = rect.right - rightMargin;
                // The library keeps these three in private fields and applies them as padding.
                actionBarContextView.setPadding(leftPadding, topPadding, rightPadding, actionBarContextView.getPaddingBottom());
                // Unless overlayActionMode is set, the top inset is swallowed here so it is not applied again
                // below.
                if (!dispatcher.overlayActionMode && rect.top > 0) {
                    newTop = 0;
                }
            }
            if (marginsChanged) {
               actionBarContextView.setLayoutParams(marginLayoutParams);
            }
        }
        // Rebuilds the insets with only the top replaced by newTop; left, right and bottom are
        // copied from the system window insets.
        if (originalTop != newTop) {
            int insetLeft = compat.getSystemWindowInsets().left;
            int insetRight = compat.getSystemWindowInsets().right;
            int insetBottom = compat.getSystemWindowInsets().bottom;

            // WindowInsetsCompat.Builder picks its implementation by API level (36 ... 29, base).
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(windowInsets);
            builder.setSystemWindowInsets(Insets.of(insetLeft, newTop, insetRight, insetBottom));
            windowInsets = builder.build();
        }
        // Lets the view apply the platform insets itself. Its result is returned only if it
        // differs; otherwise the possibly rebuilt compat insets are returned. A null platform form
        // skips this step.
        WindowInsets platformInsets = windowInsets.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets appliedInsets = view.onApplyWindowInsets(platformInsets);
            if (!appliedInsets.equals(platformInsets)) {
                return WindowInsetsCompat.toWindowInsetsCompat(appliedInsets, view);
            }
        }
        return windowInsets;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Type 1 forwards to the menu view's callback. Other types treat delegate as a Toolbar and
        // notify handlers unless its menu view's overflow menu is showing.
        switch (type) {
            case 1:
                DispatchHolder callback = ((ActionMenuState)delegate).w;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                break;
            default:
                ToolbarMenuState toolbar = (ToolbarMenuState) delegate;
                MenuViewPresenter presenter = toolbar.c.v;
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) toolbar.I.d;
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        ((MenuHandler) it.next()).target.onMenuClosed();
                    }
                }
                break;
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.delegate).setLinkUri(uri);
    }

    /**
     * Always throws: this role produces no object. Delegate must be a String, because it becomes
     * the exception message.
     */
    @Override
    public Object construct() {
        throw new JsonIOException((String)this.delegate);
    }

    @Override
    public void setFlags(int flag) {
        ((ContentInfo.Builder) this.delegate).setFlags(flag);
    }

    /**
     * Writes one string into the type-16 preferences. A null value throws NullPointerException
     * first, and apply() updates memory at once and writes to disk in the background.
     */
    public void putString2(String str, String value) {
        value.getClass();
        SharedPreferences preference = ((SharedPreferences) this.delegate);
        preference.edit().putString(str, value).apply();
    }

    /**
     * Holds this object's monitor and the Storage lock while removing every key.
     */
    public synchronized void clearPreferences() {
        ((Storage) this.delegate).clear();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder)this.delegate).setExtras(bundle);
    }
}
