/*
 * Appends four children to a given LinearLayout, in order: the preview frame, the label row, the
 * slider, and a new row with captions for 75 and 150 percent. All sizes and margins go through
 * activity.toPx. It returns Unit, as an ActionFunction requires.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.material.slider.Slider;

import java.util.Set;
import kotlin.Unit;

public final class SettingsLayoutBuilder implements ActionFunction {
   public final FrameLayout preview;
   public final SettingsActivity activity;
   public final int itemHeight;
   public final LinearLayout labelRow;
   public final Slider footerView;

   public SettingsLayoutBuilder(FrameLayout preview, SettingsActivity activity, int itemHeight, LinearLayout labelRow, Slider footerView) {
      this.preview = preview;
      this.activity = activity;
      this.itemHeight = itemHeight;
      this.labelRow = labelRow;
      this.footerView = footerView;
   }

   @Override
   public final Object apply(Object arg) {
      // The argument must be a LinearLayout, or the cast throws. The three stored views must not
      // already have a parent, or addView throws, so a second call with the same views fails.
      ViewGroup group = (LinearLayout) arg;
      Set slotIds = SettingsActivity.specialSlotIds;
      SettingsActivity activity = this.activity;
      // The preview height comes from itemHeight through toPx.
      ViewGroup.MarginLayoutParams previewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.toPx(this.itemHeight));
      previewParams.setMargins(activity.toPx(16), activity.toPx(16), activity.toPx(16), activity.toPx(8));
      group.addView(this.preview, previewParams);
      // -1 is MATCH_PARENT, as in the preview params; the label row is toPx(36) tall.
      ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(-1, activity.toPx(36));
      labelParams.setMargins(activity.toPx(20), activity.toPx(12), activity.toPx(20), 0);
      group.addView(this.labelRow, labelParams);
      ViewGroup.MarginLayoutParams footerParams = new LinearLayout.LayoutParams(-1, activity.toPx(48));
      footerParams.setMargins(activity.toPx(12), activity.toPx(4), activity.toPx(12), 0);
      group.addView(this.footerView, footerParams);
      LinearLayout rangeRow = new LinearLayout(activity);
      rangeRow.setOrientation(LinearLayout.HORIZONTAL);
      TextView minLabel = new TextView(activity);
      // Both captions use the same format string and differ only in the number: 75 here, 150
      // below.
      minLabel.setText(activity.getString(R.string.settings_assistant_size_percent, Integer.valueOf(75)));
      minLabel.setTextSize(13.0F);
      minLabel.setTextColor(ConfigRegistry.resolveColor(minLabel, R.attr.colorOnSurfaceVariant));
      // Width 0 with weight 1 gives the min label all space the wrap-content max label leaves,
      // pushing the max label to the row's end.
      rangeRow.addView(minLabel, new LinearLayout.LayoutParams(0, -2, 1.0F));
      TextView maxLabel = new TextView(activity);
      maxLabel.setText(activity.getString(R.string.settings_assistant_size_percent, Integer.valueOf(150)));
      maxLabel.setTextSize(13.0F);
      // The max label's text aligns to the end.
      maxLabel.setGravity(Gravity.END);
      maxLabel.setTextColor(ConfigRegistry.resolveColor(maxLabel, R.attr.colorOnSurfaceVariant));
      rangeRow.addView(maxLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      ViewGroup.MarginLayoutParams rangeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // With no top margin, the range row sits directly under the slider, with toPx(18) below it.
      rangeParams.setMargins(activity.toPx(20), 0, activity.toPx(20), activity.toPx(18));
      group.addView(rangeRow, rangeParams);
      return Unit.INSTANCE;
   }
}
