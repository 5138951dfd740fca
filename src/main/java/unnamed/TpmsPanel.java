package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenia.MainActivity;
import com.aldenia.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The views of the TPMS panel: its root, header and status texts, and one value text per tyre
 * (valueViews, keyed by TirePosition), with the units readings are shown in. On a TPMS theme
 * MainActivity places it in the home screen; it follows the receiver's UiState (the container's
 * UsbSerialController, through BackgroundTaskContinuation kind 14 and SerialSensorSessionCoroutine
 * kind 6) until job is cancelled.
 */
public final class TpmsPanel extends UiStateHolder implements DeviceEventSink {
    public final View root;
    public final TextView headerView;
    public final TextView statusView;
    public final Map valueViews;
    public final String pressureUnit;
    public final String temperatureUnit;
    public LaunchedJob job;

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

    /**
     * The panel in the home screen's column, below the quick-app row, when the active theme is a TPMS
     * one (variant "standard" or "system" with the matching aldenia.triple-panel.tpms id), else null.
     */
    public static TpmsPanel attach(MainActivity activity) {
        ThemeProfile active = activity.container().preferences.store.data.getValue().active;
        if (active == null || !("standard".equals(active.variant) || "system".equals(active.variant))
                || !("aldenia.triple-panel.tpms." + active.variant).equals(active.packageName)) {
            return null;
        }
        ViewGroup column = (ViewGroup) activity.home.quickAppsContainer.getParent().getParent();
        View root = LayoutInflater.from(activity).inflate(R.layout.view_tpms_panel, column, false);
        Map<TirePosition, TextView> values = new EnumMap<>(TirePosition.class);
        values.put(TirePosition.FRONT_RIGHT, root.findViewById(R.id.tpmsFrontRight));
        values.put(TirePosition.FRONT_LEFT, root.findViewById(R.id.tpmsFrontLeft));
        values.put(TirePosition.REAR_RIGHT, root.findViewById(R.id.tpmsRearRight));
        values.put(TirePosition.REAR_LEFT, root.findViewById(R.id.tpmsRearLeft));
        TpmsPanel panel = new TpmsPanel(root, root.findViewById(R.id.tpmsHeader), root.findViewById(R.id.tpmsStatus),
                values, "bar", "\u00b0C");
        // Wide enough for any reading and status (ActionTask2 kind 4), so the panel never resizes.
        int width = (Integer) new ActionTask2(0, panel, TpmsPanel.class, "measureWidth", "measureWidth()I", 0, (byte) 4).a();
        root.setMinimumWidth(width);
        // In the column, below the quick-app row: the column lays it out, so it covers none of home's controls.
        column.addView(root, column.indexOfChild((View) activity.home.quickAppsContainer.getParent()) + 1);
        UsbSerialController controller = activity.container().tpms;
        panel.onStateChanged(controller.state.getValue());
        panel.job = CoroutineUtils.launch(LifecycleScopes.lifecycleScope(activity), null, null,
                new BackgroundTaskContinuation(new SettingsRepository(controller), panel, null, (byte) 14), 3);
        return panel;
    }

    /** Each state of the receiver (BackgroundTaskContinuation kind 14) is published to this holder. */
    @Override
    public void onDeviceEvent(Object event) {
        new SerialSensorSessionCoroutine(this, null, (byte) 6).invoke(event, null);
    }

    /**
     * Offline unless connected; otherwise "stop safely" when a tyre reports a pressure or
     * temperature alarm, "check" for a sensor fault or low battery, else normal. Each tyre shows its
     * last valid pressure and temperature and the flags of its latest reading.
     */
    @Override
    public void onStateChanged(UiState state) {
        int status = state.status == Connected.INSTANCE ? R.string.tpms_status_normal : R.string.tpms_status_offline;
        for (TirePosition position : TirePosition.values()) {
            SensorEntry entry = state.entries.get(SensorModel.valueOf(position.name()));
            SensorReading latest = entry == null ? null : entry.reading;
            SensorReading shown = entry == null ? null : entry.fallback;
            Set<SensorFlag> flags = latest == null ? java.util.Collections.emptySet() : latest.flags;
            String label = root.getContext().getString(position == TirePosition.FRONT_RIGHT ? R.string.tpms_front_right
                    : position == TirePosition.FRONT_LEFT ? R.string.tpms_front_left
                    : position == TirePosition.REAR_RIGHT ? R.string.tpms_rear_right : R.string.tpms_rear_left);
            CharSequence text = shown == null ? label + "\n" + root.getContext().getString(R.string.tpms_no_reading)
                    : buildTireText(this, label, String.format(Locale.ROOT, "%.2f", shown.pressure / 100000.0),
                            shown.temperature + temperatureUnit, pressureUnit, temperatureUnit, 16);
            ArrayList<String> names = new ArrayList<>();
            for (SensorFlag flag : flags) {
                names.add(root.getContext().getString(flagText(flag)));
                if (status != R.string.tpms_status_offline && status != R.string.tpms_status_stop_safely) {
                    status = flag == SensorFlag.HIGH_TEMPERATURE || flag == SensorFlag.LOW_PRESSURE
                            || flag == SensorFlag.HIGH_PRESSURE ? R.string.tpms_status_stop_safely : R.string.tpms_status_check;
                }
            }
            ((TextView) valueViews.get(position)).setText(names.isEmpty() ? text : text + "\n" + String.join(", ", names));
        }
        statusView.setText(status);
    }

    private static int flagText(SensorFlag flag) {
        switch (flag) {
            case HIGH_TEMPERATURE: return R.string.tpms_flag_high_temperature;
            case LOW_PRESSURE: return R.string.tpms_flag_low_pressure;
            case HIGH_PRESSURE: return R.string.tpms_flag_high_pressure;
            case LOW_BATTERY: return R.string.tpms_flag_low_battery;
            default: return R.string.tpms_flag_sensor_invalid;
        }
    }
}
