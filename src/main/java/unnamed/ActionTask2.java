/*
 * Runs one of several unrelated actions on the receiver object held by the Kotlin
 * function-reference base class, chosen by the byte classId fixed at construction. Cases 0, 1 and
 * 3 return values read from the receiver. Case 2 turns a mascot tap into a session stop, a session
 * start or a microphone permission request. Case 4 returns an Integer minimum width for a
 * tire-pressure panel. The other cases refresh the main screen or settings pages, or open overlay
 * permission settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.aldenia.MainActivity;
import com.aldenia.R;
import com.aldenia.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Runs one of several unrelated actions chosen by classId, casting d to the type each case
 * expects. Cases with no result return kotlin.Unit.INSTANCE.
 */
public final class ActionTask2 extends kotlin.jvm.internal.FunctionReferenceImpl implements ActionCallback {
    /**
     * Values 0 to 13 pick their own case in a(); any other value runs the default SettingsActivity
     * branch.
     */
    public final byte classId;

    /**
     * The first six arguments go unchanged to the FunctionReferenceImpl constructor; only the last
     * one, i3, is kept here as classId.
     */
    public ActionTask2(int i, Object obj, Class cls, String str, String str2, int i2, byte i3) {
        super(i, obj, cls, str, str2, i2);
        this.classId = i3;
    }

