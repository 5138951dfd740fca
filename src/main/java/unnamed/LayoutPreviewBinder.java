/*
 * Fills a settings LinearLayout with one of two sections, chosen by the type byte. Type 0 inflates
 * the current-layout preview card from a LayoutRequest and a label. Any other type builds the
 * horizontal row of quick-app slots from a TypedHolder and a map of installed apps. Both paths
 * read and write state on the SettingsActivity, such as firstLaunch and initialized, and attach
 * listeners that call back into it. bind returns Unit on success.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.aldenia.DashboardThemePreviewView;
import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;

public final class LayoutPreviewBinder implements SuspendAction {
    public final byte type;
    public final SettingsActivity activity;
    public final Object payload;
    public final Serializable extra;

    public LayoutPreviewBinder(SettingsActivity activity, Object payload, Serializable extra, byte type) {
        this.type = type;
        this.activity = activity;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object bind(Object view) {
        // The fields are copied into locals once. Each branch then casts payload and extra to the
        // types its section needs.
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        Serializable serializable = this.extra;
        Object payload = this.payload;
        SettingsActivity settingsActivity = this.activity;
        switch (type) {
            case 0:
                LayoutRequest layoutRequest = (LayoutRequest) payload;
                String label = (String) serializable;
                LinearLayout linearLayout = (LinearLayout) view;
                Set specialSlotIds = SettingsActivity.specialSlotIds;
                // getClass serves as a null check here: a null container throws
                // NullPointerException before any work is done.
                linearLayout.getClass();
                View inflate = settingsActivity.getLayoutInflater().inflate(R.layout.item_settings_layout_preview, linearLayout, false);
                // This id is advanced before each lookup, so if a view is missing it names the
                // view that failed, and the error message below can report it.
                int attachedInfoCallback = R.id.layoutPreviewAction;
                TextView textView = (TextView) AppUtils.findViewInTree(inflate, R.id.layoutPreviewAction);
                if (textView != null) {
                    attachedInfoCallback = R.id.layoutPreviewActionPill;
                    boolean hasActionPill = ((LinearLayout) AppUtils.findViewInTree(inflate, R.id.layoutPreviewActionPill)) != null;
                    if (hasActionPill) {
                        attachedInfoCallback = R.id.layoutPreviewFrame;
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        FrameLayout frameLayout = (FrameLayout) AppUtils.findViewInTree(inflate, R.id.layoutPreviewFrame);
                        if (frameLayout != null) {
                            attachedInfoCallback = R.id.layoutPreviewImage;
                            ImageView imageView = (ImageView) AppUtils.findViewInTree(inflate, R.id.layoutPreviewImage);
                            if (imageView != null) {
                                attachedInfoCallback = R.id.layoutPreviewName;
                                TextView textView2 = (TextView) AppUtils.findViewInTree(inflate, R.id.layoutPreviewName);
                                if (textView2 != null) {
                                    attachedInfoCallback = R.id.layoutPreviewRenderer;
                                    DashboardThemePreviewView dashboardThemePreviewView = (DashboardThemePreviewView) AppUtils.findViewInTree(inflate, R.id.layoutPreviewRenderer);
                                    if (dashboardThemePreviewView != null) {
                                        CalloutState calloutState = new CalloutState(constraintLayout, frameLayout, imageView, textView2, dashboardThemePreviewView);
                                        boolean isNightMode = ThemeUtils.isNightMode(settingsActivity);
                                        byte[] imageBlobByte = layoutRequest.lightPreviewImage;
                                        byte[] imageBlobWebp = layoutRequest.darkPreviewImage;
                                        // Prefer the dark image at night, and fall back to it when no light image exists
                                        if (isNightMode ? imageBlobWebp != null : imageBlobByte == null) {
                                            imageBlobByte = imageBlobWebp;
                                        }
                                        if (imageBlobByte != null) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // Only the image bounds are decoded, with no bitmap
                                            // allocated. This is enough to size the frame before
                                            // the real image is bound.
                                            options.inJustDecodeBounds = true;
                                            BitmapFactory.decodeByteArray(imageBlobByte, 0, imageBlobByte.length, options);
                                            if (options.outWidth > 0 && options.outHeight > 0) {
                                                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                                                layoutParams.getClass();
                                                ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = options.outWidth + ":" + options.outHeight;
                                            }
                                        }
                                        textView2.setText(label);
                                        // On first launch, binding waits for a draw listener that
                                        // shares a BooleanRef with it. Otherwise the preview image
                                        // is chosen and bound at once.
                                        if (settingsActivity.firstLaunch) {
                                            Ref.BooleanRef sessionState = new Ref.BooleanRef();
                                            PreviewLayoutListener previewLayoutListener = new PreviewLayoutListener(sessionState, calloutState, settingsActivity, layoutRequest);
                                            constraintLayout.getViewTreeObserver().addOnDrawListener(previewLayoutListener);
                                        } else {
                                            Context context = imageView.getContext();
                                            context.getClass();
                                            boolean isNightMode2 = ThemeUtils.isNightMode(context);
                                            Resources resources = imageView.getResources();
                                            resources.getClass();
                                            ThemeUtils.bindPreview(imageView, dashboardThemePreviewView, layoutRequest, ThemeUtils.selectImage(layoutRequest, isNightMode2, resources));
                                            // The initialized flag makes sure this background
                                            // launch on the default dispatcher happens at most
                                            // once per activity, however many times the card is
                                            // rebuilt.
                                            if (!settingsActivity.initialized) {
                                                settingsActivity.initialized = true;
                                                LifecycleCoroutineScope lifecycleScope = LifecycleScopes.lifecycleScope(settingsActivity);
                                                BaseDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
                                                CoroutineUtils.launch(lifecycleScope, Dispatchers.getDefault(), null, new LaunchBlock(settingsActivity, (Continuation2) null, (byte) 1), 2);
                                            }
                                        }
                                        constraintLayout.setContentDescription(settingsActivity.getString(R.string.settings_current_layout_card_description, settingsActivity.getString(R.string.settings_current_layout), label));
                                        constraintLayout.setOnClickListener(new ActivityClickListener(settingsActivity, (byte) 9));
                                        linearLayout.addView((View) constraintLayout);
                                        return unit;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required child is missing. The resource name of the last id
                // tried goes into the failure.
                Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(attachedInfoCallback)));
                return null;
            default:
                TypedHolder typedHolder = (TypedHolder) payload;
                Map installedSet = (LinkedHashMap) serializable;
                LinearLayout linearLayout2 = (LinearLayout) view;
                Set slotIds = SettingsActivity.specialSlotIds;
                linearLayout2.getClass();
                // The inner row turns off clipping for itself and its padding, so slot children
                // can draw outside their bounds. Each side gets 16 units of padding through toPx.
                LinearLayout linearLayout3 = new LinearLayout(settingsActivity);
                linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout3.setClipChildren(false);
                linearLayout3.setClipToPadding(false);
                linearLayout3.setPadding(settingsActivity.toPx(16), settingsActivity.toPx(16), settingsActivity.toPx(16), settingsActivity.toPx(16));
                linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // One drag handler is shared by every filled slot's touch and long-click
                // listeners, so drags are coordinated across the whole row.
                QuickAppDragHandler dragHandler = new QuickAppDragHandler(settingsActivity, linearLayout3, typedHolder);
                linearLayout3.removeAllViews();
                Iterable packages = (ArrayList) typedHolder.second;
                // Keep only the quick apps that are still installed
                ArrayList<String> list = new ArrayList<>();
                for (Object item : packages) {
                    if (installedSet.containsKey((String) item)) {
                        list.add((String) item);
                    }
                }
                int i = 0;
                for (String packageName : list) {
                    // The visible slot number is one more than the zero-based position, so the
                    // first app shows "1".
                    int idx = i + 1;
                    // If the counter overflows to a negative value, this throws instead of
                    // numbering slots wrongly.
                    if (i < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    // getValue throws when the key is absent. The filter above means each name
                    // here is present.
                    LaunchableApp launchableApp = (LaunchableApp) MapsKt.getValue(installedSet, packageName);
                    SlotViews createSlot = settingsActivity.addQuickAppSlot(linearLayout3);
                    FrameLayout slotContainer = (FrameLayout) createSlot.frame;
                    MaterialButton removeButton = (MaterialButton) createSlot.removeButton;
                    slotContainer.setTag(packageName);
                    ((TextView) createSlot.indexView).setText(String.valueOf(idx));
                    TextView appNameView = (TextView) createSlot.nameView;
                    appNameView.setText(launchableApp.label);
                    Object appIcon;
                    // An icon lookup failure, such as an uninstalled package, is caught and stored
                    // as Failure. The slot then keeps its default image instead of aborting the
                    // whole row.
                    try {
                        appIcon = settingsActivity.getPackageManager().getApplicationIcon(launchableApp.packageName);
                    } catch (Throwable th) {
                        appIcon = new Failure(th);
                    }
                    ImageView iconView = (ImageView) createSlot.iconView;
                    if (!(appIcon instanceof Failure)) {
                        iconView.setImageDrawable((Drawable) appIcon);
                    }
                    removeButton.setContentDescription(settingsActivity.getString(R.string.quick_apps_remove_action, launchableApp.label));
                    removeButton.setOnClickListener(new RemoveQuickAppListener(typedHolder, packageName, settingsActivity));
                    slotContainer.setContentDescription(settingsActivity.getString(R.string.quick_apps_moved, launchableApp.label, Integer.valueOf(idx)));
                    packageName.getClass();
                    slotContainer.setOnTouchListener(new QuickAppTouchListener(dragHandler, packageName));
                    slotContainer.setOnLongClickListener(new QuickAppLongClickListener(dragHandler, packageName, (byte) 1));
                    // The move-up action targets position i - 1 and is added only after the first
                    // slot. The move-down action targets idx and is added only before the last
                    // slot. With three apps, the first gets only down, the middle gets both, and
                    // the last gets only up.
                    if (i > 0) {
                        AccessibilityHelper.addAction(slotContainer, settingsActivity.getString(R.string.move_quick_app_up, launchableApp.label), new SettingsClickListener(typedHolder, packageName, i - 1, settingsActivity));
                    }
                    if (i < list.size() - 1) {
                        AccessibilityHelper.addAction(slotContainer, settingsActivity.getString(R.string.move_quick_app_down, launchableApp.label), new SettingsClickListener(typedHolder, packageName, idx, settingsActivity));
                    }
                    i = idx;
                }
                // Fill the remaining slots up to six: the first free one is the add slot, the rest are empty
                Iterator it = AppUtils.rangeUntil(list.size(), 6).iterator();
                while (true) {
                    IntRangeIterator range = (IntRangeIterator) it;
                    // The loop ends here and bind returns Unit once every remaining position has a
                    // slot.
                    if (!range.hasNext) {
                        return unit;
                    }
                    int slotIndex = range.nextInt();
                    SlotViews createSlot2 = settingsActivity.addQuickAppSlot(linearLayout3);
                    TextView addSlotName = (TextView) createSlot2.nameView;
                    ImageView addSlotIcon = (ImageView) createSlot2.iconView;
                    FrameLayout addSlotContainer = (FrameLayout) createSlot2.frame;
                    // Only the first free position equals list.size(), so at most one add slot
                    // exists per row.
                    boolean isAddSlot = slotIndex == list.size();
                    addSlotContainer.setTag(isAddSlot ? "quick_app_add_slot" : "quick_app_empty_slot");
                    ((MaterialButton) createSlot2.removeButton).setVisibility(View.GONE);
                    ((TextView) createSlot2.indexView).setText(String.valueOf(slotIndex + 1));
                    addSlotContainer.setBackgroundResource(isAddSlot ? R.drawable.settings_quick_app_slot_add_background : R.drawable.settings_quick_app_slot_empty_background);
                    // The add slot is tinted with the primary color and empty slots with the
                    // outline color. The same color is applied to the icon and the label.
                    int resolveAttrColor = MaterialColors.getColor(addSlotContainer, isAddSlot ? R.attr.colorPrimary : R.attr.colorOutline);
                    addSlotIcon.setImageResource(R.drawable.ic_add_24);
                    addSlotIcon.setImageTintList(ColorStateList.valueOf(resolveAttrColor));
                    addSlotIcon.setPadding(settingsActivity.toPx(12), settingsActivity.toPx(12), settingsActivity.toPx(12), settingsActivity.toPx(12));
                    addSlotName.setText(R.string.quick_apps_add_slot);
                    addSlotName.setTextColor(resolveAttrColor);
                    // Empty slots keep their label's space with INVISIBLE rather than GONE, so
                    // they line up with the add slot.
                    addSlotName.setVisibility(isAddSlot ? View.VISIBLE : View.INVISIBLE);
                    addSlotContainer.setContentDescription(settingsActivity.getString(R.string.quick_apps_add_slot_description));
                    if (!isAddSlot) {
                        // Empty slots are excluded from accessibility, so only the add slot is
                        // announced. Every free slot still gets the same click listener.
                        addSlotContainer.setImportantForAccessibility(2);
                    }
                    addSlotContainer.setOnClickListener(new AddSlotClickListener(settingsActivity, typedHolder, (byte) 4));
                }
        }
    }
}
