/*
 * Builds a detail dialog for one dashboard theme, named by three argument strings, and sets up its
 * apply button once the dialog is shown. onCreateDialog finds the theme through the host's
 * dependency container and works out device compatibility, whether the theme is the current
 * selection, and its availability. It stores these in themeDetails, then inflates and fills the
 * detail layout and wraps it in an alert dialog. getCompatibility, getDashboardTheme and onStart
 * all read themeDetails, so they only work after onCreateDialog has set it; before that they
 * throw. onStart clears the non-focusable window flag set at creation, enables or disables the
 * positive button and caps the dialog width.
 */
package com.aldenia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ContentDialog;
import unnamed.ItemTransform;
import unnamed.ConfigRegistry;
import unnamed.Errors;
import unnamed.LayoutRequest;
import unnamed.LayoutAvailability;
import unnamed.CompatibilityReport;
import unnamed.IncompatibleReason;
import unnamed.DashboardThemeCopy;
import unnamed.AppBridge;
import unnamed.Logger2;
import unnamed.DashboardThemeDetails;
import unnamed.ViewTagKey;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BackedSet;
import unnamed.ThemeRecord;
import unnamed.DialogSizing;
import unnamed.TextJoiner;
import unnamed.PreviewRenderer;
import unnamed.LayoutRequirements;
import unnamed.CollectionUtils;
import unnamed.AlertParams;
import kotlin.text.StringsKt;
import unnamed.AlertDialogBuilder;
import unnamed.CurrentSelection;
import unnamed.ViewTagStore;
import unnamed.DeviceMetrics;
import unnamed.DashboardDependencies;
import unnamed.AppUtils;
import unnamed.OpenSettingsListener;
import unnamed.DialogFragment;

public final class DashboardThemeDetailDialogFragment extends DialogFragment {
    /**
     * Null until onCreateDialog finds the theme; every reader throws
     * UninitializedPropertyAccessException named "details" while it is unset.
     */
    public DashboardThemeDetails themeDetails;

