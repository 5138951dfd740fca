/*
 * A base inset implementation whose queries report nothing: no insets, no cutout, empty rect
 * lists, every type visible, not consumed and not round. Its setters and lifecycle hooks do
 * nothing. The consume methods return the wrapped ContentHolder, and inset returns the shared
 * CONSUMED_INSETS value built once in the static block. Equality and hashing read the overridable
 * getters, so a subclass that overrides them gets matching equals and hashCode.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsHolder {
   public static final ContentHolder CONSUMED_INSETS;
   public final ContentHolder insets;

   static {
      ContentHolder consumed;
      // Levels are checked from newest down, so the builder for the highest level the device meets
      // is used. For example, SDK 33 fails 36, 35 and 34 and uses the API 31 builder.
      if (Build.VERSION.SDK_INT >= 36) {
         // Each step goes through impl on the returned holder: cutout and stable insets are
         // consumed in that order before the consumed value is taken.
         consumed = (new InsetsBuilderApi36()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      } else if (Build.VERSION.SDK_INT >= 35) {
         consumed = (new InsetsBuilderApi35()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      } else if (Build.VERSION.SDK_INT >= 34) {
         consumed = (new InsetsBuilderApi34()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      } else if (Build.VERSION.SDK_INT >= 31) {
         consumed = (new InsetsBuilderApi31()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      } else if (Build.VERSION.SDK_INT >= 30) {
         consumed = (new InsetsBuilderApi30()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      } else if (Build.VERSION.SDK_INT >= 29) {
         consumed = (new InsetsBuilderApi29()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      } else {
         consumed = (new InsetsBuilderBase()).build().impl.consumeCutout().impl.consumeStable().impl.getConsumedInsets();
      }

      CONSUMED_INSETS = consumed;
   }

   public WindowInsetsHolder(ContentHolder insets) {
      this.insets = insets;
   }

   public ContentHolder consumeCutout() {
      // This base has no cutout to strip, so it returns the holder it wraps.
      return this.insets;
   }

   public ContentHolder consumeStable() {
      return this.insets;
   }

   public ContentHolder getConsumedInsets() {
      return this.insets;
   }

   public void setBoundingRects(Rect[][] rects) {
   }

   public void setCutoutRects(Rect[][] rects) {
   }

   public List<Rect> getBoundingRects(int type) {
      // This is the shared immutable empty list, so a caller that tries to add to it gets an
      // exception.
      return Collections.EMPTY_LIST;
   }

   public List<Rect> getCutoutRects(int type) {
      return Collections.EMPTY_LIST;
   }

   public DisplayCutoutCompat getDisplayCutout() {
      return null;
   }

   public Insets getInsets() {
      // getInsets, getSafeInsets and getTappableElementInsets all defer to getSystemInsets, so
      // overriding that one method changes all three.
      return this.getSystemInsets();
   }

   public Insets getInsetsForType(int type) {
      return Insets.NONE;
   }

   public Insets getMaximumInsets(int type) {
      // Bit 8 is the IME type, whose maximum cannot be queried
      if ((type & 8) == 0) {
         return Insets.NONE;
      } else {
         // This returns null, not NONE, so a caller passing the IME bit must check for null. For
         // example, type 9 has bit 8 set (9 & 8 = 8) and takes this branch.
         Logger2.warn("Unable to query the maximum insets for IME");
         return null;
      }
   }

   public Insets getSafeInsets() {
      return this.getSystemInsets();
   }

   public Insets getStableInsets() {
      return Insets.NONE;
   }

   public Insets getSystemInsets() {
      return Insets.NONE;
   }

   public Insets getTappableElementInsets() {
      return this.getSystemInsets();
   }

   public ContentHolder inset(int left, int top, int right, int bottom) {
      // Every inset request returns the shared consumed value, whatever the four amounts are.
      return CONSUMED_INSETS;
   }

   public boolean isConsumed() {
      return false;
   }

   public boolean isRound() {
      return false;
   }

   public boolean isVisible(int type) {
      return true;
   }

   public void onViewAttached(View view) {
   }

   public void onViewDetached(View view) {
   }

   public void reset() {
   }

   public void setDisplayCutout(DisplayCutoutCompat cutout) {
   }

   public void setInsetsFromArray(Insets[] insets) {
   }

   public void setRootInsets(ContentHolder rootInsets) {
   }

   public void setSystemInsets(Insets insets) {
   }

   public void setVisibility(int visibility) {
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof WindowInsetsHolder)) {
         return false;
      } else {
         WindowInsetsHolder other = (WindowInsetsHolder) o;
         boolean same;
         // The comparison goes through the getters, not the wrapped holder. Two instances of this
         // class therefore compare equal, since both report the same fixed values.
         if (this.isConsumed() == other.isConsumed() && this.isRound() == other.isRound() && Objects.equals(this.getSystemInsets(), other.getSystemInsets()) && Objects.equals(this.getStableInsets(), other.getStableInsets()) && Objects.equals(this.getDisplayCutout(), other.getDisplayCutout())) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
   }

   @Override
   public int hashCode() {
      // This hashes the same five getter values that equals compares, which keeps the two
      // consistent.
      return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemInsets(), this.getStableInsets(), this.getDisplayCutout());
   }
}
