package unnamed;

import android.telephony.TelephonyDisplayInfo;

/**
 * The last telephony display info reported (network type and its override, such as 5G NSA), read
 * by the status bar's mobile indicator.
 */
public final class TelephonyDisplayMonitor {
    public TelephonyDisplayInfo displayInfo;
}
