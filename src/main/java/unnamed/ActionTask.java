/*
 * Packs nine argument-free callbacks into a single ActionCallback. The constructor stores a
 * target, a payload and a kind byte, and invoke casts both to the types that kind expects. Kinds 0
 * to 3 forward to a handler, listener, function or dialog. Kinds 4 to 7 and the default change
 * SettingsActivity state: the picker role, the saved destination app, quick apps, display language
 * or the colour picker. Every branch returns Unit.INSTANCE, and a target or payload of the wrong
 * type for the kind fails with ClassCastException when invoked.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.aldenia.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

// Zero-argument tasks; kind selects which one runs.
public final class ActionTask implements ActionCallback {
    public final byte kind;

    public final Object target;

    public final Object payload;

    public ActionTask(Object target, Object payload, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        int index = 0;
        // The page the settings screen returns to after kinds 5 and 6 save a choice.
        SettingsPage page = SettingsPage.APPS;
        Unit done = Unit.INSTANCE;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ResultOwner owner = (ResultOwner) target;
                ResultEntry entry = (ResultEntry) payload;
                owner.handler.remove(entry);
                return done;
            case 1:
                AssistantMascotController controller = (AssistantMascotController) target;
                MascotState state = (MascotState) payload;
                controller.listener.invoke(state);
                return done;
            case 2:
                ((ActionFunction) target).invoke(((PendingValue) payload).value);
                return done;
            case 3:
                PanelDialogState panelDialog = (PanelDialogState) target;
                LaunchableApp launchable = (LaunchableApp) payload;
                // The dialog is dismissed before the chosen app is reported, so the callback runs
                // with the dialog already closed.
                panelDialog.dialog.dismiss();
                panelDialog.onAppSelected.invoke(launchable);
                return done;
            case 4:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Destination role = (Destination) payload;
                // Picking the role already shown does nothing. A new role reloads its saved
                // package into pendingApp before the page is redrawn.
                if (settingsActivity.pickerRole != role) {
                    settingsActivity.pickerRole = role;
                    settingsActivity.pendingApp = settingsActivity.getSavedAppPackage(role);
                    SettingsActivity.renderPage(settingsActivity, false, 3);
                }
                return done;
            case 5: {
                SettingsActivity settings = (SettingsActivity) target;
                ArrayList apps = (ArrayList) payload;
                String pendingApp = settings.pendingApp;
                // Kind 5 saves pendingApp for the current role only if some app in the list has
                // exactly that package name. With no pending app, an empty list or no match,
                // nothing changes, and the first match ends the search.
                if (pendingApp != null && !apps.isEmpty()) {
                    int count = apps.size();
                    while (index < count) {
                        if (CoroutineUtils.areEqual(((LaunchableApp) apps.get(index)).packageName, pendingApp)) {
                            DashboardDependencies dashboard = settings.dashboard;
                            if (dashboard == null) {
                                // An unset dashboard aborts the task with an exception instead of
                                // saving; the throw after the call guarantees the branch never
                                // continues.
                                CoroutineUtils.throwUninitialized("dashboard");
                                throw null;
                            }
                            AppFilter slots = dashboard.updateConfiguration;
                            Destination pickerRole = settings.pickerRole;
                            // getClass() throws NullPointerException here if no picker role is
                            // set, before anything is written.
                            pickerRole.getClass();
                            slots.repository.setDestinationApp(pickerRole, pendingApp);
                            settings.selectedPage = page;
                            SettingsActivity.renderPage(settings, true, 2);
                            return done;
                        }
                        ++index;
                    }
                }
                return done;
            }
            case 6: {
                SettingsActivity settings = (SettingsActivity) target;
                TypedHolder selection = (TypedHolder) payload;
                Set specialSlotIds = SettingsActivity.specialSlotIds;
                // Kind 6 reloads installedApps from the app component's cache and then filters the
                // edited quick-app list against the trimmed package names of those installed apps.
                List installed = settings.installedApps =
                        AppUtils.getAppComponent(settings).apps().repository.source.cache.getAll();
                DashboardDependencies dashboard = settings.dashboard;
                if (dashboard == null) {
                    CoroutineUtils.throwUninitialized("dashboard");
                    throw null;
                }
                AppFilter slots = dashboard.updateConfiguration;
                // The LinkedHashSet drops duplicate package names while keeping their order.
                // Trimming happens afterwards, so two names that differ only in surrounding spaces
                // both survive into trimmed until toSet merges them.
                LinkedHashSet packageNames = new LinkedHashSet<>();
                for (LaunchableApp app : (Iterable<LaunchableApp>) installed) {
                    packageNames.add(app.packageName);
                }
                ArrayList current = (ArrayList) selection.second;
                ArrayList trimmed = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(packageNames));
                Iterator iterator = packageNames.iterator();
                while (iterator.hasNext()) {
                    trimmed.add(StringUtils.trim((String) iterator.next()).toString());
                }
                ArrayList quickApps = FloatMath.filterBy(current, CollectionsKt.toSet(trimmed));
                slots.repository.setQuickApps(quickApps);
                // Clearing quickAppsEditor ends the edit before the screen returns to page.
                settings.quickAppsEditor = null;
                settings.selectedPage = page;
                SettingsActivity.renderPage(settings, true, 2);
                return done;
            }
            case 7:
                Context context = (SettingsActivity) target;
                AppLanguage language = (AppLanguage) payload;
                Set specialSlots = SettingsActivity.specialSlotIds;
                // Kind 7 writes only when the language changes. commit() is synchronous, and the
                // language is applied only once it is stored, so a failed write keeps the current
                // language and logs an error.
                if (TaskQueue.getLanguage(context) != language) {
                    language.getClass();
                    if (!context.getSharedPreferences("aldenia_language", 0)
                            .edit()
                            .putString("language", language.code)
                            .commit()) {
                        Log.e("ALDENIA.Language", "Unable to persist display language");
                    } else {
                        TaskQueue.applyLanguage(context, language);
                    }
                }
                return done;
            default:
                SettingsActivity activity = (SettingsActivity) target;
                ColorPickerView colorPicker = (ColorPickerView) payload;
                Set value = SettingsActivity.specialSlotIds;
                // In the default kind, a picker that is the controller's active view is dismissed
                // through the controller. Any other picker is only detached from its parent, and
                // only when that parent is a ViewGroup. In both cases the controller's callback is
                // then cleared.
                if (activity.getColorModeController().activeView == colorPicker) {
                    activity.getColorModeController().dismiss();
                } else {
                    ViewParent colorParent = colorPicker.getParent();
                    ViewGroup viewGroup = colorParent instanceof ViewGroup
                            ? (ViewGroup) colorParent
                            : null;
                    if (viewGroup != null) {
                        viewGroup.removeView(colorPicker);
                    }
                }

                activity.getColorModeController().callback = null;
                return done;
        }
    }
}
