/*
 * Builds the system-update status card, appending it to the LinearLayout that invoke receives. The
 * card is a header row with a state-colored icon tile, status texts and one action button, then a
 * download progress panel while a download runs, then a divider and a safety notice row. State
 * comes from the constructor flags, from the activity's pendingDownload, checkedAt and
 * downloadAttempt, and from whether the activity's host already holds a downloaded file for the
 * found release. While downloading, the percent label and progress bar are stored back on the
 * activity, so later progress can update them without rebuilding the card.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * Captures six values when the card is requested; every invoke builds fresh views from them and
 * keeps none of its own.
 */
public final class OtaStatusCard implements ActionFunction {
    public final SettingsActivity activity;
    /**
     * When this is true, updateInfo must be an UpdateFound, because every read of the release
     * version casts it under this flag.
     */
    public final boolean updateAvailable;
    public final UpdateState updateInfo;
    public final boolean hasError;
    public final boolean checking;
    /**
     * Read only when choosing the header icon; it does not change the texts or the button.
     */
    public final boolean isSilent;

    public OtaStatusCard(SettingsActivity settingsActivity, boolean updateAvailable, UpdateState updateInfo, boolean hasError, boolean checking, boolean isSilent) {
        this.activity = settingsActivity;
        this.updateAvailable = updateAvailable;
        this.updateInfo = updateInfo;
        this.hasError = hasError;
        this.checking = checking;
        this.isSilent = isSilent;
    }

