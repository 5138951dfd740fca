/*
 * Saves a requested layout style and theme to SharedPreferences, but turns down two theme ids that
 * count as coming soon. Before it writes anything, it settles the last-good style and theme. While
 * a pending_layout_style key exists, the earlier last-good values are carried forward; otherwise
 * the currently active values become last-good. The new style and theme are then stored as both
 * active and pending in one commit, and the outcome is returned as an ApplyStatus.
 */
package unnamed;

import android.content.SharedPreferences;

public final class LayoutSwitcher {
   public final DelegatingAdapter store;

   public LayoutSwitcher(DelegatingAdapter store) {
      this.store = store;
   }

   public ApplyStatus saveLayout(LayoutRequest request) {
      ThemeRecord theme = request.theme;
      String themeId = theme.themeId;
      boolean isStandard = CoroutineUtils.areEqual(theme.category, "standard");
      boolean comingSoon = false;
      // A tpms id is blocked only under its own category: the standard id with category standard,
      // or the system id with category system.
      if (isStandard) {
         if (CoroutineUtils.areEqual(themeId, "aldenia.triple-panel.tpms.standard")) {
            comingSoon = true;
         }
      } else if (CoroutineUtils.areEqual(theme.category, "system") && CoroutineUtils.areEqual(themeId, "aldenia.triple-panel.tpms.system")) {
         comingSoon = true;
      }

      LayoutAvailability availability;
      if (comingSoon) {
         availability = LayoutAvailability.COMING_SOON;
      } else {
         availability = LayoutAvailability.AVAILABLE;
      }

      if (availability == LayoutAvailability.COMING_SOON) {
         return ApplyStatus.BLOCKED;
      } else {
         String styleKey = request.style.key;
         DelegatingAdapter store = this.store;
         SharedPreferences prefs = (SharedPreferences) store.delegate;
         String savedStyle = prefs.getString("layout_style", (String) null);
         // The saved key is read with a null default and turned into a style by
         // ResponseParser.styleFromKey.
         LayoutStyle currentStyle = ResponseParser.styleFromKey(savedStyle);
         LayoutStyle lastGoodStyle;
         // If a switch is still pending, the stored last-good style is kept, and the current style
         // is used only when that key is missing. Otherwise the current style becomes last-good.
         if (prefs.contains("pending_layout_style")) {
            lastGoodStyle = ResponseParser.styleFromKey(prefs.getString("last_good_layout_style", currentStyle.key));
         } else {
            lastGoodStyle = currentStyle;
         }

         ThemeRecord lastGoodTheme;
         if (prefs.contains("pending_layout_style")) {
            lastGoodTheme = store.readTheme("last_good_theme");
         } else {
            lastGoodTheme = store.readTheme("active_theme");
         }

         // All the keys go through one editor. commit() writes them synchronously, and a false
         // return is reported as SAVE_FAILED.
         SharedPreferences.Editor editor = prefs.edit().putString("last_good_layout_style", lastGoodStyle.key);
         editor = DelegatingAdapter.putTheme(editor, "last_good_theme", lastGoodTheme).putString("layout_style", styleKey);
         editor = DelegatingAdapter.putTheme(editor, "active_theme", theme).putString("pending_layout_style", styleKey);
         if (!editor.commit()) {
            return ApplyStatus.SAVE_FAILED;
         } else {
            return ApplyStatus.APPLIED;
         }
      }
   }
}
