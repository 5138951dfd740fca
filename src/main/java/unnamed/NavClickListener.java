/*
 * Click handler whose behaviour is picked by the actionId byte given at construction, so one class
 * serves several buttons of MainActivity. Action 0 opens SettingsActivity without a transition
 * animation, and action 2 and every value outside 0 to 3 open the app chooser for MAP or MEDIA.
 * Action 1 shows a full-screen app drawer dialog: the PanelDialogState cached in the activity's
 * embeddedDialog is reused if present, otherwise the whole view tree is built in code and cached
 * there, and either way the app list is refreshed and a background task is launched. Action 3 lets
 * the user add quick apps from the installed ones up to a fixed limit of 6
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldenia.MainActivity;
import com.aldenia.R;
import com.aldenia.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 3 have their own cases and any other value falls to the
     * default
     */
    public final byte actionId;
    public final MainActivity activity;

    public NavClickListener(MainActivity mainActivity, byte b) {
        this.actionId = b;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                int i = MainActivity.ZERO_INDEX;
                MainActivity mainActivity = this.activity;
                mainActivity.suppressBubble = true;
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                // Zero enter and exit animations make the switch to the settings screen instant
                mainActivity.overridePendingTransition(0, 0);
                return;
            case 1:
                int i2 = MainActivity.ZERO_INDEX;
                MainActivity mainActivity2 = this.activity;
                LauncherViewHolder launcherViewHolder = mainActivity2.home;
                // The home view holder must be set up before this button can work; otherwise this
                // fails, naming the field
                if (launcherViewHolder == null) {
                    CoroutineUtils.throwNotInitialized("home");
                    throw null;
                }
                // Kept for the dismiss listener attached when the dialog is first built
                View view2 = launcherViewHolder.appsButton;
                PanelDialogState panelDialogState = mainActivity2.embeddedDialog;
                // Reuse path: a cached panel is only re-shown when it is not already visible and
                // its activity is not destroyed, but the app list update and background task below
                // still run either way
                if (panelDialogState != null) {
                    Dialog dialog = panelDialogState.dialog;
                    if (!dialog.isShowing() && !panelDialogState.activity.isDestroyed()) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // The flag is set before show() so the window is added without taking
                            // input focus
                            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                        dialog.show();
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            // Sized after show() to cover the whole screen
                            window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        ValueParser.configureDialogWindow(dialog, 600);
                    }
                } else {
                    Handler handler = ViewUtils.handler;
                    View view3 = launcherViewHolder.root;
                    // The home background is copied, not shared: a BitmapDrawableWrapper gets a
                    // new wrapper over the same bitmap, and other drawables are cloned from their
                    // ConstantState and mutate()d so state changes on the copy, such as the bounds
                    // it gets in the panel, leave the home view's drawable untouched; mutate stays
                    // null when there is no background or no constant state
                    Drawable background = view3.getBackground();
                    Drawable mutate = null;
                    if (background != null) {
                        if (background instanceof BitmapDrawableWrapper) {
                            Bitmap bitmap = ((BitmapDrawableWrapper) background).bitmap;
                            mutate = new BitmapDrawableWrapper(bitmap);
                        } else {
                            Drawable.ConstantState constantState = background.getConstantState();
                            if (constantState != null) {
                                Drawable newDrawable = constantState.newDrawable(view3.getResources());
                                mutate = newDrawable != null ? newDrawable.mutate() : null;
                            }
                        }
                    }
                    // Command handler handed to PanelDialogState together with the views built
                    // below
                    ActivityCommandHandler activityCommandHandler = new ActivityCommandHandler(mainActivity2, (byte) 5);
                    // The back button's listener is created before the Dialog exists, so it holds
                    // this empty holder, which receives the dialog once it is built below
                    DialogHolder obj = new DialogHolder();
                    // Empty-state label; it is not placed in the layout here but passed to
                    // PanelDialogState
                    TextView textView = new TextView(mainActivity2);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(ConfigRegistry.resolveColor(textView, R.attr.colorOnSurfaceVariant));
                    textView.setText(mainActivity2.getString(R.string.app_drawer_empty));
                    textView.setTextSize(18.0f);
                    textView.setPadding(ViewUtils.dp(mainActivity2, 24), ViewUtils.dp(mainActivity2, 32), ViewUtils.dp(mainActivity2, 24), ViewUtils.dp(mainActivity2, 32));
                    // Loading label; it is the initial body of the panel, below the header
                    TextView textView2 = new TextView(mainActivity2);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTextColor(ConfigRegistry.resolveColor(textView2, R.attr.colorOnSurfaceVariant));
                    textView2.setText(R.string.app_drawer_loading);
                    textView2.setTextSize(18.0f);
                    // Header row: a 56 dp back button followed by the title
                    LinearLayout linearLayout = new LinearLayout(mainActivity2);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(ViewUtils.dp(mainActivity2, 16), ViewUtils.dp(mainActivity2, 8), ViewUtils.dp(mainActivity2, 24), ViewUtils.dp(mainActivity2, 8));
                    ImageButton imageButton = new ImageButton(mainActivity2);
                    TypedValue typedValue = new TypedValue();
                    mainActivity2.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                    int i3 = typedValue.resourceId;
                    // resourceId is 0 when the theme attribute does not resolve to a resource, so
                    // the button falls back to a fully transparent background
                    if (i3 != 0) {
                        imageButton.setBackgroundResource(i3);
                    } else {
                        imageButton.setBackground(new ColorDrawable(0));
                    }
                    imageButton.setContentDescription(mainActivity2.getString(R.string.app_drawer_close));
                    imageButton.setImageResource(R.drawable.ic_app_drawer_back_24);
                    imageButton.setImageTintList(ColorStateList.valueOf(ConfigRegistry.resolveColor(imageButton, R.attr.colorOnSurface)));
                    imageButton.setPadding(ViewUtils.dp(mainActivity2, 14), ViewUtils.dp(mainActivity2, 14), ViewUtils.dp(mainActivity2, 14), ViewUtils.dp(mainActivity2, 14));
                    imageButton.setOnClickListener(new ItemClickListener(obj, (byte) 3));
                    linearLayout.addView(imageButton, new LinearLayout.LayoutParams(ViewUtils.dp(mainActivity2, 56), ViewUtils.dp(mainActivity2, 56)));
                    TextView textView3 = new TextView(mainActivity2);
                    textView3.setText(mainActivity2.getString(R.string.app_drawer_title));
                    textView3.setTextColor(ConfigRegistry.resolveColor(textView3, R.attr.colorOnSurface));
                    textView3.setTextSize(26.0f);
                    // Style 1 is Typeface.BOLD, applied on top of the current typeface
                    textView3.setTypeface(textView3.getTypeface(), 1);
                    // Width 0 with weight 1 gives the title all header width left after the
                    // button; -2 is WRAP_CONTENT height
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParams.setMarginStart(ViewUtils.dp(mainActivity2, 12));
                    linearLayout.addView(textView3, layoutParams);
                    LinearLayout linearLayout2 = new LinearLayout(mainActivity2);
                    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    // Horizontally scrolling pager around the content row linearLayout2, which is
                    // as wide as its content and as tall as the pager; overscroll mode 2 is
                    // OVER_SCROLL_NEVER
                    PagerScrollView pagerScrollView = new PagerScrollView(mainActivity2);
                    pagerScrollView.currentPage = -1;
                    pagerScrollView.setHorizontalScrollBarEnabled(false);
                    pagerScrollView.setOverScrollMode(2);
                    pagerScrollView.addView(linearLayout2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    LinearLayout linearLayout3 = new LinearLayout(mainActivity2);
                    linearLayout3.setGravity(Gravity.CENTER);
                    linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout3.setFocusable(true);
                    LinearLayout linearLayout4 = new LinearLayout(mainActivity2);
                    linearLayout4.setOrientation(LinearLayout.VERTICAL);
                    // In linearLayout4 the pager takes all height left over (height 0, weight 1)
                    // above the fixed 20 dp row; like the empty label, this column is handed to
                    // PanelDialogState rather than added to the dialog here
                    linearLayout4.addView(pagerScrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    linearLayout4.addView(linearLayout3, new LinearLayout.LayoutParams(-1, ViewUtils.dp(mainActivity2, 20)));
                    LinearLayout linearLayout5 = new LinearLayout(mainActivity2);
                    linearLayout5.setOrientation(LinearLayout.VERTICAL);
                    int resolveColor = ConfigRegistry.resolveColor(linearLayout5, R.attr.colorSurface);
                    // Copy of the home background, dimmed by a translucent surface layer
                    Drawable panelBackground;
                    if (mutate == null) {
                        panelBackground = new ColorDrawable(resolveColor);
                    } else {
                        ColorDrawable overlay = new ColorDrawable(resolveColor);
                        // Alpha 170 of 255 makes the surface layer about two thirds opaque, so the
                        // copied home background shows through faintly
                        overlay.setAlpha(170);
                        panelBackground = new LayerDrawable(new Drawable[]{mutate, overlay});
                    }
                    linearLayout5.setBackground(panelBackground);
                    // Root column: 72 dp header on top, loading label filling the rest
                    linearLayout5.addView(linearLayout, new LinearLayout.LayoutParams(-1, ViewUtils.dp(mainActivity2, 72)));
                    linearLayout5.addView(textView2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    Dialog dialog2 = new Dialog(mainActivity2);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(linearLayout5);
                    dialog2.setCanceledOnTouchOutside(false);
                    // Fills the holder that the back button listener already references
                    obj.dialog = dialog2;
                    Window window3 = dialog2.getWindow();
                    if (window3 != null) {
                        window3.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    // The holder's field is read and checked again before each use; it was
                    // assigned just above
                    Object obj2 = obj.dialog;
                    if (obj2 == null) {
                        CoroutineUtils.throwNotInitialized("dialog");
                        throw null;
                    }
                    ((Dialog) obj2).show();
                    Object obj3 = obj.dialog;
                    if (obj3 == null) {
                        CoroutineUtils.throwNotInitialized("dialog");
                        throw null;
                    }
                    Window window4 = ((Dialog) obj3).getWindow();
                    if (window4 != null) {
                        // The window background matches the surface colour, dimming of the
                        // activity behind is cleared, and the decor view's default padding is
                        // removed so the panel reaches the screen edges
                        ColorDrawable colorDrawable = new ColorDrawable(ConfigRegistry.resolveColor(linearLayout5, R.attr.colorSurface));
                        window4.setBackgroundDrawable(colorDrawable);
                        window4.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        window4.getDecorView().setPadding(0, 0, 0, 0);
                        window4.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    Object obj4 = obj.dialog;
                    if (obj4 == null) {
                        CoroutineUtils.throwNotInitialized("dialog");
                        throw null;
                    }
                    // Same window setup and argument as on the reuse path
                    ValueParser.configureDialogWindow((Dialog) obj4, 600);
                    Object obj5 = obj.dialog;
                    if (obj5 == null) {
                        CoroutineUtils.throwNotInitialized("dialog");
                        throw null;
                    }
                    Dialog dialog3 = (Dialog) obj5;
                    // Cached on the activity so later clicks take the reuse path instead of
                    // rebuilding the views
                    PanelDialogState panelDialogState2 = new PanelDialogState(dialog3, textView, textView2, pagerScrollView, linearLayout2, linearLayout3, linearLayout4, linearLayout5, mainActivity2, activityCommandHandler);
                    mainActivity2.embeddedDialog = panelDialogState2;
                    // The apps button view captured earlier goes to the dismiss listener
                    dialog3.setOnDismissListener(new DismissListener(view2, (byte) 0));
                    panelDialogState = panelDialogState2;
                }
                // Both paths end here: the panel is given the activity's current installed app
                // list, then a background task tied to the activity's lifecycle scope is launched
                // with the panel state
                panelDialogState.updateApps(mainActivity2.installedApps);
                CoroutineUtils.launch(LifecycleScopes.getLifecycleScope(mainActivity2), null, null, new BackgroundTaskLambda(mainActivity2, panelDialogState, null, (byte) 5), 3);
                return;
            case 2:
                int i4 = MainActivity.ZERO_INDEX;
                this.activity.showAppChooser(Destination.MAP);
                return;
            case 3:
                int i5 = MainActivity.ZERO_INDEX;
                MainActivity mainActivity3 = this.activity;
                List list = mainActivity3.installedApps;
                DashboardDependencies dashboardDependencies = mainActivity3.dashboard;
                if (dashboardDependencies == null) {
                    CoroutineUtils.throwNotInitialized("dashboard");
                    throw null;
                }
                AppFilter appFilter = dashboardDependencies.reconcileQuickApps;
                Iterable iterable = (Iterable) list;
                // Each installed app's package name goes into a LinkedHashSet, which drops
                // duplicates and keeps first-seen order; reconcile turns that set into the current
                // quick app list
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    linkedHashSet.add(((LaunchableApp) it.next()).packageName);
                }
                ArrayList quickApps = appFilter.reconcile(linkedHashSet);
                int size = quickApps.size();
                // At most 6 quick apps: with 6 or more already set, only a toast naming the limit
                // is shown
                if (size >= 6) {
                    Toast.makeText(mainActivity3, mainActivity3.getString(R.string.quick_apps_limit_reached, Integer.valueOf(6)), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Candidates are installed apps whose package is not already a quick app; if none
                // remain a toast is shown instead of the picker
                ArrayList arrayList = new ArrayList();
                for (Object obj6 : iterable) {
                    if (!quickApps.contains(((LaunchableApp) obj6).packageName)) {
                        arrayList.add(obj6);
                    }
                }
                if (arrayList.isEmpty()) {
                    Toast.makeText(mainActivity3, R.string.no_quick_apps_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                Handler handler2 = ViewUtils.handler;
                // The picker may take only the free slots, e.g. 4 current quick apps leave 6 - 4 =
                // 2 picks; a DispatchFunction built from the quick app list and the activity is
                // passed along with it
                ViewUtils.showAppPicker(mainActivity3, arrayList, 6 - quickApps.size(), new DispatchFunction(quickApps, mainActivity3, (byte) 4), 240);
                return;
            // Any actionId other than 0 to 3 lands here and opens the chooser for MEDIA
            default:
                int i7 = MainActivity.ZERO_INDEX;
                this.activity.showAppChooser(Destination.MEDIA);
                return;
        }
    }
}