    /**
     * The argument must be a LinearLayout, or the cast throws ClassCastException. Views are only
     * appended, never removed, so invoking twice on the same container shows the card twice.
     */
    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        SettingsActivity settingsActivity = this.activity;
        boolean failed = this.hasError;
        LinearLayout linearLayout2 = new LinearLayout(settingsActivity);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout2.setPadding(settingsActivity.toPx(18), settingsActivity.toPx(12), settingsActivity.toPx(18), settingsActivity.toPx(12));
        // Unlike the other flags, this one is read from the activity at build time rather than
        // captured in the constructor.
        boolean downloading = settingsActivity.pendingDownload != null;
        boolean available = this.updateAvailable;
        UpdateState update = this.updateInfo;
        // The && short-circuits, so the UpdateFound cast and the host lookup run only when an
        // update is available; readyToInstall therefore implies available.
        boolean readyToInstall = available && settingsActivity.getAppHost().findDownloaded(((UpdateFound) update).release) != null;
        boolean checkingNow = this.checking;
        // Precedence is failed, then downloading, then ready, then available, then checking, then
        // up to date. For example, if hasError and a pending download are both present, the error
        // color wins. The ready and up-to-date states use the same color literal.
        int parseColor = failed ? Color.parseColor("#F43F5E") : downloading ? Color.parseColor("#06B6D4") : readyToInstall ? Color.parseColor("#10B981") : available ? Color.parseColor("#F59E0B") : checkingNow ? Color.parseColor("#3B82F6") : Color.parseColor("#10B981");
        FrameLayout frameLayout = new FrameLayout(settingsActivity);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE; the corner radius turns it into a rounded tile
        // behind the icon.
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius((float) settingsActivity.toPx(16));
        // The fill reuses the state color's RGB at alpha 45 of 255, and the stroke uses alpha 85,
        // so the tile is a translucent tint of the icon color.
        gradientDrawable.setColor(Color.argb(45, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
        gradientDrawable.setStroke(settingsActivity.toPx(1), Color.argb(85, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
        frameLayout.setBackground(gradientDrawable);
        ImageView imageView = new ImageView(settingsActivity);
        // Failure shows the warning icon. Otherwise the update icon is shown, unless the release
        // is ready or the card is silent, in which case the success icon is shown. For example, an
        // available but undownloaded update shows the update icon, or the success icon when
        // isSilent is true.
        imageView.setImageResource(failed ? R.drawable.ic_dialog_warning_24 : !readyToInstall && !this.isSilent ? R.drawable.ic_system_update_24 : R.drawable.ic_dialog_success_24);
        imageView.setImageTintList(ColorStateList.valueOf(parseColor));
        // 17 is Gravity.CENTER, which centers the 28-unit icon inside the 56-unit tile added
        // below.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(settingsActivity.toPx(28), settingsActivity.toPx(28), 17));
        linearLayout2.addView(frameLayout, new LinearLayout.LayoutParams(settingsActivity.toPx(56), settingsActivity.toPx(56)));
        LinearLayout linearLayout3 = new LinearLayout(settingsActivity);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(settingsActivity);
        textView.setText(settingsActivity.getString(R.string.ota_system_status_tag));
        textView.setTextSize(11.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLetterSpacing(0.08f);
        // Only the failure state recolors the small tag; every other state uses the resource
        // color.
        textView.setTextColor(failed ? Color.parseColor("#F43F5E") : settingsActivity.getColor(R.color.ota_status_tag));
        linearLayout3.addView(textView);
        TextView textView2 = new TextView(settingsActivity);
        // The title follows the same precedence as the color. The release version gets a "v"
        // prefix before it is passed to the format string, so version "2.1" is passed as "v2.1".
        textView2.setText(failed ? settingsActivity.getString(R.string.ota_connection_failed_title) : downloading ? settingsActivity.getString(R.string.ota_system_downloading) : readyToInstall ? settingsActivity.getString(R.string.ota_system_ready, "v".concat(((UpdateFound) update).release.version)) : available ? settingsActivity.getString(R.string.ota_system_update_available, "v".concat(((UpdateFound) update).release.version)) : checkingNow ? settingsActivity.getString(R.string.ota_system_checking) : settingsActivity.getString(R.string.ota_system_up_to_date));
        textView2.setTextSize(17.5f);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        textView2.setTextColor(ConfigRegistry.getThemeColor(textView2, R.attr.colorOnSurface));
        textView2.setPadding(0, settingsActivity.toPx(3), 0, settingsActivity.toPx(2));
        linearLayout3.addView(textView2);
        String str = settingsActivity.checkedAt;
        // A null checkedAt means no check has been recorded, so the "never" text fills the
        // last-checked value.
        if (str == null) {
            str = settingsActivity.getString(R.string.ota_last_checked_never);
        }
        // The -1 and -3355444 literals are the defaults handed to the theme lookup for the value
        // and label colors.
        int valueColor = ConfigRegistry.getThemeColorOrDefault(settingsActivity, R.attr.colorOnSurface, -1);
        int labelColor = ConfigRegistry.getThemeColorOrDefault(settingsActivity, R.attr.colorOnSurfaceVariant, -3355444);
        // The meta line is built from styled runs. On failure it reads message • checked label +
        // time. Otherwise it reads version label + version • checked label + time, plus •
        // new-version label + version when an update is available.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (failed) {
            String string = settingsActivity.getString(R.string.ota_connection_failed_message);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so a span does not grow over text appended
            // after it; this lets each run keep its own color.
            spannableStringBuilder.append((CharSequence) string, new ForegroundColorSpan(Color.parseColor("#F43F5E")), 33);
            spannableStringBuilder.append("  \u2022  ", new ForegroundColorSpan(labelColor), 33);
            spannableStringBuilder.append(settingsActivity.getString(R.string.ota_meta_checked_label), new ForegroundColorSpan(labelColor), 33);
            // Recording the length before appending makes the bold span (StyleSpan 1 is
            // Typeface.BOLD) and the value color cover exactly the appended time and nothing
            // before it.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) str);
            spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(valueColor), length, spannableStringBuilder.length(), 33);
        } else {
            spannableStringBuilder.append(settingsActivity.getString(R.string.ota_meta_version_label), new ForegroundColorSpan(labelColor), 33);
            int length2 = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) "v1.0.0");
            spannableStringBuilder.setSpan(new StyleSpan(1), length2, spannableStringBuilder.length(), 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(valueColor), length2, spannableStringBuilder.length(), 33);
            spannableStringBuilder.append("  \u2022  ", new ForegroundColorSpan(labelColor), 33);
            spannableStringBuilder.append(settingsActivity.getString(R.string.ota_meta_checked_label), new ForegroundColorSpan(labelColor), 33);
            int length3 = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) str);
            spannableStringBuilder.setSpan(new StyleSpan(1), length3, spannableStringBuilder.length(), 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(valueColor), length3, spannableStringBuilder.length(), 33);
            // Because readyToInstall implies available, the new-version run also appears when the
            // downloaded release is ready. It is colored with the same literal used for the
            // available state.
            if (available) {
                spannableStringBuilder.append("  \u2022  ", new ForegroundColorSpan(labelColor), 33);
                spannableStringBuilder.append(settingsActivity.getString(R.string.ota_meta_new_version_label), new ForegroundColorSpan(labelColor), 33);
                int length4 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) "v".concat(((UpdateFound) update).release.version));
                spannableStringBuilder.setSpan(new StyleSpan(1), length4, spannableStringBuilder.length(), 33);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F59E0B")), length4, spannableStringBuilder.length(), 33);
            }
        }
        TextView textView3 = new TextView(settingsActivity);
        textView3.setText(spannableStringBuilder);
        textView3.setTextSize(12.0f);
        linearLayout3.addView(textView3);
        // A width of 0 with weight 1 makes the text column take whatever width is left between the
        // 56-unit tile and the button, with 16-unit margins on both sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.setMarginStart(settingsActivity.toPx(16));
        layoutParams.setMarginEnd(settingsActivity.toPx(16));
        linearLayout2.addView(linearLayout3, layoutParams);
        MaterialButton materialButton = new MaterialButton(settingsActivity);
        materialButton.setAllCaps(false);
        materialButton.setSingleLine(true);
        materialButton.setInsetTop(0);
        materialButton.setInsetBottom(0);
        materialButton.setMinHeight(settingsActivity.toPx(50));
        // Gives the button a rounded shape: every corner gets a rounded treatment with a toPx(14)
        // absolute size, and the four edges each get their own ValueParser.
        ShapeModel shapeModel = new ShapeModel(0);
        AbsoluteCornerSize topLeftSize = new AbsoluteCornerSize((float) settingsActivity.toPx(14));
        AbsoluteCornerSize topRightSize = new AbsoluteCornerSize((float) settingsActivity.toPx(14));
        AbsoluteCornerSize bottomRightSize = new AbsoluteCornerSize((float) settingsActivity.toPx(14));
        AbsoluteCornerSize bottomLeftSize = new AbsoluteCornerSize((float) settingsActivity.toPx(14));
        shapeModel.topLeftCorner = new RoundedCornerTreatment();
        shapeModel.topRightCorner = new RoundedCornerTreatment();
        shapeModel.bottomRightCorner = new RoundedCornerTreatment();
        shapeModel.bottomLeftCorner = new RoundedCornerTreatment();
        shapeModel.topLeftCornerSize = topLeftSize;
        shapeModel.topRightCornerSize = topRightSize;
        shapeModel.bottomRightCornerSize = bottomRightSize;
        shapeModel.bottomLeftCornerSize = bottomLeftSize;
        shapeModel.topEdge = new ValueParser((byte) 0);
        shapeModel.rightEdge = new ValueParser((byte) 0);
        shapeModel.bottomEdge = new ValueParser((byte) 0);
        shapeModel.leftEdge = new ValueParser((byte) 0);
        materialButton.setShapeAppearanceModel(shapeModel);
        materialButton.setPaddingRelative(settingsActivity.toPx(22), settingsActivity.toPx(12), settingsActivity.toPx(22), settingsActivity.toPx(12));
        materialButton.setTextSize(13.0f);
        materialButton.setTypeface(Typeface.DEFAULT_BOLD);
        // The button's precedence differs from the title's: downloading, then checking, then
        // failed, then ready, then available, then idle. If hasError and checking are both true,
        // the title shows the failure but the button shows the disabled checking label. A failure
        // during a download still shows the cancel button.
        if (downloading) {
            materialButton.setText(settingsActivity.getString(R.string.ota_cancel_download_action));
            materialButton.setEnabled(true);
            materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1E293B")));
            materialButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#334155")));
            materialButton.setStrokeWidth(settingsActivity.toPx(1));
            materialButton.setTextColor(Color.parseColor("#CBD5E1"));
            // The byte selects the ButtonClickListener action: this file passes 5 for cancel, 6
            // for retry and 8 for check, so changing one of these values rewires that button.
            materialButton.setOnClickListener(new ButtonClickListener(settingsActivity, (byte) 5));
        } else {
            if (checkingNow) {
                materialButton.setText(settingsActivity.getString(R.string.ota_checking));
                // While checking, the button is disabled and gets no click listener, so a second
                // check cannot be started from it.
                materialButton.setEnabled(false);
                materialButton.setBackgroundTintList(ColorStateList.valueOf(ConfigRegistry.getThemeColor(materialButton, R.attr.colorSurfaceVariant)));
                materialButton.setTextColor(ConfigRegistry.getThemeColor(materialButton, R.attr.colorOnSurfaceVariant));
            } else if (failed) {
                materialButton.setText(settingsActivity.getString(R.string.ota_retry_action));
                materialButton.setEnabled(true);
                materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E11D48")));
                materialButton.setTextColor(-1);
                materialButton.setIconResource(R.drawable.ic_system_update_24);
                materialButton.setIconTint(ColorStateList.valueOf(-1));
                materialButton.setOnClickListener(new ButtonClickListener(settingsActivity, (byte) 6));
            } else if (readyToInstall) {
                materialButton.setText(settingsActivity.getString(R.string.ota_install_now_action));
                materialButton.setEnabled(true);
                materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#10B981")));
                materialButton.setTextColor(-1);
                materialButton.setIconResource(R.drawable.ic_system_update_24);
                materialButton.setIconTint(ColorStateList.valueOf(-1));
                // UpdateClickListener receives the update itself; the ready branch passes code 0
                // and the available branch passes code 1.
                materialButton.setOnClickListener(new UpdateClickListener(settingsActivity, update, (byte) 0));
            } else {
                if (available) {
                    materialButton.setText(settingsActivity.getString(R.string.ota_download_and_install_format, "v".concat(((UpdateFound) update).release.version)));
                    materialButton.setEnabled(true);
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#06B6D4")));
                    materialButton.setTextColor(-1);
                    materialButton.setIconResource(R.drawable.ic_system_update_24);
                    materialButton.setIconTint(ColorStateList.valueOf(-1));
                    materialButton.setOnClickListener(new UpdateClickListener(settingsActivity, update, (byte) 1));
                } else {
                    materialButton.setText(settingsActivity.getString(R.string.ota_check_for_update));
                    materialButton.setEnabled(true);
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(ConfigRegistry.getThemeColor(materialButton, R.attr.colorSurfaceContainerHigh)));
                    materialButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#06B6D4")));
                    materialButton.setStrokeWidth(settingsActivity.toPx(1));
                    materialButton.setTextColor(Color.parseColor("#06B6D4"));
                    materialButton.setIconResource(R.drawable.ic_system_update_24);
                    materialButton.setIconTint(ColorStateList.valueOf(Color.parseColor("#06B6D4")));
                    materialButton.setOnClickListener(new ButtonClickListener(settingsActivity, (byte) 8));
                }
            }
        }
        // The button wraps its text width at a fixed height of 50, matching its minimum height.
        linearLayout2.addView(materialButton, new LinearLayout.LayoutParams(-2, settingsActivity.toPx(50)));
        // The header row is appended first. The progress panel, when present, comes next, so it
        // always sits between the header and the divider.
        linearLayout.addView(linearLayout2);
        if (downloading) {
            LinearLayout linearLayout4 = new LinearLayout(settingsActivity);
            linearLayout4.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setShape(0);
            gradientDrawable2.setCornerRadius((float) settingsActivity.toPx(12));
            // The panel has a fixed tint with alpha 35 for the fill and 80 for the stroke,
            // independent of the state color computed above.
            gradientDrawable2.setColor(Color.argb(35, 6, 182, 212));
            gradientDrawable2.setStroke(settingsActivity.toPx(1), Color.argb(80, 6, 182, 212));
            linearLayout4.setBackground(gradientDrawable2);
            linearLayout4.setPadding(settingsActivity.toPx(16), settingsActivity.toPx(12), settingsActivity.toPx(16), settingsActivity.toPx(12));
            LinearLayout linearLayout5 = new LinearLayout(settingsActivity);
            linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
            TextView textView4 = new TextView(settingsActivity);
            textView4.setText(settingsActivity.getString(R.string.ota_download_progress_title));
            textView4.setTextSize(12.0f);
            textView4.setTextColor(settingsActivity.getColor(R.color.ota_download_title));
            linearLayout5.addView(textView4, new LinearLayout.LayoutParams(0, -2, 1.0f));
            TextView textView5 = new TextView(settingsActivity);
            // downloadAttempt is used both as the percent text and as the bar's progress. Against
            // a maximum of 100, a value of 45 shows "45%" and fills 45 of 100.
            textView5.setText(settingsActivity.downloadAttempt + "%");
            textView5.setTextSize(12.0f);
            textView5.setTypeface(Typeface.DEFAULT_BOLD);
            textView5.setTextColor(settingsActivity.getColor(R.color.ota_download_percent));
            // These two activity references are assigned only in this downloading branch; other
            // states leave whatever they held before untouched.
            settingsActivity.statusText = textView5;  // Keep the percentage label so it can be updated as the download progresses
            linearLayout5.addView(textView5);
            linearLayout4.addView(linearLayout5);
            LinearProgressIndicator progressBar = new LinearProgressIndicator(settingsActivity);
            progressBar.setMax(100);
            progressBar.setProgress(settingsActivity.downloadAttempt);
            // Determinate mode is required, or the bar would animate and ignore the progress just
            // set.
            progressBar.setIndeterminate(false);
            progressBar.setTrackColor(Color.argb(80, 15, 23, 42));
            progressBar.setIndicatorColor(Color.parseColor("#06B6D4"));
            progressBar.setTrackCornerRadius(settingsActivity.toPx(4));
            settingsActivity.downloadProgress = progressBar; // Get the progressbar instance registered for update
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, settingsActivity.toPx(8));
            layoutParams2.topMargin = settingsActivity.toPx(8);
            linearLayout4.addView(progressBar, layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 18-unit side margins line the panel up with the header row's 18-unit horizontal
            // padding; the bottom margin separates it from the divider.
            layoutParams3.setMargins(settingsActivity.toPx(18), 0, settingsActivity.toPx(18), settingsActivity.toPx(14));
            linearLayout.addView(linearLayout4, layoutParams3);
        }
        View view = new View(settingsActivity);
        view.setBackgroundColor(ConfigRegistry.getThemeColor(view, R.attr.colorOutlineVariant));
        // A full-width line of toPx(1) height separates the status area from the notice row.
        linearLayout.addView(view, new LinearLayout.LayoutParams(-1, settingsActivity.toPx(1)));
        LinearLayout linearLayout6 = new LinearLayout(settingsActivity);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout6.setPadding(settingsActivity.toPx(18), settingsActivity.toPx(6), settingsActivity.toPx(18), settingsActivity.toPx(8));
        ImageView imageView2 = new ImageView(settingsActivity);
        // The notice row is appended in every state, with a fixed warning icon regardless of
        // failure.
        imageView2.setImageResource(R.drawable.ic_dialog_warning_24);
        imageView2.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F59E0B")));
        linearLayout6.addView(imageView2, new LinearLayout.LayoutParams(settingsActivity.toPx(16), settingsActivity.toPx(16)));
        TextView textView6 = new TextView(settingsActivity);
        textView6.setText(settingsActivity.getString(R.string.ota_safety_notice));
        textView6.setTextSize(11.5f);
        textView6.setTextColor(ConfigRegistry.getThemeColor(textView6, R.attr.colorOnSurfaceVariant));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMarginStart(settingsActivity.toPx(8));
        linearLayout6.addView(textView6, layoutParams4);
        linearLayout.addView(linearLayout6);
        // Returns Unit because the card is used as a function; the visible result is the views
        // appended to the container.
        return kotlin.Unit.INSTANCE;
    }
}
