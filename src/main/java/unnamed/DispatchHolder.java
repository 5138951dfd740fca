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

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.location.LocationResult;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * One class behind many interfaces. The type field picks the behaviour and what delegate holds.
 * Methods cast delegate without checking type, so a call that does not match type fails with
 * ClassCastException.
 */
public final class DispatchHolder implements rj0, xn0, qn0, mg, bn0, km, xt, i2, wm, lu0, ke0 {
    public static DispatchHolder instance;
    // selects which of the wrapped behaviours this instance provides
    public final byte type;
    public Object delegate;

    /**
     * Mode 8 keeps only the application context. Every other mode loads t31 and reads the stored
     * default sign-in account.
     */
    public DispatchHolder(Context context, byte mode) {
        this.type = mode;
        switch (mode) {
            case 8:
                this.delegate = context.getApplicationContext();
                return;
            default:
                t31 preferences = t31.a(context);
                this.delegate = preferences;
                String account;
                preferences.b();

                account = preferences.d("defaultGoogleSignInAccount");
                // An empty or missing account skips the options lookup. Parsed options are thrown
                // away, and a parse failure is swallowed.
                if (!TextUtils.isEmpty(account)) {
                    account = t31.f("googleSignInOptions", account);
                    String options = preferences.d(account);
                    if (options != null) {
                        try {
                            GoogleSignInOptions.b(options);
                        } catch (JSONException jsonException) {
                            // malformed stored options are ignored
                        }
                    }
                }
                return;
        }
    }

    /**
     * Creates the single instance lazily, with mode 0, from the application context. Both blocks
     * lock the same class monitor, and monitors are reentrant.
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

    public DispatchHolder(Context context, String string) {
        this.type = 16;
        context.getClass();
        // Mode 0 is a private preferences file named by string.
        this.delegate = context.getApplicationContext().getSharedPreferences(string, 0);
    }

    public DispatchHolder(Object object, byte mode) {
        this.type = mode;
        this.delegate = object;
    }

    /**
     * The second argument is not stored.
     */
    public DispatchHolder(iu0 source, je0 unusedConfig) {
        this.type = 19;
        this.delegate = source;
    }

    /**
     * Only mode 13 gets a map. Other modes leave delegate null.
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

    public DispatchHolder(b5 unusedFactory, n91 adapter) {
        this.type = 12;
        this.delegate = adapter;
    }

    /**
     * build, k, m and setExtras cast delegate to ContentInfo.Builder.
     */
    public DispatchHolder(ClipData clip, int source) {
        this.type = 7;
        this.delegate = z3.m(clip, source);
    }

    @Override
    public void a(up loader) {
        uk threadFactory = new uk("EmojiCompatInitializer");
        // No core threads, at most one worker, 15 s keep-alive. Tasks run one at a time on a
        // single background thread, which exits after 15 s idle. The unbounded queue means
        // submissions are never rejected.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new xp(this, loader, threadPoolExecutor, (byte) 2));
    }

    @Override
    public void accept(Object object, Object object2) {
        nh1 signInHandler = (nh1) delegate;
        oh1 client = (oh1) object;
        p51 taskSource = (p51) object2;

        mh1 callback = new mh1(taskSource);
        di1 service = (di1) client.q();
        String instanceId = signInHandler.k;
        // The write order (callback binder, then instance id) and code 2 must match what the
        // remote service reads.
        Parcel data = service.a();
        int binderFlag = sh1.a;
        data.writeStrongBinder(callback);
        data.writeString(instanceId);
        service.b(data, 2);
    }

    @Override
    public void b(gg call, wv0 response) {
        ((ek)this.delegate).complete(response);
    }

    @Override
    public nm build() {
        ContentInfo built = ((ContentInfo.Builder)this.delegate).build();
        return new nm(new lw0(built));
    }

