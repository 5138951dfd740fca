/*
 * Bundles twelve collaborators that dashboard code reads as public final fields, set once by the
 * constructor and never reassigned. Other code reaches through them, for example
 * updateConfiguration.repository, to save the destination app and the quick-apps list. equals,
 * hashCode and toString cover all twelve fields, so two bundles compare equal only when they hold
 * the very same instances.
 */
package unnamed;

public final class DashboardDependencies {
   public final ConfigurationProvider configuration;
   public final ThemeCatalog themes;
   public final BundledThemeProvider bundledDefaultTheme;
   public final ThemeFinder findTheme;
   public final ThemeCompatibilityEvaluator evaluateThemeCompatibility;
   public final ThemeStateUpdater requestTheme;
   public final AppFilter updateConfiguration;
   public final TypedHolder reconcileEmbeddedApps;
   public final AppFilter reconcileQuickApps;
   public final ThemeStateUpdater markThemeReady;
   public final ThemeCatalog replaceMissingTheme;
   public final ThemeRecovery recoverLastGoodTheme;

   /**
    * Arguments are stored in order with no checks. Several share a type (themes and
    * replaceMissingTheme, requestTheme and markThemeReady, updateConfiguration and
    * reconcileQuickApps), so swapping two of them still compiles; keep call sites in this order.
    */
   public DashboardDependencies(ConfigurationProvider configuration, ThemeCatalog themes, BundledThemeProvider bundledDefaultTheme, ThemeFinder findTheme, ThemeCompatibilityEvaluator evaluateThemeCompatibility, ThemeStateUpdater requestTheme, AppFilter updateConfiguration, TypedHolder reconcileEmbeddedApps, AppFilter reconcileQuickApps, ThemeStateUpdater markThemeReady, ThemeCatalog replaceMissingTheme, ThemeRecovery recoverLastGoodTheme) {
      this.configuration = configuration;
      this.themes = themes;
      this.bundledDefaultTheme = bundledDefaultTheme;
      this.findTheme = findTheme;
      this.evaluateThemeCompatibility = evaluateThemeCompatibility;
      this.requestTheme = requestTheme;
      this.updateConfiguration = updateConfiguration;
      this.reconcileEmbeddedApps = reconcileEmbeddedApps;
      this.reconcileQuickApps = reconcileQuickApps;
      this.markThemeReady = markThemeReady;
      this.replaceMissingTheme = replaceMissingTheme;
      this.recoverLastGoodTheme = recoverLastGoodTheme;
   }

   /**
    * Each field is compared by reference with != rather than equals, so bundles holding equal but
    * distinct collaborators are not equal; the first differing field in declaration order ends the
    * check.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DashboardDependencies)) {
         return false;
      } else {
         DashboardDependencies that = (DashboardDependencies)other;
         if (this.configuration != that.configuration) {
            return false;
         } else if (this.themes != that.themes) {
            return false;
         } else if (this.bundledDefaultTheme != that.bundledDefaultTheme) {
            return false;
         } else if (this.findTheme != that.findTheme) {
            return false;
         } else if (this.evaluateThemeCompatibility != that.evaluateThemeCompatibility) {
            return false;
         } else if (this.requestTheme != that.requestTheme) {
            return false;
         } else if (this.updateConfiguration != that.updateConfiguration) {
            return false;
         } else if (this.reconcileEmbeddedApps != that.reconcileEmbeddedApps) {
            return false;
         } else if (this.reconcileQuickApps != that.reconcileQuickApps) {
            return false;
         } else if (this.markThemeReady != that.markThemeReady) {
            return false;
         } else if (this.replaceMissingTheme != that.replaceMissingTheme) {
            return false;
         } else {
            return this.recoverLastGoodTheme == that.recoverLastGoodTheme;
         }
      }
   }

   /**
    * Folds the fields as h = h * 31 + field, starting from configuration and ending with
    * recoverLastGoodTheme; with hashes 1 and 2 for the first two fields the partial result is 1 *
    * 31 + 2 = 33. Every field must be non-null because each one's hashCode is called, and overflow
    * wraps silently. Bundles equal under equals hold the same references, so their hashes match.
    */
   public int hashCode() {
      return this.recoverLastGoodTheme.hashCode() + (this.replaceMissingTheme.hashCode() + (this.markThemeReady.hashCode() + (this.reconcileQuickApps.hashCode() + (this.reconcileEmbeddedApps.hashCode() + (this.updateConfiguration.hashCode() + (this.requestTheme.hashCode() + (this.evaluateThemeCompatibility.hashCode() + (this.findTheme.hashCode() + (this.bundledDefaultTheme.hashCode() + (this.themes.hashCode() + this.configuration.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
   }

   /**
    * The first three labels carry a get prefix that the field names lack, so log text does not
    * match the fields word for word.
    */
   public String toString() {
      return "DashboardDependencies(getConfiguration=" + this.configuration + ", getThemes=" + this.themes + ", getBundledDefaultTheme=" + this.bundledDefaultTheme + ", findTheme=" + this.findTheme + ", evaluateThemeCompatibility=" + this.evaluateThemeCompatibility + ", requestTheme=" + this.requestTheme + ", updateConfiguration=" + this.updateConfiguration + ", reconcileEmbeddedApps=" + this.reconcileEmbeddedApps + ", reconcileQuickApps=" + this.reconcileQuickApps + ", markThemeReady=" + this.markThemeReady + ", replaceMissingTheme=" + this.replaceMissingTheme + ", recoverLastGoodTheme=" + this.recoverLastGoodTheme + ")";
   }
}
