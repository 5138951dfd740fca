package com.aldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStandIn;

/**
 * Starts the app under Robolectric as Android does: the launcher activity resolved from the
 * manifest, created, resumed and drawn; prints the texts on screen, writes screen.png, then taps the
 * settings button and shows the activity it starts (screen2.png). Not a test: run its main()
 * (`mvn -q test-compile exec:java@start`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class AppHost {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // `-Dapp.run=tpms`: the TPMS run (TpmsRun) instead.
        Result result = new JUnitCore().run("tpms".equals(System.getProperty("app.run")) ? TpmsRun.class : AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void host() throws Exception {
        // The host's AndroidKeyStore (Robolectric has none), so the account session can be stored.
        TestKeyStore.install();
        trustMediaSearch();
        // No platform credential service, so androidx.credentials takes the manifest's provider
        // (Google sign-in's stand-in, stubs/googlesignin).
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability("credential", false);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The car's position (-Dhost.location=lat,lon; Ha Noi, beside the stand-in's sample station, by
        // default): the location permission is given and the GPS's last fix is there.
        String[] position = System.getProperty("host.location", "21.03,105.85").split(",");
        HomeLiveTest.locateAt(Double.parseDouble(position[0].trim()), Double.parseDouble(position[1].trim()));
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launch intent: " + start);
        ActivityController<? extends Activity> home = show(start, "screen.png");

        int settingsId = app.getResources().getIdentifier("settingsButton", "id", app.getPackageName());
        View settings = settingsId == 0 ? null : home.get().findViewById(settingsId);
        if (settings == null) {
            System.out.println("no settings button on the home screen");
            home.close();
            return;
        }
        settings.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("started by the settings button: " + next);
        if (next != null) {
            home.pause();
            ActivityController<? extends Activity> second = show(next, "screen2.png");
            home.stop();
            System.out.println("states: home=" + state(home) + " next=" + state(second));
            second.close();
        }
        home.close();
    }

    /**
     * The device trusts the backend stand-in's media search certificate (its key store, stubs/backend/sample), as
     * a CA the user installed: the app's https client checks the server against the host's trust store.
     */
    static void trustMediaSearch() {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/sample/" + BackendStandIn.MEDIA_SEARCH_KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    static ActivityController<? extends Activity> show(Intent intent, String png) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        View decor = controller.get().getWindow().getDecorView();
        // The home screen's weather refresh (its request runs on its own thread) ends first.
        for (int i = 0; i < 100 && controller.get() instanceof MainActivity && ((MainActivity) controller.get()).touchState.inProgress; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        drawFrame(decor);
        System.out.println("== " + cls.getSimpleName() + " " + state(controller) + ", window " + decor.getWidth() + "x" + decor.getHeight());
        printTexts(decor, "  ");
        screenshot(decor, png);
        return controller;
    }

    /** Writes what the window shows to png. */
    static void screenshot(View decor, String png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ImageIO.write(image, "png", new File(png));
        System.out.println("wrote " + new File(png).getAbsolutePath() + ": "
                + Arrays.stream(pixels).distinct().count() + " distinct colours");
    }

    /**
     * A frame as the window draws it: Robolectric's looper never runs ViewRootImpl's draw, so its
     * draw listeners are dispatched here and what they post runs, before the screenshot is taken.
     */
    static void drawFrame(View decor) {
        decor.getViewTreeObserver().dispatchOnDraw();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object state(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        return activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : "?";
    }

    static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (s != null && s.length() > 0) {
                String id = view.getId() > 0 ? idName(view) : "";
                System.out.println(indent + view.getClass().getSimpleName() + id + ": " + s);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    static String idName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
