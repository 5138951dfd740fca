/*
 * Robolectric tests of the over-the-air update flow, on the settings update page and in
 * OtaUpdateManager. Each check test copies an update APK and its JSON side file into a temporary
 * data/ota folder and serves it with BackendStandIn on port 8080. It then opens settings with the
 * OPEN_UPDATES action and pumps the main looper until the check ends. Download tests then drive
 * DownloadManager's shadow through progress, a finished file and a success status. Signature
 * checks rest on the shadowed APK signature verifier and on signInstalledAs setting the installed
 * signer before verifying, and the backend is stopped after each test.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningDetails;
import android.content.pm.parsing.result.ParseInput;
import android.content.pm.parsing.result.ParseResult;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenia.platform.android.ota.OtaInstallStatusReceiver;
import com.aldenia.presentation.ota.AldeniaPackageReplacedReceiver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import unnamed.Failure;
import unnamed.OtaRequest;
import unnamed.OtaUpdateManager;

/**
 * The UPDATE page's jobs: check, download, verify, install, forced update, and the install status.
 * The update APKs in src/test/resources/ota are the smallest update of this app: aapt-built from a
 * manifest (package com.aldenia, versionCode 2, versionName 1.1.0, meta-data com.aldenia.OTA_EDITION
 * "system" or "vehicle") and v1-signed by jarsigner with a throwaway key; the installed app is given
 * that signer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtaUpdateTest.ShadowApkSignatureVerifier.class)
public class OtaUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Set only by checkWith and stopped after each test; tests that never run a check leave it
     * null.
     */
    private BackendStandIn backend;

    /**
     * Stands in for the host's APK signature reader: the platform parser runs under Robolectric,
     * but its JAR-signature reader needs native zip code that the host lacks. This reads and
     * checks the v1 signature with the JDK's JarFile and hands the parser the signer.
     */
    @Implements(className = "android.util.apk.ApkSignatureVerifier", isInAndroidSdk = false)
    public static class ShadowApkSignatureVerifier {
        @Implementation
        protected static ParseResult<SigningDetails> verifySignatures(ParseInput input, String apkPath,
                int minSignatureSchemeVersion, boolean verifyFull) {
            // Holds the certificates of the first checked entry; every later entry must carry an
            // equal array.
            Certificate[] signer = null;
            // Opening with verify set to true makes JarFile check each entry's digest against the
            // signed manifest while the entry is read.
            try (JarFile jar = new JarFile(apkPath, true)) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    // META-INF entries hold the signature files themselves and directories carry
                    // no data, so neither is checked.
                    if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    try (InputStream in = jar.getInputStream(entry)) {
                        in.readAllBytes(); // a changed entry throws SecurityException here
                    }
                    // JarEntry.getCertificates is only filled once the entry's data has been read
                    // to the end, which is why the read comes first. A null array means the entry
                    // is unsigned.
                    if (entry.getCertificates() == null || signer != null && !Arrays.equals(signer, entry.getCertificates())) {
                        throw new SecurityException("Entry not signed by the APK's signer: " + entry.getName());
                    }
                    signer = entry.getCertificates();
                }
                // Only the first certificate of the chain becomes the signer. With no entry
                // outside META-INF, signer stays null and signer[0] throws, which the catch below
                // turns into a parse error.
                return input.success(new SigningDetails(new Signature[] {new Signature(signer[0].getEncoded())},
                        SigningDetails.SignatureSchemeVersion.JAR));
            } catch (Exception e) {
                // Any failure, whether I/O, a changed entry or a mixed or missing signer, is
                // returned as the parser's no-certificates error instead of escaping as an
                // exception.
                return input.error(PackageManager.INSTALL_PARSE_FAILED_NO_CERTIFICATES, "No certificates: " + e, e);
            }
        }
    }

    /**
     * Copies the named resource from /ota/ into the temporary folder, replacing an earlier copy,
     * so a test may change or delete the file freely.
     */
    private File apk(String name) throws Exception {
        File file = new File(temp.getRoot(), name);
        try (InputStream in = getClass().getResourceAsStream("/ota/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The installed app is signed as the given APK (or by another key when null). */
    private void signInstalledAs(File apk) {
        PackageManager pm = app.getPackageManager();
        // Writes the signatures into the shadow's stored package info for this app. With an APK,
        // they come from parsing that archive through the shadowed verifier, so they equal its
        // signer; with null, a different signature is set.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = apk == null
                ? new Signature[] {new Signature("0badc0de")}
                : pm.getPackageArchiveInfo(apk.getPath(), PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES)).signatures;
    }

    private static String sha256(File file) throws Exception {
        return digest(file, "SHA-256");
    }

    /**
     * Returns the whole file's digest as lowercase hex, two digits per byte: SHA-256 gives 64
     * characters, MD5 32, SHA-1 40 and SHA-512 128.
     */
    private static String digest(File file, String algorithm) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Runs the main looper (and its delayed polls) until done, while the check's IO thread works. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds. Each sleeps 10 ms of real time for the IO thread and advances the
        // main looper clock by 100 ms so delayed polls fire, which bounds a wait to about 3 s real
        // and 30 s looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue("condition reached", done.getAsBoolean());
    }

    /**
     * Depth-first search returning the first TextView whose text contains text, or null if none
     * does.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts every view in the tree whose text equals text exactly, so a second status card would
     * raise the count.
     */
    private static int count(View view, String text) {
        int found = view instanceof TextView && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found += count(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static View page(SettingsActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Settings → Apps → Update (the OPEN_UPDATES action) against the backend's stand-in serving the
     * given update APK with its side file (none: nothing newer); returns once the check is done.
     */
    private SettingsActivity checkWith(String apk, String sideFile) throws Exception {
        File ota = temp.newFolder("data", "ota");
        if (apk != null) {
            Files.copy(apk(apk).toPath(), new File(ota, apk).toPath());
            Files.writeString(new File(ota, apk.replace(".apk", ".json")).toPath(), sideFile);
        }
        backend = BackendStandIn.start(8080, ota.getParentFile(), Duration.ofMinutes(5),
                app.getString(R.string.ota_api_key));
        // Only create() runs here, so the card count below is taken before the check can touch the
        // page.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent("com.aldenia.action.OPEN_UPDATES")).create();
        SettingsActivity activity = settings.get();
        assertEquals("one status card while checking", 1, count(activity.contentContainer, activity.getString(R.string.ota_system_status_tag)));
        settings.start().postCreate(null).resume().visible();
        // The check works on an IO thread; updateChecking turns false once it has finished and its
        // result is shown.
        runUntil(() -> !activity.updateChecking);
        return activity;
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Settings opened with a startup update (the ota.startup.* extras). */
    private SettingsActivity openWithStartupUpdate(String checksum) {
        // The extras carry the version, URL and checksum of an update found at startup, so the
        // card offers a download even though these tests start no backend.
        Intent intent = new Intent(app, SettingsActivity.class)
                .putExtra("ota.startup.version", "1.1.0")
                .putExtra("ota.startup.url", "https://127.0.0.1/ota/aldenia-1.1.0.apk")
                .putExtra("ota.startup.checksum", checksum);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** Taps the card's download button and completes the download with the given file. */
    private File download(SettingsActivity activity, File apk) throws Exception {
        // Finds and taps the download button by its formatted label for v1.1.0.
        findText(page(activity), activity.getString(R.string.ota_download_and_install_format, "v1.1.0")).performClick();
        assertNotNull("download started", activity.pendingDownload);
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class))
                .getRequest(activity.pendingDownload.downloadId);
        // 1000 of 4000 bytes is 25%, which the page's progress poll must show before the download
        // is allowed to finish.
        shadowOf(request).setTotalSize(4000);
        shadowOf(request).setBytesSoFar(1000);
        runUntil(() -> findText(page(activity), "25%") != null);
        // The APK is placed at the destination the request gave DownloadManager, just as a real
        // download would leave it.
        File target = new File(shadowOf(request).getDestination().getPath());
        Files.copy(apk.toPath(), target.toPath());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // pendingDownload is cleared once the activity has handled the successful status and
        // checked the file.
        runUntil(() -> activity.pendingDownload == null);
        return target;
    }

    @Test
    public void checkShowsTheUpdateWhichIsDownloadedVerifiedAndInstalled() throws Exception {
        SettingsActivity activity = checkWith("aldenia-1.1.0.apk", "{\"notes\": \"Faster maps\", \"force\": false}");
        assertNotNull(findText(page(activity), activity.getString(R.string.ota_system_update_available, "v1.1.0")));
        assertNotNull("notes shown", findText(page(activity), "Faster maps"));
        File apk = apk("aldenia-1.1.0.apk");
        // The installed app gets the APK's signer so the signer check passes and the install steps
        // are reached.
        signInstalledAs(apk);
        download(activity, apk);
        // Not privileged: the system installer prompt, through the app's FileProvider.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, prompt.getAction());
        assertEquals("com.aldenia.ota", prompt.getData().getAuthority());
        // Privileged: the kept download is verified again and goes to a PackageInstaller session.
        shadowOf(app).grantPermissions("android.permission.INSTALL_PACKAGES");
        // With INSTALL_PACKAGES granted, the same install action takes the session path instead of
        // the prompt.
        findText(page(activity), activity.getString(R.string.ota_install_now_action)).performClick();
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        assertEquals(1, installer.getAllSessions().size());
        shadowOf(installer).setSessionSucceeds(installer.getAllSessions().get(0).getSessionId()); // throws unless committed
    }

    @Test
    public void forcedUpdateShowsADialogThatCannotBeDismissed() throws Exception {
        SettingsActivity activity = checkWith("aldenia-1.1.0.apk", "{\"notes\": \"Safety fix\", \"force\": true}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), activity.getString(R.string.ota_force_update_title)));
        assertNotNull(findText(dialog.getWindow().getDecorView(), "Safety fix"));
        // Back is pressed directly on the dialog; a non-cancelable dialog stays open.
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void noNewerApkShowsUpToDate() throws Exception {
        SettingsActivity activity = checkWith(null, null);
        assertNotNull(findText(page(activity), activity.getString(R.string.ota_system_up_to_date)));
    }

    @Test
    public void checksumMismatchIsRefusedAndTheFileDeleted() throws Exception {
        File apk = apk("aldenia-1.1.0.apk");
        signInstalledAs(apk);
        // Swapping every 'a' for 'b' and '1' for '2' keeps the 64-character length, so the
        // checksum is still read as SHA-256, while the swapped characters make it differ from the
        // file's digest.
        SettingsActivity activity = openWithStartupUpdate(sha256(apk).replace('a', 'b').replace('1', '2'));
        File downloaded = download(activity, apk);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.ota_artifact_validation_failed_title)));
        // The refused file is removed and, as the next line checks, no installer prompt is
        // started.
        assertFalse("refused download deleted", downloaded.exists());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void cancelledDownloadEndsWithItsToast() throws Exception {
        // The checksum is never checked here, since the download is cancelled before it completes.
        SettingsActivity activity = openWithStartupUpdate("00");
        findText(page(activity), activity.getString(R.string.ota_download_and_install_format, "v1.1.0")).performClick();
        findText(page(activity), activity.getString(R.string.ota_cancel_download_action)).performClick();
        runUntil(() -> ShadowToast.showedToast(activity.getString(R.string.ota_download_cancelled)));
        // A request count of zero shows the cancel also removed the enqueued download from
        // DownloadManager.
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void installStatusStartsTheConfirmationAndTheUpdatedAppDropsItsArtifact() throws Exception {
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // PENDING_USER_ACTION carries the installer's confirmation intent in EXTRA_INTENT, and the
        // receiver must start it. A receiver has no activity task of its own, hence the
        // FLAG_ACTIVITY_NEW_TASK check below.
        new OtaInstallStatusReceiver().onReceive(app, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(confirm.getAction(), started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Once the recorded version runs (after MY_PACKAGE_REPLACED), its APK is removed.
        OtaRequest installed = new OtaRequest("1.0.0", "https://127.0.0.1/a.apk", "", "00", false);
        OtaUpdateManager manager = new OtaUpdateManager(app);
        File artifact = manager.downloadStore.artifactFileFor(installed);
        artifact.getParentFile().mkdirs();
        Files.write(artifact.toPath(), new byte[] {1});
        // The artifact is tied to its version before the broadcast; without a record the receiver
        // would have nothing to remove.
        manager.recordArtifact(artifact, "1.0.0");
        new AldeniaPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertFalse(artifact.exists());
    }

    @Test
    public void verifyTakesTheChecksumByItsLengthANewerVersionTheSystemEditionAndTheSameSigner() throws Exception {
        OtaUpdateManager manager = new OtaUpdateManager(app);
        File system = apk("aldenia-1.1.0.apk");
        File vehicle = apk("aldenia-1.1.0-vehicle.apk");
        signInstalledAs(system);
        OtaRequest request = new OtaRequest("1.1.0", "https://127.0.0.1/a.apk", "", sha256(system), false);
        // verifyArtifact returns the file itself on success and a Failure on refusal, as the casts
        // below rely on.
        assertEquals(system, manager.verifyArtifact(system, request));
        // The checksum's length names its algorithm (any case).
        for (String algorithm : new String[] {"MD5", "SHA-1", "SHA-512"}) {
            // The upper-cased digest must still pass, showing the comparison ignores case.
            OtaRequest other = new OtaRequest("1.1.0", request.url, "", digest(system, algorithm).toUpperCase(), false);
            assertEquals(algorithm, system, manager.verifyArtifact(system, other));
        }
        // The vehicle APK has the same version and a matching checksum, so only its edition
        // meta-data can refuse it.
        Object otherEdition = manager.verifyArtifact(vehicle, new OtaRequest("1.1.0", request.url, "", sha256(vehicle), false));
        assertEquals("OTA edition mismatch", ((Failure) otherEdition).exception.getMessage());
        // With the installed app signed by another key, the same APK that passed above is now
        // refused on its signer.
        signInstalledAs(null);
        assertEquals("OTA signingFamily mismatch", ((Failure) manager.verifyArtifact(system, request)).exception.getMessage());
        // Versions compare part by part as numbers: 1.1.0 is no newer than an installed 1.1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        assertEquals("OTA artifact does not upgrade the installed version",
                ((Failure) manager.verifyArtifact(system, request)).exception.getMessage());
    }
}
