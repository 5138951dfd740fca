/*
 * Runs AutostartBootReceiver and AldeniaPackageReplacedReceiver directly on Robolectric's
 * application and checks, through the shadow application's record of started activities, whether
 * MainActivity was launched. The boot tests first set or remove the autostart_enabled flag that
 * the receiver reads from dashboard_configuration.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.aldenia.platform.android.home.AutostartBootReceiver;
import com.aldenia.presentation.ota.AldeniaPackageReplacedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two receivers that start the home screen: after boot (unless autostart is off) and after
 * the app was updated.
 */
@RunWith(RobolectricTestRunner.class)
public class StartReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null argument removes the key, so the receiver sees the flag unset rather than false. The
     * change is written with commit, which is synchronous, so it is in place before onReceive
     * runs.
     */
    private void setAutostart(Boolean enabled) {
        android.content.SharedPreferences.Editor editor =
                app.getSharedPreferences("dashboard_configuration", Context.MODE_PRIVATE).edit();
        if (enabled == null) {
            editor.remove("autostart_enabled");
        } else {
            editor.putBoolean("autostart_enabled", enabled);
        }
        editor.commit();
    }

    @Test
    public void bootStartsHomeWhenAutostartIsUnset() {
        // With the key missing, the receiver is expected to behave as if autostart were on.
        setAutostart(null);
        new AutostartBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts the activity from the Application context, not from an Activity, so
        // the intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void bootStartsHomeWhenAutostartIsOn() {
        setAutostart(true);
        new AutostartBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bootDoesNothingWhenAutostartIsOff() {
        setAutostart(false);
        new AutostartBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedActivity returns null when no activity start was recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootReceiverIgnoresOtherActions() {
        setAutostart(true);
        // Autostart is on here, so a null result can only come from the receiver's action check.
        new AutostartBootReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void packageReplacedStartsHome() {
        new AldeniaPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The update receiver marks its intent with the home category, unlike the boot test's
        // checks.
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void packageReplacedReceiverIgnoresOtherActions() {
        new AldeniaPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