    /**
     * Results pair with the oldest pending launch record in first-in-first-out order. With no
     * record, or an unknown fragment, the result is logged and dropped.
     */
    @Override
    public void c(Object object) {
        h2 result = (h2)object;
        androidx.fragment.app.a fragmentManager = (androidx.fragment.app.a) this.delegate;
        ny launchedFragmentInfo = (ny) fragmentManager.D.pollFirst();
        if (launchedFragmentInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String string = launchedFragmentInfo.c;
            int n = launchedFragmentInfo.d;
            ay fragment = fragmentManager.c.c(string);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + string);
            } else {
                fragment.p(n, result.c, result.d);
            }
        }
    }

    /**
     * Type 1 returns true as soon as any registered handler consumes the item. With no listener or
     * no taker it returns false, and all other types return false.
     */
    @Override
    public boolean d(tj0 menu, MenuItem menuItem) {
        byte type = this.type;
        switch (type) {
            case 1:
                ActionMenuView actionMenuView = (ActionMenuView) this.delegate;
                final a2 listener = actionMenuView.B;
                if (listener != null) {
                    Toolbar toolbar = (Toolbar) ((xl0) listener).d;
                    CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) toolbar.I.d;
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        ky next = (ky)it.next();
                        if (next.a.p()) {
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
    public void e(gg call, Throwable throwable) {
        ((ek) this.delegate).completeExceptionally(throwable);
    }

    @Override
    public Object f(Object object) {
        switch (type) {
            case 12:
                zv0 body = (zv0) object;
                yv0 source = body.c;
                // The source is cached on the body, so it is built at most once per body.
                if (source == null) {
                    source = new yv0(body.m(), body.a());
                    body.c = source;
                }
                rb0 reader = new rb0(source);
                reader.d = false;
                try {
                    Object value = ((n91) this.delegate).a(reader);
                    // Any status other than 10 after the value means trailing content and throws.
                    // The body is closed on every path.
                    if (reader.P() == 10) {
                        return value;
                    }
                    throw new nb0("JSON document was not fully consumed.");
                } finally {
                    body.close();
                }
            case 13:
            default:
                // A null converter result becomes an empty Optional.
                body = (zv0) object;
                Object converted = ((wm) delegate).f(body);
                return Optional.ofNullable(converted);
        }
    }

    @Override
    public void g() {
        vg vgVar = (vg) this.delegate;
        // Clears only while the current value is a dm0.
        if (vgVar.u() instanceof dm0) {
           vgVar.p(null);
        }
    }

    /**
     * Each location is converted in list order. Locations that yield no coordinates are skipped,
     * and the rest go to the handler.
     */
    @Override
    public void h(Object object) {
        ConfigHolder configuredRequest = (ConfigHolder)object;
        LocationResult locationResult = (LocationResult) delegate;
        configuredRequest.getClass();
        locationResult.getClass();
        List locationList = locationResult.c;
        locationList.getClass();
        Iterator iterator = ((Iterable)locationList).iterator();
        while (iterator.hasNext()) {
            Location location = (Location)iterator.next();
            location.getClass();
            Coordinates coordinate = LocationClient.fromLocation(location);
            if (coordinate != null) {
                lr0 proxy = configuredRequest.handle;
                proxy.g(coordinate);
            }
        }
    }

    /**
     * While the context view is shown, its margins take the inset not consumed by
     * computeFitSystemWindows, and its padding takes the rest. Example: first.a 30, rect2.left 10
     * gives left margin 20. With rect.left 30 the left padding is 10.
     */
    @Override
    public qf1 i(View view, qf1 windowInsets) {
        nf1 compat = windowInsets.a;
        int originalTop = compat.m().b;
        b7 dispatcher = (b7)delegate;
        int newTop = compat.m().b;
        View contextView = dispatcher.w;
        if (contextView != null && contextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dispatcher.w.getLayoutParams();
            boolean marginsChanged = false;
            ActionBarContextView actionBarContextView = dispatcher.w;
            if (actionBarContextView.isShown()) {
                // Both rects are allocated once and reused on later passes.
                if (dispatcher.c0 == null) {
                    dispatcher.c0 = new Rect();
                    dispatcher.d0 = new Rect();
                }
                Rect rect = dispatcher.c0;
                Rect rect2 = dispatcher.d0;
                rect.set(compat.m().a, compat.m().b, compat.m().c, compat.m().d);
                ba0 first = compat.h(2);
                ViewGroup second = dispatcher.B;
                // Below API 29 the method is looked up once by reflection. pd1.a records that the
                // lookup was tried, so a failed lookup is never retried, pd1.b stays null and the
                // call is skipped.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean lookupDone = pd1.a;
                    d9.a(second, rect, rect2);
                } else {
                    if (!pd1.a) {
                        pd1.a = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[] { Rect.class, Rect.class });
                            pd1.b = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                pd1.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = pd1.b;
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
                // Each margin is clamped at 0 when more was consumed than inset.
                ba0 margins = ba0.a(Math.max(0, first.a - left), Math.max(0, first.b - top), Math.max(0, first.c - right), Math.max(0, first.d - bottom));
                int leftMargin = margins.a;
                int rightMargin = margins.c;
                if (marginLayoutParams.leftMargin != leftMargin || marginLayoutParams.rightMargin != rightMargin) {
                    marginLayoutParams.leftMargin = leftMargin;
                    marginLayoutParams.rightMargin = rightMargin;
                    marginsChanged = true;
                }
                int leftPadding = rect.left - leftMargin;
                actionBarContextView.w = leftPadding;
                int topPadding = rect.top;
                actionBarContextView.x = topPadding;
                int rightPadding = rect.right - rightMargin;
                actionBarContextView.y = rightPadding;
                actionBarContextView.k();
                // Unless H is set, the top inset is swallowed here so it is not applied again
                // below.
                if (!dispatcher.H && rect.top > 0) {
                    newTop = 0;
                }
            }
            if (marginsChanged) {
               actionBarContextView.setLayoutParams(marginLayoutParams);
            }
        }
        // Insets are rebuilt only when the top changed. The builder class depends on the API
        // level.
        if (originalTop != newTop) {
            int insetLeft = compat.m().a;
            int insetRight = compat.m().c;
            int insetBottom = compat.m().d;

            df1 builder;
                if (Build.VERSION.SDK_INT >= 36) {
                    builder = new cf1(windowInsets);
                } else if (Build.VERSION.SDK_INT >= 35) {
                    builder = new bf1(windowInsets);
                } else if (Build.VERSION.SDK_INT >= 34) {
                    builder = new af1(windowInsets);
                } else if (Build.VERSION.SDK_INT >= 31) {
                    builder = new ze1(windowInsets);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    builder = new ye1(windowInsets);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    builder = new xe1(windowInsets);
                } else {
                    builder = new we1(windowInsets);
                }

            builder.e(ba0.a(insetLeft, newTop, insetRight, insetBottom));
            windowInsets = builder.b();
        }
        WeakHashMap weakHashMap = yc1.a;
        WindowInsets platformInsets = windowInsets.b();
        // If the view's own handling changes the insets, those win over the ones computed here.
        if (platformInsets != null) {
            WindowInsets appliedInsets = view.onApplyWindowInsets(platformInsets);
            if (!appliedInsets.equals(platformInsets)) {
                return qf1.c(appliedInsets, view);
            }
        }
        return windowInsets;
    }

    @Override
    public void j(tj0 menu) {
        // Type 1 forwards to the menu view's callback. Other types treat delegate as a Toolbar and
        // notify handlers unless w1Var.h() is true.
        switch (type) {
            case 1:
                DispatchHolder callback = ((ActionMenuView)delegate).w;
                if (callback != null) {
                    callback.j(menu);
                }
                break;
            default:
                Toolbar toolbar = (Toolbar) delegate;
                w1 w1Var = toolbar.c.v;
                if (w1Var == null || !w1Var.h()) {
                    CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) toolbar.I.d;
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        ((ky) it.next()).a.t();
                    }
                }
                break;
        }
    }

    @Override
    public void k(Uri uri) {
        z3.u((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public Object l() {
        // Always throws with the stored message and never returns.
        throw new nb0((String)this.delegate);
    }

    @Override
    public void m(int flag) {
        z3.t((ContentInfo.Builder) this.delegate, flag);
    }

    public void putString2(String str, String value) {
        // A null value throws before anything is written. apply() writes asynchronously.
        value.getClass();
        SharedPreferences preference = ((SharedPreferences) this.delegate);
        preference.edit().putString(str, value).apply();
    }

    /**
     * Holds this object's monitor and the t31 lock while removing every key.
     */
    public synchronized void clearPreferences() {
        t31 aVar = (t31) this.delegate;
        ReentrantLock reentrantLock = aVar.a;
        reentrantLock.lock();
        try {
            aVar.b.edit().clear().apply();
            return;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        z3.v((ContentInfo.Builder)this.delegate, bundle);
    }
}