    /**
     * Each case casts this.receiver to the type it needs, so the receiver passed at construction
     * must match the classId, or the cast throws ClassCastException.
     */
    @Override
    public final Object a() {
        Object loadLabel;
        switch (this.classId) {
            case 0:
                // Returns the stored value as it is; nothing is recomputed.
                return ((OtaUpdateChecker) this.receiver).stateCache.value;
            case 1:
                return ((OtaUpdateChecker) this.receiver).cachedResult;
            case 2:
                AssistantMascotController assistantMascotController = (AssistantMascotController) this.receiver;
                AppBridge appBridge = assistantMascotController.sessionSource;
                // The log is tagged with sessionGeneration + 1, the generation a new session would
                // get, but the counter itself is not changed here.
                assistantMascotController.logEvent(assistantMascotController.sessionGeneration + 1, "mascot_activated", Strings.concat("pending=", assistantMascotController.mascotState.name()));
                MascotState pendingState = assistantMascotController.mascotState;
                // Any state other than NONE means an earlier activation has not settled, so the
                // tap is only logged; Locale.ROOT keeps the reason independent of the device
                // locale, e.g. PERMISSION gives "reason=pending_permission".
                if (pendingState != MascotState.NONE) {
                    long j = assistantMascotController.sessionGeneration;
                    String lowerCase = pendingState.name().toLowerCase(Locale.ROOT);
                    assistantMascotController.logEvent(j, "activation_ignored", "reason=pending_".concat(lowerCase));
                } else {
                    LuvoxSessionController sessionController = (LuvoxSessionController) ((DestinationRouter) appBridge.secondary).sessionHolder.controller;
                    boolean sessionActive;
                    // The active session is read under the controller's lock, so the check sees a
                    // consistent value. A session counts from its start (its callback is set while
                    // the credential is fetched) until it ends.
                    synchronized (sessionController.lock) {
                        sessionActive = sessionController.callback != null;
                    }
                    // While a session starts or runs, a tap ends it instead of starting another.
                    if (sessionActive) {
                        assistantMascotController.logEvent(assistantMascotController.sessionGeneration, "active_session_stop_requested", "reason=mascot_tap");
                        assistantMascotController.endSession("mascot_tap");
                    } else {
                        // A null id means no account is available, and the else branch logs
                        // activation_rejected under the unchanged generation.
                        Long lCurrentSessionId = appBridge.currentSessionId();
                        long j2 = assistantMascotController.sessionGeneration;
                        if (lCurrentSessionId != null) {
                            // The generation is advanced first, e.g. from 4 to 5, and that new
                            // value tags every later log, the permission request and the session
                            // start for this tap.
                            long j3 = j2 + 1;
                            assistantMascotController.sessionGeneration = j3;
                            assistantMascotController.startElapsedMs = SystemClock.elapsedRealtime();
                            assistantMascotController.logEvent(assistantMascotController.sessionGeneration, "connection_flow_started", "");
                            // The account seen now is recorded so that the second read below can
                            // detect a change before the microphone is requested.
                            assistantMascotController.expectedAccountId = lCurrentSessionId;
                            long j4 = assistantMascotController.sessionGeneration;
                            // If the generation is no longer current, the flow is abandoned and
                            // the session state reset before any permission work.
                            if (!assistantMascotController.isSessionCurrent(j4)) {
                                assistantMascotController.logEvent(j4, "microphone_request_aborted", "reason=request_invalid_or_access_lost");
                                assistantMascotController.resetSession();
                            } else {
                                // The account id is read again and must equal expectedAccountId; a
                                // null or different id aborts with the same reason and resets.
                                Long lCurrentSessionId2 = assistantMascotController.sessionSource.currentSessionId();
                                if (lCurrentSessionId2 == null) {
                                    assistantMascotController.logEvent(j4, "microphone_request_aborted", "reason=request_invalid_or_access_lost");
                                    assistantMascotController.resetSession();
                                } else {
                                    long jLongValue = lCurrentSessionId2.longValue();
                                    Long l = assistantMascotController.expectedAccountId;
                                    if (l == null || jLongValue != l.longValue()) {
                                        assistantMascotController.logEvent(j4, "microphone_request_aborted", "reason=request_invalid_or_access_lost");
                                        assistantMascotController.resetSession();
                                    } else {
                                        // Setting PERMISSION before the check makes any further
                                        // tap hit the pending branch above until the state returns
                                        // to NONE.
                                        assistantMascotController.mascotState = MascotState.PERMISSION;
                                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so
                                        // an already granted microphone starts the session at once
                                        // with generation j4.
                                        if (ContextCompat.checkSelfPermission(assistantMascotController.activity, "android.permission.RECORD_AUDIO") == 0) {
                                            assistantMascotController.logEvent(j4, "microphone_permission", "result=already_granted");
                                            assistantMascotController.startSession(j4);
                                        } else {
                                            DispatchHolder dispatchHolder = assistantMascotController.dragHelper;
                                            // dragHelper.delegate holds the generation of an
                                            // outstanding permission request; a non-null value or
                                            // a generation of zero or less blocks a second launch
                                            // and resets instead.
                                            if (j4 <= 0 || ((Long) dispatchHolder.delegate) != null) {
                                                assistantMascotController.logEvent(j4, "microphone_permission_request_blocked", "reason=stale_callback_pending");
                                                assistantMascotController.resetSession();
                                            } else {
                                                // The generation is stored before launching, so the
                                                // check above blocks another launch while this value
                                                // remains set.
                                                dispatchHolder.delegate = Long.valueOf(j4);
                                                assistantMascotController.logEvent(j4, "microphone_permission_request", "result=launched");
                                                // Records in SharedPreferences that the microphone
                                                // was requested; apply() writes asynchronously
                                                // without blocking this call.
                                                assistantMascotController.prefs.edit().putBoolean("microphone_requested", true).apply();
                                                assistantMascotController.lifecycleHandle.launch("android.permission.RECORD_AUDIO");
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            assistantMascotController.logEvent(j2, "activation_rejected", "reason=account_unavailable");
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                return ((AccountSessionManager) this.receiver).currentSession2();
            case 4:
                // The result is the panel's root left and right padding plus the larger of the two
                // tire columns with a gap, or the header text plus the widest status label.
                TpmsPanel panel = (TpmsPanel) this.receiver;
                TextView textView = panel.headerView;
                TextView textView2 = panel.statusView;
                View view = panel.root;
                // The first value view's paint and padding stand in for every tire cell;
                // CollectionsKt.first throws if valueViews is empty.
                TextView textView3 = (TextView) CollectionsKt.first(panel.valueViews.values());
                EnumEntries entries = TirePosition.entries;
                // The list is pre-sized to the number of TirePosition entries, with one label per
                // position.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(entries));
                ReadOnlyIterator entryIterator = new ReadOnlyIterator(entries);
                while (entryIterator.hasNext()) {
                    // Tire positions map to labels by ordinal. Any ordinal beyond 3 calls Failures.noWhenBranchMatched()
                    // and returns null.
                    int i = ((TirePosition) entryIterator.next()).ordinal();
                    Context context = view.getContext();
                    if (i == 0) {
                        i = R.string.tpms_front_right;
                    } else if (i == 1) {
                        i = R.string.tpms_front_left;
                    } else if (i == 2) {
                        i = R.string.tpms_rear_right;
                    } else {
                        if (i != 3) {
                            Failures.noWhenBranchMatched();
                            return null;
                        }
                        i = R.string.tpms_rear_left;
                    }
                    arrayList.add(context.getString(i));
                }
                // An empty label list calls Errors.noSuchElement() and returns null, so no width
                // is produced.
                Iterator it = arrayList.iterator();
                if (!it.hasNext()) {
                    Errors.noSuchElement();
                    return null;
                }
                Object next = it.next();
                // Each label is measured with the fixed sample readings "10.00" and "100°C", so
                // the width does not depend on live data; Math.ceil rounds fractional pixels up,
                // e.g. 87.3 becomes 88.
                int iCeil = (int) Math.ceil(Layout.getDesiredWidth(TpmsPanel.buildTireText(panel, (String) next, "10.00", "100°C", panel.pressureUnit, panel.temperatureUnit, 16), textView3.getPaint()));
                while (it.hasNext()) {
                    Object next2 = it.next();
                    int iCeil2 = (int) Math.ceil(Layout.getDesiredWidth(TpmsPanel.buildTireText(panel, (String) next2, "10.00", "100°C", panel.pressureUnit, panel.temperatureUnit, 16), textView3.getPaint()));
                    if (iCeil < iCeil2) {
                        iCeil = iCeil2;
                    }
                }
                // One column is the widest measured tire text plus the value view's left and right
                // padding.
                int paddingLeft = iCeil + textView3.getPaddingLeft() + textView3.getPaddingRight();
                int iC = panel.dp(6);
                // Two columns side by side plus the panel.dp(6) value, e.g. column 100 and iC 12
                // give 212.
                int i2 = (paddingLeft * 2) + iC;
                // The four status strings are measured with the status view's paint, and the
                // widest is kept the same way as the tire texts.
                Iterator it2 = ArraysKt.asIterable(new Integer[]{Integer.valueOf(R.string.tpms_status_stop_safely), Integer.valueOf(R.string.tpms_status_check), Integer.valueOf(R.string.tpms_status_normal), Integer.valueOf(R.string.tpms_status_offline)}).iterator();
                if (!it2.hasNext()) {
                    Errors.noSuchElement();
                    return null;
                }
                int iIntValue = ((Number) it2.next()).intValue();
                int iCeil3 = (int) Math.ceil(Layout.getDesiredWidth(view.getContext().getString(iIntValue), textView2.getPaint()));
                while (it2.hasNext()) {
                    int iIntValue2 = ((Number) it2.next()).intValue();
                    int iCeil4 = (int) Math.ceil(Layout.getDesiredWidth(view.getContext().getString(iIntValue2), textView2.getPaint()));
                    if (iCeil3 < iCeil4) {
                        iCeil3 = iCeil4;
                    }
                }
                int paddingLeft2 = iCeil3 + textView2.getPaddingLeft() + textView2.getPaddingRight();
                // Example: i2 212, header text 150 and status column 80 give max(212, 230) = 230,
                // and root padding of 8 on each side returns 246 as a boxed Integer.
                return view.getPaddingRight() + view.getPaddingLeft() + Math.max(i2, ((int) Math.ceil(Layout.getDesiredWidth(textView.getText(), textView.getPaint()))) + paddingLeft2);
            case 5:
                MainActivity mainActivity = (MainActivity) this.receiver;
                int i3 = MainActivity.ZERO_INDEX;
                ((SerialOwner) mainActivity.lazyHomeState.getValue()).invalidate();
                // The home state is invalidated before the weather request, so that request runs
                // against invalidated state.
                mainActivity.requestWeatherUpdate();
                return kotlin.Unit.INSTANCE;
            case 6:
                MainActivity mainActivity2 = (MainActivity) this.receiver;
                int i4 = MainActivity.ZERO_INDEX;
                mainActivity2.updateStatusBar();
                return kotlin.Unit.INSTANCE;
            case 7:
                MainActivity mainActivity3 = (MainActivity) this.receiver;
                int i5 = MainActivity.ZERO_INDEX;
                mainActivity3.updateStatusBar();
                return kotlin.Unit.INSTANCE;
            case 8:
                MainActivity mainActivity4 = (MainActivity) this.receiver;
                int i6 = MainActivity.ZERO_INDEX;
                mainActivity4.updateStatusBar();
                return kotlin.Unit.INSTANCE;
            case 9:
                ((androidx.activity.ComponentDialog) this.receiver).onBackPressed();
                return kotlin.Unit.INSTANCE;
            case 10:
                ((androidx.activity.ComponentDialog) this.receiver).onBackPressed();
                return kotlin.Unit.INSTANCE;
            case 11:
                SettingsActivity settingsActivity3 = (SettingsActivity) this.receiver;
                // The quick-apps editor reference is cleared before the page changes, then the
                // page is rendered again.
                settingsActivity3.quickAppsEditor = null;
                settingsActivity3.selectedPage = SettingsPage.QUICK_APPS;
                SettingsActivity.renderPage$default(settingsActivity3, true, 2);
                return kotlin.Unit.INSTANCE;
            case 12:
                SettingsActivity settingsActivity = (SettingsActivity) this.receiver;
                // When overlay permission is already granted, nothing is opened and Unit is
                // returned.
                boolean zCanDrawOverlays = Settings.canDrawOverlays(settingsActivity);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                if (!zCanDrawOverlays) {
                    // The "package:" URI asks the settings screen to show this app's own overlay
                    // entry.
                    Uri uri = Uri.parse("package:" + settingsActivity.getPackageName());
                    try {
                        settingsActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
                        loadLabel = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        // A failure is kept as a Failure wrapping the throwable rather than
                        // propagating, so the fallback below can run.
                        loadLabel = new Failure(th);
                    }
                    // Fall back to the generic overlay settings screen when the package-specific one fails
                    if (ResultBox.exceptionOrNull(loadLabel) != null) {
                        try {
                            settingsActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                            loadLabel = kotlin.Unit.INSTANCE;
                        } catch (Throwable th2) {
                            loadLabel = new Failure(th2);
                        }
                    }
                    // The toast appears only when both the package-specific and the generic
                    // settings intents have failed.
                    if (ResultBox.exceptionOrNull(loadLabel) != null) {
                        Toast.makeText(settingsActivity, R.string.overlay_permission_open_failed, Toast.LENGTH_LONG).show();
                    }
                }
                // Unit is returned whether the screen opened, failed or was never needed.
                return unit;
            case 13:
                SettingsActivity settingsActivity4 = (SettingsActivity) this.receiver;
                // As in case 11, the editor is cleared first, but this case selects the APPS page.
                settingsActivity4.quickAppsEditor = null;
                settingsActivity4.selectedPage = SettingsPage.APPS;
                SettingsActivity.renderPage$default(settingsActivity4, true, 2);
                return kotlin.Unit.INSTANCE;
            default:
                SettingsActivity settingsActivity2 = (SettingsActivity) this.receiver;
                // -1 is Activity.RESULT_OK, so a caller waiting for authentication gets a success
                // result and the activity closes instead of re-rendering.
                if (settingsActivity2.returnResultOnAuth) {
                    settingsActivity2.setResult(-1);
                    settingsActivity2.finish();
                    return kotlin.Unit.INSTANCE;
                }
                SettingsActivity.renderPage$default(settingsActivity2, true, 2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