    /**
     * Returns the dialog, or fails through Logger2 or Errors in three cases: the host is not a
     * ThemeSelectionActivity, the theme cannot be found, or a required child view is missing from
     * the inflated layout.
     */
    @Override
    public final Dialog onCreateDialog() {
        // Only a ThemeSelectionActivity host is accepted; any other host, or none, leaves context
        // null and ends in the failure at the bottom of this method.
        Object host = getActivity();
        Context context;
        if (host instanceof ThemeSelectionActivity) {
            context = (ThemeSelectionActivity) host;
        } else {
            context = null;
        }
        if (context != null) {
            // Missing argument strings become empty strings here, so the lookup still runs and
            // simply finds no entry.
            ThemeRecord identifier = getThemeIdentifier();
            DashboardDependencies deps = AppUtils.requireContainer(context).getDependencies().dashboard;
            // A null result means no registered theme matches the identifier, which leads to the
            // "is no longer available" failure below.
            LayoutRequest loadedTheme = ((AppBridge) deps.themes.registry).findEntryByKey(identifier);
            LayoutAvailability comingSoon = LayoutAvailability.COMING_SOON;
            DashboardThemeDetails details;
            if (loadedTheme == null) {
                details = null;
            } else {
                ThemeRecord origin = loadedTheme.origin;
                Configuration configuration = context.getResources().getConfiguration();
                // Captures the SDK level and the current configuration's width and height in dp,
                // so the checks below and the stored details use the same numbers.
                DeviceMetrics metrics = new DeviceMetrics(Build.VERSION.SDK_INT, configuration.screenWidthDp,
                        configuration.screenHeightDp);
                CurrentSelection current = deps.configuration.store.getCurrentSelection();
                LayoutRequirements requirements = loadedTheme.requirements;
                // Each failed check adds one reason. For example, API 26 against a minApiLevel of
                // 29 adds API_LEVEL, and a 600dp width against a minWidthDp of 720 adds WIDTH. The
                // frozen set feeds the report whose compatible flag later drives the status text
                // and the apply button.
                BackedSet reasons = new BackedSet();
                if (metrics.apiLevel < requirements.minApiLevel) {
                    reasons.add(IncompatibleReason.API_LEVEL);
                }
                if (metrics.widthDp < requirements.minWidthDp) {
                    reasons.add(IncompatibleReason.WIDTH);
                }
                // Themes need a screen at least 300dp tall
                if (metrics.heightDp < 300) {
                    reasons.add(IncompatibleReason.HEIGHT);
                }
                BackedSet frozenReasons = ConfigRegistry.freeze(reasons);
                CompatibilityReport compatibility = new CompatibilityReport(frozenReasons);
                ThemeRecord selectedRecord = current.themeRecord;
                // With a selected record, equality with the theme's origin decides; without one,
                // the stored variant selection is compared with this theme's variantId.
                boolean isCurrent = selectedRecord != null ? selectedRecord.equals(origin)
                        : current.layoutVariantSelection == loadedTheme.variantId;
                String id = origin.id;
                String edition = origin.edition;
                // The built-in TPMS triple panel layouts are not released yet
                LayoutAvailability availability = (Intrinsics.areEqual(edition, "standard")
                        ? Intrinsics.areEqual(id, "aldenia.triple-panel.tpms.standard")
                        : Intrinsics.areEqual(edition, "system") ? Intrinsics.areEqual(id, "aldenia.triple-panel.tpms.system")
                                : false) ? comingSoon
                        : LayoutAvailability.AVAILABLE;
                details = new DashboardThemeDetails(loadedTheme, compatibility, metrics, isCurrent, availability);
            }
            // Stored before anything else, because getDashboardTheme and getCompatibility below
            // read this field.
            if (details != null) {
                this.themeDetails = details;
                LayoutRequest titleTheme = getDashboardTheme();
                // The language of the first configured locale chooses which localized copy is used
                // for the dialog title.
                String language = requireContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
                DashboardThemeCopy copy = AppUtils.resolveCopy(titleTheme, language);
                // The inflater is cached in a field and created through onGetLayoutInflater only
                // on first use.
                LayoutInflater inflater = layoutInflater;
                if (inflater == null) {
                    inflater = onGetLayoutInflater(null);
                    layoutInflater = inflater;
                }
                // Inflated with no parent because the alert builder takes the view and attaches it
                // to the dialog.
                View view = inflater.inflate(R.layout.dialog_dashboard_theme_detail, null, false);
                // missingId always holds the ID of the lookup in progress, so when any lookup in
                // the nested chain yields null, the error after the chain names that exact view.
                int missingId = R.id.themeAvailabilityStatus;
                View availabilityStatus = (TextView) AppUtils.findChildViewById(view, R.id.themeAvailabilityStatus);
                if (availabilityStatus != null) {
                    missingId = R.id.themeCompatibilityStatus;
                    TextView compatibilityStatus = (TextView) AppUtils.findChildViewById(view,
                            R.id.themeCompatibilityStatus);
                    if (compatibilityStatus != null) {
                        missingId = R.id.themeDetailDescription;
                        TextView description = (TextView) AppUtils.findChildViewById(view, R.id.themeDetailDescription);
                        if (description != null) {
                            missingId = R.id.themeDetailDescriptionSection;
                            View descriptionSection = (LinearLayout) AppUtils.findChildViewById(view,
                                    R.id.themeDetailDescriptionSection);
                            if (descriptionSection != null) {
                                missingId = R.id.themeDetailDescriptionTitle;
                                TextView descriptionTitle = (TextView) AppUtils.findChildViewById(view,
                                        R.id.themeDetailDescriptionTitle);
                                if (descriptionTitle != null) {
                                    missingId = R.id.themeDetailFeatures;
                                    TextView features = (TextView) AppUtils.findChildViewById(view,
                                            R.id.themeDetailFeatures);
                                    if (features != null) {
                                        missingId = R.id.themeDetailFeaturesSection;
                                        View featuresSection = (LinearLayout) AppUtils.findChildViewById(view,
                                                R.id.themeDetailFeaturesSection);
                                        if (featuresSection != null) {
                                            missingId = R.id.themeDetailFeaturesTitle;
                                            TextView featuresTitle = (TextView) AppUtils.findChildViewById(view,
                                                    R.id.themeDetailFeaturesTitle);
                                            if (featuresTitle != null) {
                                                TextView meta = (TextView) AppUtils.findChildViewById(view,
                                                        R.id.themeDetailMeta);
                                                if (meta != null) {
                                                    missingId = R.id.themeDetailPreview;
                                                    DashboardThemePreviewView preview = (DashboardThemePreviewView) AppUtils
                                                            .findChildViewById(view, R.id.themeDetailPreview);
                                                    if (preview != null) {
                                                        missingId = R.id.themeDetailPreviewImage;
                                                        ImageView previewImage = (ImageView) AppUtils.findChildViewById(
                                                                view, R.id.themeDetailPreviewImage);
                                                        if (previewImage != null) {
                                                            WeakHashMap viewTags = ViewTagStore.tags;
                                                            // Marks the description and features titles as
                                                            // accessibility headings through a tag key; the same
                                                            // key settings are built twice, once per title.
                                                            ViewTagKey headingKey = new ViewTagKey(
                                                                    R.id.tag_accessibility_heading, Boolean.class, 0,
                                                                    28, (byte) 3);
                                                            Boolean heading = Boolean.TRUE;
                                                            headingKey.set(descriptionTitle, heading);
                                                            new ViewTagKey(R.id.tag_accessibility_heading,
                                                                    Boolean.class, 0, 28, (byte) 3)
                                                                    .set(featuresTitle, heading);
                                                            Object[] formatArgs = new Object[1];
                                                            // The copy is resolved again with the current
                                                            // locale; its title fills the content description,
                                                            // and its description and feature lists fill the
                                                            // sections below.
                                                            LayoutRequest descriptionTheme = getDashboardTheme();
                                                            String contentLanguage = requireContext().getResources()
                                                                    .getConfiguration().getLocales().get(0)
                                                                    .getLanguage();
                                                            DashboardThemeCopy contentCopy = AppUtils
                                                                    .resolveCopy(descriptionTheme, contentLanguage);
                                                            formatArgs[0] = contentCopy.getTitle(requireContext());
                                                            String contentDescription = getString(
                                                                    R.string.theme_preview_content_description,
                                                                    formatArgs);
                                                            LayoutRequest previewTheme = getDashboardTheme();
                                                            // A bitmap rendering of the theme, matching the
                                                            // night mode, is tried first. When it is non-null,
                                                            // the static image is shown and the live preview
                                                            // hidden. Otherwise the live preview view is given
                                                            // the theme to lay out itself, and it carries the
                                                            // content description instead.
                                                            boolean nightMode = PreviewRenderer
                                                                    .isNightMode(requireContext());
                                                            Resources resources = requireContext().getResources();
                                                            Bitmap bitmap = PreviewRenderer.render(previewTheme,
                                                                    nightMode, resources);
                                                            int visible;
                                                            if (bitmap != null) {
                                                                previewImage.setImageBitmap(bitmap);
                                                                previewImage.setContentDescription(contentDescription);
                                                                // Both branches set visible to 0, the value of
                                                                // View.VISIBLE, which is reused below for the
                                                                // compatibility status.
                                                                visible = 0;
                                                                previewImage.setVisibility(View.VISIBLE);
                                                                preview.setVisibility(View.GONE);
                                                            } else {
                                                                visible = 0;
                                                                previewImage.setVisibility(View.GONE);
                                                                preview.setVisibility(View.VISIBLE);
                                                                preview.setTheme(getDashboardTheme());
                                                                preview.setContentDescription(contentDescription);
                                                            }
                                                            meta.setText(getString(R.string.theme_version_detail,
                                                                    getDashboardTheme().version));
                                                            DashboardThemeDetails currentDetails = this.themeDetails;
                                                            if (currentDetails == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("details");
                                                                throw null;
                                                            }
                                                            // The availability notice is shown only for
                                                            // COMING_SOON themes.
                                                            availabilityStatus.setVisibility(
                                                                    currentDetails.availability == comingSoon ? View.VISIBLE : View.GONE);
                                                            Context descriptionContext = requireContext();
                                                            // Explicit text wins. Without it, a non-zero string
                                                            // resource is loaded, and otherwise the text is
                                                            // empty. Blank text becomes null, which hides the
                                                            // whole section; for example, a description of "   "
                                                            // hides it and leaves the text view set to "".
                                                            String descriptionText = contentCopy.description;
                                                            String empty = "";
                                                            if (descriptionText == null) {
                                                                int descriptionRes = contentCopy.descriptionRes;
                                                                if (descriptionRes != 0) {
                                                                    descriptionText = descriptionContext
                                                                            .getString(descriptionRes);
                                                                } else {
                                                                    descriptionText = "";
                                                                }
                                                            }
                                                            if (StringsKt.isBlank(descriptionText)) {
                                                                descriptionText = null;
                                                            }
                                                            descriptionSection
                                                                    .setVisibility(descriptionText != null ? View.VISIBLE : View.GONE);
                                                            description.setText(
                                                                    descriptionText != null ? descriptionText : empty);
                                                            Context featuresContext = requireContext();
                                                            // An explicit feature list wins; otherwise each
                                                            // resource ID in featureRes is resolved to a string
                                                            // in order.
                                                            List featureTexts = contentCopy.features;
                                                            if (featureTexts == null) {
                                                                Iterable featureRes = (Iterable) contentCopy.featureRes;
                                                                ArrayList resolved = new ArrayList<>(
                                                                        CollectionUtils.collectionSizeOrDefault(featureRes));
                                                                featureTexts = resolved;
                                                                for (Number number : (Iterable<Number>) featureRes) {
                                                                    resolved.add(featuresContext
                                                                            .getString(number.intValue()));
                                                                }
                                                            }
                                                            // Blank entries are dropped, and the section is
                                                            // hidden (8 is View.GONE) when none remain; for
                                                            // example, ["", "Dual panels"] shows one line.
                                                            ArrayList nonBlankFeatures = new ArrayList<>();
                                                            for (Object feature : (Iterable) featureTexts) {
                                                                if (!StringsKt.isBlank((String) feature)) {
                                                                    nonBlankFeatures.add(feature);
                                                                }
                                                            }
                                                            featuresSection.setVisibility(
                                                                    !nonBlankFeatures.isEmpty() ? 0 : 8);
                                                            // The remaining features are shown one per line,
                                                            // joined with newlines.
                                                            features.setText(TextJoiner.joinToString(nonBlankFeatures,
                                                                    "\n", new ItemTransform((byte) 6), 30));
                                                            // 8 hides the status (View.GONE) for a compatible
                                                            // theme; otherwise the status is shown.
                                                            compatibilityStatus.setVisibility(
                                                                    getCompatibility().compatible ? 8 : visible);
                                                            if (!getCompatibility().compatible) {
                                                                String compatibilityMessage;
                                                                if (getCompatibility().compatible) {
                                                                    compatibilityMessage = requireContext()
                                                                            .getResources()
                                                                            .getString(R.string.theme_compatible_format);
                                                                } else {
                                                                    // Each reason's ordinal picks a requirement text: 0
                                                                    // uses minApiLevel, 1 uses minWidthDp, and 2 uses
                                                                    // the fixed 300 height. Any other ordinal goes to
                                                                    // Logger2.unreachable and makes this method return
                                                                    // null.
                                                                    LayoutRequirements themeRequirements = getDashboardTheme().requirements;
                                                                    Iterable reasons = getCompatibility().reasons;
                                                                    ArrayList requirementTexts = new ArrayList<>(
                                                                            CollectionUtils.collectionSizeOrDefault(reasons));
                                                                    for (IncompatibleReason reason : (Iterable<IncompatibleReason>) reasons) {
                                                                        int ordinal = reason.ordinal();
                                                                        String requirementText;
                                                                        if (ordinal != 0) {
                                                                            if (ordinal != 1) {
                                                                                if (ordinal != 2) {
                                                                                    Logger2.unreachable();
                                                                                    return null;
                                                                                }
                                                                                requirementText = getString(
                                                                                        R.string.theme_requirement_height,
                                                                                        300);
                                                                            } else {
                                                                                requirementText = getString(
                                                                                        R.string.theme_requirement_width,
                                                                                        themeRequirements.minWidthDp);
                                                                            }
                                                                        } else {
                                                                            requirementText = getString(
                                                                                    R.string.theme_requirement_api,
                                                                                    themeRequirements.minApiLevel);
                                                                        }
                                                                        requirementTexts.add(requirementText);
                                                                    }
                                                                    // Requirement texts are joined with ", " into the
                                                                    // incompatible message; for example, API and width
                                                                    // reasons yield the two texts in set order.
                                                                    compatibilityMessage = getString(
                                                                            R.string.theme_incompatible_format,
                                                                            TextJoiner.joinToString(requirementTexts,
                                                                                    ", ", null, 62));
                                                                }
                                                                compatibilityStatus.setText(compatibilityMessage);
                                                                // Text colour and background tint are resolved from
                                                                // theme attributes of the status view itself, giving
                                                                // error styling.
                                                                compatibilityStatus.setTextColor(ConfigRegistry
                                                                        .resolveColor(compatibilityStatus,
                                                                                android.R.attr.colorError));
                                                                compatibilityStatus.setBackgroundTintList(
                                                                        ColorStateList.valueOf(ConfigRegistry
                                                                                .resolveColor(compatibilityStatus,
                                                                                        R.attr.colorErrorContainer)));
                                                            }
                                                            Context builderContext = requireContext();
                                                            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(
                                                                    builderContext);
                                                            // The title comes from the copy resolved at the
                                                            // start with the configuration's language.
                                                            String title = copy.getTitle(requireContext());
                                                            AlertParams params = (AlertParams) dialogBuilder.params;
                                                            params.title = title;
                                                            params.view = view;
                                                            // Close has no listener, so it only dismisses the
                                                            // dialog. Apply is handled by OpenSettingsListener
                                                            // bound to this fragment.
                                                            dialogBuilder.setNegativeButton(R.string.close, null);
                                                            dialogBuilder.setPositiveButton(R.string.theme_apply,
                                                                    new OpenSettingsListener(this, (byte) 1));
                                                            Dialog dialog = dialogBuilder.create();
                                                            Window dialogWindow = dialog.getWindow();
                                                            if (dialogWindow != null) {
                                                                // The window starts non-focusable; onStart clears
                                                                // this flag once the dialog is shown.
                                                                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                                            }
                                                            return dialog;
                                                        }
                                                    }
                                                } else {
                                                    missingId = R.id.themeDetailMeta;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view lookup returned null; the resource name of
                // missingId is put in the error.
                Errors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            // The theme lookup found no entry for the identifier built from the arguments.
            Logger2.failWith(getThemeIdentifier(), " is no longer available");
            return null;
        }
        // The host activity is not a ThemeSelectionActivity.
        Logger2.fail("Theme detail dialog requires a DashboardThemeDetailProvider host");
        return null;
    }

    /**
     * Reports the compatibility computed in onCreateDialog; throws if themeDetails has not been
     * set yet.
     */
    public final CompatibilityReport getCompatibility() {
        DashboardThemeDetails details = this.themeDetails;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("details");
            throw null;
        }
        return details.compatibility;
    }

    /**
     * Returns the theme entry loaded in onCreateDialog; throws if themeDetails has not been set
     * yet.
     */
    public final LayoutRequest getDashboardTheme() {
        DashboardThemeDetails details = this.themeDetails;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("details");
            throw null;
        }
        return details.theme;
    }

    /**
     * Builds the lookup key from the "theme_edition", "theme_id" and "theme_version" arguments,
     * with each missing value replaced by an empty string.
     */
    public final ThemeRecord getThemeIdentifier() {
        String edition = requireArguments().getString("theme_edition");
        String id = requireArguments().getString("theme_id");
        String version = requireArguments().getString("theme_version");
        return new ThemeRecord(edition == null ? "" : edition, id == null ? "" : id, version != null ? version : "");
    }

    /**
     * Runs after the dialog exists, so themeDetails is already set whenever a dialog was returned.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog shownDialog = this.dialog;
        Window shownWindow = shownDialog != null ? shownDialog.getWindow() : null;
        if (shownWindow != null) {
            // The window takes focus once the dialog is shown.
            shownWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        ViewGroup group = null;
        ContentDialog contentDialog;
        // Button state and width are adjusted only for a ContentDialog; any other dialog type
        // returns early.
        if (shownDialog instanceof ContentDialog) {
            contentDialog = (ContentDialog) shownDialog;
        } else {
            contentDialog = null;
        }
        if (contentDialog == null) {
            return;
        }
        Button button = contentDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        boolean enabled;
        // Apply is enabled only when the theme is compatible, not current and AVAILABLE. For
        // example, a compatible theme that is already current stays disabled and is labelled as
        // current.
        if (getCompatibility().compatible) {
            DashboardThemeDetails details = this.themeDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("details");
                throw null;
            }
            enabled = !details.isCurrent && details.availability == LayoutAvailability.AVAILABLE;
        } else {
            enabled = false;
        }
        button.setEnabled(enabled);
        DashboardThemeDetails details = this.themeDetails;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("details");
            throw null;
        }
        int text = details.isCurrent ? R.string.theme_current : R.string.theme_apply;
        button.setText(requireContext().getResources().getString(text));
        // When the buttons sit in a LinearLayout, they are aligned to the start and centred
        // vertically.
        ViewParent parent = button.getParent();
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        }
        if (group != null && group instanceof LinearLayout) {
            ((LinearLayout) group).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        // Caps the shown dialog's width through DialogSizing with a maximum of 680.
        DialogSizing.applyMaxWidth(contentDialog, 680);
    }
}
