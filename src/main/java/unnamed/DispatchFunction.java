/*
 * Acts as one callable whose i(arg) picks a branch by kind and casts its two captured values to
 * that branch's inputs, so the values must match the kind or i throws ClassCastException. Kinds 0
 * and 1 launch HiddenActivity for a sign-in flow unless a CancellationSignal is canceled. Kind 2
 * removes a handler callback. Kinds 3 and 4 write the destination app or the quick-apps list
 * through the dashboard and refresh the home screen. Kinds 5 to 9 build settings-page sections
 * into a LinearLayout, and any other kind re-renders the quick-apps page; every branch that
 * returns gives kotlin.Unit.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.aldenia.MainActivity;
import com.aldenia.R;
import com.aldenia.SettingsActivity;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Single-argument function whose behaviour is selected by {@code kind}; each kind works on the
 * captured {@code first} and {@code second} values.
 */
public final class DispatchFunction implements ActionFunction {
   /**
    * Values 0 to 9 each have their own case in i; any other value falls to the default branch.
    */
   public final byte kind;
   /**
    * Its type depends on kind: a CancellationSignal for kinds 0 and 1, a HandlerHolder for 2,
    * MainActivity for 3, an ArrayList for 4 and 6, and a SettingsActivity otherwise.
    */
   public final Object first;
   /**
    * For kinds 0 and 1 the controller whose context, resultReceiver and executor are used; for 2
    * the callback to remove; for the rest the branch's data, such as a Destination, OtaState or
    * TypedHolder.
    */
   public final Object second;

