package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * The views of the TPMS panel: its root, header and status texts, and one value text per tyre
 * (valueViews, keyed by TirePosition), with the units readings are shown in.
 */
public final class TpmsPanel {
    public final View root;
    public final TextView headerView;
    public final TextView statusView;
    public final Map valueViews;
    public final String pressureUnit;
    public final String temperatureUnit;

    public TpmsPanel(View root, TextView headerView, TextView statusView, Map valueViews, String pressureUnit,
            String temperatureUnit) {
        this.root = root;
        this.headerView = headerView;
        this.statusView = statusView;
        this.valueViews = valueViews;
        this.pressureUnit = pressureUnit;
        this.temperatureUnit = temperatureUnit;
    }

    public final int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                this.root.getResources().getDisplayMetrics());
    }

    /**
     * One tyre's text: its label, then pressure and temperature with their units on the next line,
     * for example "Front left\n2.30 bar · 31°C". The mask is the Kotlin default-argument mask of
     * the original and is not used.
     */
    public static CharSequence buildTireText(TpmsPanel panel, String label, String pressure, String temperature,
            String pressureUnit, String temperatureUnit, int mask) {
        return label + "\n" + pressure + " " + pressureUnit + " \u00b7 " + temperature;
    }
}
