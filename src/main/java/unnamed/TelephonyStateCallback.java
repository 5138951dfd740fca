/*
 * Telephony callback that turns service-state, signal-strength, display-info and mobile-data
 * changes into a single notifyChanged call on the listener. Only display info is kept: it is
 * written into the shared monitor before notifying, so the listener already sees the new value.
 */
package unnamed;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class TelephonyStateCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener, TelephonyCallback.SignalStrengthsListener, TelephonyCallback.DisplayInfoListener, TelephonyCallback.UserMobileDataStateListener {
    public final ActionCallback listener;
    public final TelephonyDisplayMonitor telephonyState;

    public TelephonyStateCallback(ActionCallback state,
                                  TelephonyDisplayMonitor holder) {
        super();
        this.listener = state;
        this.telephonyState = holder;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // getClass() throws NullPointerException for a null argument, before any state is written
        // or the listener is notified.
        telephonyDisplayInfo.getClass();
        telephonyState.displayInfo = telephonyDisplayInfo;
        listener.notifyChanged();
    }

    public final void onServiceStateChanged(ServiceState serviceState) {
        serviceState.getClass();
        listener.notifyChanged();
    }

    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        signalStrength.getClass();
        listener.notifyChanged();
    }

    /**
     * The new data-enabled flag is not stored, so the listener learns only that something changed.
     */
    public final void onUserMobileDataStateChanged(boolean z) {
        listener.notifyChanged();
    }
}