   public DispatchFunction(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object i(Object arg) {
      byte kind = this.kind;
      // Read once here because kinds 5 and 6 both resolve or compare against the map role.
      Destination mapDestination = Destination.MAP;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         CancellationSignal signal = (CancellationSignal)first;
         CredentialController controller = (CredentialController)second;
         Context context = controller.context;
         // A non-BeginSignInResult arg fails this cast before any cancellation check or activity
         // start.
         BeginSignInResult result = (BeginSignInResult)arg;
         // The activity is started only while the signal is not canceled. The catch repeats the check,
         // so a failure that comes after that state changes posts nothing.
         if (!CancellationCheck.isCanceled(signal)) {
            Intent intent = new Intent(context, HiddenActivity.class);
            // The flow tag BEGIN_SIGN_IN goes to prepare with the controller's resultReceiver;
            // kind 1 uses SIGN_IN_INTENT, and the two cases otherwise differ only in arg type and
            // runnable kind.
            HiddenActivityIntent.prepare(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
            intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.getPendingIntent());

            try {
               // Any exception from startActivity is caught and, if reported, goes to
               // controller.executor as a DialogPostRunnable of kind 9 instead of reaching the caller.
               context.startActivity(intent);
            } catch (Exception e) {
               if (!CancellationCheck.isCanceled(signal)) {
                  controller.executor.execute(new DialogPostRunnable(controller, (byte)9));
               }
            }
         }

         return unit;
      }
      case 1: {
         CancellationSignal signal = (CancellationSignal)first;
         SignInIntentController controller = (SignInIntentController)second;
         Context context = controller.context;
         PendingIntent pendingIntent = (PendingIntent)arg;
         // getClass() throws NullPointerException for a null PendingIntent before the cancellation
         // check runs.
         pendingIntent.getClass();
         if (!CancellationCheck.isCanceled(signal)) {
            Intent intent = new Intent(context, HiddenActivity.class);
            HiddenActivityIntent.prepare(controller.resultReceiver, intent, "SIGN_IN_INTENT");
            intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);

            try {
               context.startActivity(intent);
            } catch (Exception e) {
               if (!CancellationCheck.isCanceled(signal)) {
                  // Same pattern as kind 0, but through controller.executor with runnable kind 10.
                  controller.executor.execute(new DialogPostRunnable(controller, (byte)10));
               }
            }
         }

         return unit;
      }
      case 2:
         ((HandlerHolder)first).handler.removeCallbacks((HandlerCallback)second);
         return unit;
      case 3: {
         MainActivity activity = (MainActivity)first;
         Destination destination = (Destination)second;
         // The package name is saved as given, without the trimming kind 4 applies to quick-app
         // names.
         String packageName = (String)arg;
         DashboardDependencies dashboard = activity.dashboard;
         // A null dashboard ends the branch with the uninitialized-property exception. The destination is
         // stored before refreshHome(true), so the refresh runs after the new value is saved.
         if (dashboard != null) {
            dashboard.updateConfiguration.repository.setDestinationApp(destination, packageName);
            activity.refreshHome(true);
            return unit;
         }

         Intrinsics.throwUninitializedPropertyAccessException("dashboard");
         throw null;
      }
      case 4: {
         ArrayList currentEntries = (ArrayList)first;
         MainActivity activity = (MainActivity)second;
         List requested = (List)arg;
         int zeroIndex = MainActivity.ZERO_INDEX;
         requested.getClass();
         // existing is built lazily from currentEntries: each entry is mapped by EntryKeyFunction,
         // filtered by EntryKeyFilter, mapped by KeySelector kind 12 and cut to its first six
         // results, so it never holds more than six items.
         Sequence entrySequence = CollectionsKt.asSequence(currentEntries);
         EntryKeyFunction keyFunction = EntryKeyFunction.INSTANCE;
         Sequence keys = SequencesKt.map(entrySequence, keyFunction);
         EntryKeyFilter keyFilter = EntryKeyFilter.INSTANCE;
         Sequence filteredKeys = SequencesKt.filter(keys, keyFilter);
         KeySelector keySelector = new KeySelector((byte)12);
         List existing = SequencesKt.toList(SequencesKt.take(SequencesKt.map(filteredKeys, keySelector), 6));
         ArrayList added = new ArrayList();
         Iterator requestedIterator = requested.iterator();

         // Keep new, non-empty entries while the total stays below six.
         while(requestedIterator.hasNext()) {
            String candidate = (String)requestedIterator.next();
            candidate.getClass();
            String trimmed = StringsKt.trim(candidate).toString();
            // With four existing names and requested [" a ", "a", "", "b", "c"]: " a " trims to a
            // and is added, the second a and the blank are skipped, b is added to reach six, and c
            // is dropped because 4 + 2 is not below 6. The loop does not stop at the cap, so later
            // items are still trimmed.
            if (trimmed.length() != 0 && !existing.contains(trimmed) && !added.contains(trimmed)) {
               int existingCount = existing.size();
               int addedCount = added.size();
               if (existingCount + addedCount < 6) {
                  added.add(trimmed);
               }
            }
         }

         // The installed-app list is checked before the dashboard, so when both are unset the
         // exception names apps.
         List apps = activity.installedApps;
         if (apps != null) {
            Iterable installed = (Iterable)apps;
            // The LinkedHashSet drops duplicate package names while keeping install-list order.
            LinkedHashSet installedPackages = new LinkedHashSet();
            Iterator installedIterator = installed.iterator();

            while(installedIterator.hasNext()) {
               installedPackages.add(((LaunchableApp)installedIterator.next()).packageName);
            }

            DashboardDependencies dashboard = activity.dashboard;
            if (dashboard != null) {
               AppFilter updateConfiguration = dashboard.updateConfiguration;
               int capacity = CollectionUtils.collectionSizeOrDefault(installedPackages);
               ArrayList trimmedPackages = new ArrayList(capacity);
               Iterator packageIterator = installedPackages.iterator();

               while(packageIterator.hasNext()) {
                  trimmedPackages.add(StringsKt.trim((String)packageIterator.next()).toString());
               }

               // Installed names pass through the same trim step as the requested names, so both
               // sides of the comparison have the same form.
               Set installedSet = CollectionsKt.toSet(trimmedPackages);
               // quickApps starts as existing without duplicates, at most six names, so 6 -
               // quickApps.size() below is never negative.
               Collection distinctExisting = (Collection)CollectionsKt.distinct((Iterable)existing);
               ArrayList quickApps = new ArrayList(distinctExisting);
               Sequence addedSequence = CollectionsKt.asSequence(added);
               TrimStringFunction trim = TrimStringFunction.TRIM;
               Sequence trimmedAdded = SequencesKt.map(addedSequence, trim);
               PackageNameFilter nameFilter = PackageNameFilter.INSTANCE;
               // Added names are trimmed again, passed through PackageNameFilter, skipped when
               // quickApps already contains them via the bound contains reference, and appended up
               // to the free slots; with five existing names only the first surviving addition is
               // kept.
               Sequence filteredAdded = SequencesKt.filter(trimmedAdded, nameFilter);
               CallbackDispatcher containsCheck = new CallbackDispatcher(1, quickApps, List.class, "contains", "contains(Ljava/lang/Object;)Z", 0, (byte)9);
               Iterator additions = SequencesKt.take(SequencesKt.filterNot(filteredAdded, containsCheck), 6 - quickApps.size()).iterator();

               while(additions.hasNext()) {
                  quickApps.add((String)additions.next());
               }

               // The merged list and the installed-package set go to
               // CollectionUtils.filterContainedIn, and its result, not quickApps itself, is what
               // setQuickApps stores before the home refresh.
               List reconciled = CollectionUtils.filterContainedIn(quickApps, installedSet);
               updateConfiguration.repository.setQuickApps(reconciled);
               activity.refreshHome(true);
               return unit;
            }

            Intrinsics.throwUninitializedPropertyAccessException("dashboard");
            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("apps");
         throw null;
      }
      case 5: {
         // Builds the destination section of the settings page into the layout passed as arg: two
         // action rows, then the quick-apps manager row.
         SettingsActivity activity = (SettingsActivity)first;
         DefaultPackages selection = (DefaultPackages)second;
         LinearLayout layout = (LinearLayout)arg;
         Set specialSlotIds = SettingsActivity.specialSlotIds;
         layout.getClass();
         activity.addActionRow(layout, R.drawable.ic_settings_navigation_24, R.string.map_app, R.string.settings_change_app_row_description, activity.resolveAppName(mapDestination, selection.mapApp), new SettingsRowAction(activity, (byte)4));
         activity.addActionRow(layout, R.drawable.ic_music_note_24, R.string.media_app, R.string.settings_change_app_row_description, activity.resolveAppName(Destination.MEDIA, selection.mediaApp), new SettingsRowAction(activity, (byte)5));
         // The quick-apps row follows both rows. The map row uses action kind 4 and the
         // media row kind 5.
         activity.quickAppsManagerRow(layout);
         return unit;
      }
      case 6: {
         ArrayList candidates = (ArrayList)first;
         SettingsActivity activity = (SettingsActivity)second;
         LinearLayout layout = (LinearLayout)arg;
         Set specialSlotIds = SettingsActivity.specialSlotIds;
         layout.getClass();
         // An empty list adds one info row saying no supported app exists; the loop below then
         // adds nothing, so that row stands alone.
         if (candidates.isEmpty()) {
            activity.addInfoRow(layout, R.drawable.ic_settings_info_24, R.string.no_supported_embedded_apps, R.string.settings_compatible_only, "", true);
         }

         Iterator candidateIterator = candidates.iterator();

         while(candidateIterator.hasNext()) {
            LaunchableApp app = (LaunchableApp)candidateIterator.next();
            String label = app.label;
            String packageName = app.packageName;
            int descriptionRes;
            // Only the map role gets the map description; any other pickerRole, including media,
            // gets the media text.
            if (activity.pickerRole == mapDestination) {
               descriptionRes = R.string.settings_map_candidate_description;
            } else {
               descriptionRes = R.string.settings_media_candidate_description;
            }

            String description = activity.getString(descriptionRes);
            description.getClass();
            int statusRes;
            if (Intrinsics.areEqual(packageName, activity.getSavedAppPackage(activity.pickerRole))) {
               statusRes = R.string.settings_in_use;
            } else {
               // -1 marks no status, giving an empty status string instead of a resource lookup.
               statusRes = -1;
            }

            String status;
            if (statusRes != -1) {
               status = activity.getString(statusRes);
               status.getClass();
            } else {
               status = "";
            }

            // The row view taken from the returned holder is what receives the icon, radio button,
            // content description and click listener below.
            LinearLayout row = activity.addSettingRow(layout, R.drawable.ic_settings_apps_24, label, description, status, true, false, true).row;

            Object icon;
            try {
               // Lookup failures, such as an uninstalled package, are wrapped in a Failure, and the row
               // keeps its default icon.
               icon = activity.getPackageManager().getApplicationIcon(packageName);
            } catch (Throwable e) {
               icon = new Failure(e);
            }

            if (!(icon instanceof Failure)) {
               Drawable drawable = (Drawable)icon;
               ImageView iconView = (ImageView)row.findViewById(R.id.rowIcon);
               iconView.setImageDrawable(drawable);
               // Clearing the tint shows the app icon in its own colors instead of any tint set on
               // the row icon.
               iconView.setImageTintList((ColorStateList)null);
            }

            RadioButton radio = new RadioButton(activity);
            // The radio reflects pendingApp, the choice not yet saved, while the status text
            // reflects the saved package, so a row can be checked without being in use, or the
            // reverse.
            radio.setChecked(Intrinsics.areEqual(packageName, activity.pendingApp));
            radio.setClickable(false);
            radio.setFocusable(false);
            // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO; with the radio also not clickable or
            // focusable, the row's content description and click listener carry the selection.
            radio.setImportantForAccessibility(2);
            row.addView(radio);
            row.setSelected(radio.isChecked());
            String rowLabel = app.label;
            int selectionRes;
            if (radio.isChecked()) {
               selectionRes = R.string.settings_selected;
            } else {
               selectionRes = R.string.settings_not_selected;
            }

            String selectionText = activity.getString(selectionRes);
            selectionText.getClass();
            row.setContentDescription(rowLabel + ", " + selectionText);
            // Clicks anywhere on the row go to AppRowClickListener kind 3 with this app.
            row.setOnClickListener(new AppRowClickListener(activity, app, (byte)3));
         }

         return unit;
      }
      case 7: {
         SettingsActivity activity = (SettingsActivity)first;
         // second is the version text, used as the single format argument of settings_version.
         Object[] versionArgs = new Object[]{(String)second};
         LinearLayout layout = (LinearLayout)arg;
         Set specialSlotIds = SettingsActivity.specialSlotIds;
         layout.getClass();
         String version = activity.getString(R.string.settings_version, versionArgs);
         version.getClass();
         activity.addInfoRow(layout, R.mipmap.ic_launcher, R.string.app_name, R.string.settings_about_description, version, false);
         return unit;
      }
      case 8: {
         SettingsActivity activity = (SettingsActivity)first;
         AppLanguage currentLanguage = (AppLanguage)second;
         LinearLayout layout = (LinearLayout)arg;
         Set specialSlotIds = SettingsActivity.specialSlotIds;
         layout.getClass();
         // Only Vietnamese and English are offered; each pair maps a language to its title string
         // and flag icon, in the tab order shown.
         Pair[] languages = new Pair[]{new Pair(AppLanguage.VIETNAMESE, new Pair(R.string.language_vietnamese, R.drawable.ic_flag_vietnam_24)), new Pair(AppLanguage.ENGLISH, new Pair(R.string.language_english, R.drawable.ic_flag_english_24))};
         Iterable languageEntries = ArraysKt.asIterable(languages);
         int capacity = CollectionUtils.collectionSizeOrDefault(languageEntries);
         ArrayList tabs = new ArrayList(capacity);

         for(Pair entry : (Iterable<Pair>)languageEntries) {
            AppLanguage language = (AppLanguage)entry.getFirst();
            Pair resources = (Pair)entry.getSecond();
            int titleRes = ((Number)resources.getFirst()).intValue();
            Number iconNumber = (Number)resources.getSecond();
            int iconRes = iconNumber.intValue();
            // Both icon slots take the same resource, so a tab shows the same flag whether
            // selected or not.
            int selectedIconRes = iconNumber.intValue();
            // One tab is marked selected when currentLanguage is one of the two listed; otherwise
            // none is.
            boolean selected = currentLanguage == language;
            // Each tab gets its own ActionTask kind 7 bound to its language.
            ActionTask action = new ActionTask(activity, language, (byte)7);
            tabs.add(new TabItem(titleRes, iconRes, selectedIconRes, selected, action, null, 128));
         }

         activity.addTabs(layout, tabs);
         return unit;
      }
      case 9: {
         SettingsActivity activity = (SettingsActivity)first;
         Object[] titleArgs = new Object[1];
         // state is cast to OtaUpdateAvailable wherever its release is read, so any other OtaState
         // ends in ClassCastException.
         OtaState state = (OtaState)second;
         LinearLayout container = (LinearLayout)arg;
         Set specialSlotIds = SettingsActivity.specialSlotIds;
         container.getClass();
         LinearLayout header = new LinearLayout(activity);
         header.setOrientation(LinearLayout.HORIZONTAL);
         header.setGravity(Gravity.CENTER_VERTICAL);
         header.setPadding(activity.toPx(18), activity.toPx(12), activity.toPx(18), activity.toPx(10));
         ImageView icon = new ImageView(activity);
         icon.setImageResource(R.drawable.ic_settings_info_24);
         icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#06B6D4")));
         header.addView(icon, new LinearLayout.LayoutParams(activity.toPx(18), activity.toPx(18)));
         TextView title = new TextView(activity);
         // The version gets a v prefix before formatting, so a release version 2.1 appears as v2.1
         // in the title.
         titleArgs[0] = "v".concat(((OtaUpdateAvailable)state).release.version);
         title.setText(activity.getString(R.string.ota_changelog_title, titleArgs));
         title.setTextSize(13.5F);
         title.setTypeface(Typeface.DEFAULT_BOLD);
         title.setTextColor(MaterialColors.getColor(title, R.attr.colorOnSurface));
         // Width 0 with weight 1 and height -2 (WRAP_CONTENT) lets the title take the space left
         // after the icon and badge, pushing the badge to the row end.
         LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
         titleParams.setMarginStart(activity.toPx(8));
         header.addView(title, titleParams);
         TextView badge = new TextView(activity);
         badge.setText(activity.getString(R.string.ota_badge_official_release));
         badge.setTextSize(11.0F);
         badge.setTypeface(Typeface.DEFAULT_BOLD);
         GradientDrawable badgeBackground = new GradientDrawable();
         // Shape 0 is GradientDrawable.RECTANGLE; with the corner radius it gives a rounded badge
         // with a translucent fill at alpha 35 and a stronger stroke at alpha 80.
         badgeBackground.setShape(0);
         badgeBackground.setCornerRadius((float)activity.toPx(10));
         badgeBackground.setColor(Color.argb(35, 6, 182, 212));
         badgeBackground.setStroke(activity.toPx(1), Color.argb(80, 6, 182, 212));
         badge.setBackground(badgeBackground);
         badge.setPadding(activity.toPx(12), activity.toPx(4), activity.toPx(12), activity.toPx(4));
         badge.setTextColor(Color.parseColor("#67E8F9"));
         header.addView(badge);
         container.addView(header);
         View divider = new View(activity);
         divider.setBackgroundColor(MaterialColors.getColor(divider, R.attr.colorOutlineVariant));
         // -1 is MATCH_PARENT, so the divider spans the container's width with a height of
         // toPx(1).
         container.addView(divider, new LinearLayout.LayoutParams(-1, activity.toPx(1)));
         String notes = ((OtaUpdateAvailable)state).release.notes;
         // When StringsKt.isBlank(notes) holds, a fixed no-notes string is shown instead.
         if (StringsKt.isBlank(notes)) {
            notes = activity.getString(R.string.ota_no_release_notes);
            notes.getClass();
         }

         TextView notesView = new TextView(activity);
         notesView.setText(notes);
         notesView.setTextSize(13.0F);
         // toPx(4) of extra spacing is added between lines, and multiplier 1.0 leaves the base
         // line height unchanged.
         notesView.setLineSpacing((float)activity.toPx(4), 1.0F);
         notesView.setTextColor(MaterialColors.getColor(notesView, R.attr.colorOnSurface));
         LinearLayout.LayoutParams notesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         notesParams.setMargins(activity.toPx(18), activity.toPx(14), activity.toPx(18), activity.toPx(16));
         container.addView(notesView, notesParams);
         return unit;
      }
      default: {
         SettingsActivity activity = (SettingsActivity)first;
         // second is the editor this callback was made for; comparing it with the activity's
         // current editor drops results that arrive after the editor was replaced or the page
         // changed.
         TypedHolder editor = (TypedHolder)second;
         List packages = (List)arg;
         Set specialSlotIds = SettingsActivity.specialSlotIds;
         packages.getClass();
         if (activity.quickAppsEditor != editor || activity.selectedPage != SettingsPage.QUICK_APPS) {
            return unit;
         }

         int capacity = CollectionUtils.collectionSizeOrDefault(packages);
         ArrayList matches = new ArrayList(capacity);
         Iterator packageIterator = packages.iterator();

         while(packageIterator.hasNext()) {
            // Every package is tested, even after a match, because all results are collected
            // before the check below.
            matches.add(Boolean.valueOf(editor.matches((String)packageIterator.next())));
         }

         if (matches.isEmpty()) {
            return unit;
         }

         Iterator matchIterator = matches.iterator();

         // Re-render the page once if any package matches.
         do {
            if (!matchIterator.hasNext()) {
               return unit;
            }

            if ((Boolean)matchIterator.next()) {
               SettingsActivity.renderPage(activity, false, 1);
               return unit;
            }
         } while(true);
      }
      }
   }
}
