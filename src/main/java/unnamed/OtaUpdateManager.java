/*
 * Downloads, checks and installs an updated APK of this same app. enqueueDownload hands an HTTPS
 * URL to DownloadManager and records the download in pendingDownloads under its id.
 * getDownloadStatus polls DownloadManager for that id, turns the row into progress or a terminal
 * state, and drops the entry once the state is terminal. verifyArtifact then checks the downloaded
 * APK against the installed package and the request, and installArtifact installs it through a
 * PackageInstaller session or the system installer. recordArtifact saves the APK's path and
 * version in preferences.
 */
package unnamed;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.content.FileProvider;

import android.app.Activity;
import com.aldenia.platform.android.ota.OtaInstallStatusReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class OtaUpdateManager implements OtaService {
    /**
     * Its secondary object is used as the DownloadManager, and artifactFileFor gives the
     * destination file for a request.
     */
    public final AppBridge downloadStore;
    public final PackageHelper packageHelper;
    /**
     * Its secondary object is used as the SharedPreferences that recordArtifact writes.
     */
    public final AppBridge artifactStore;
    /**
     * Maps a boxed DownloadManager id to the PendingDownload that started it. enqueueDownload adds
     * entries, and getDownloadStatus removes them on a terminal result.
     */
    public final ConcurrentHashMap pendingDownloads;

    public OtaUpdateManager(Context context) {
        // Every helper is built from the application context, so the manager holds no reference to
        // the caller's activity.
        Context applicationContext = context.getApplicationContext();
        this.downloadStore = new AppBridge(Objects.requireNonNull(applicationContext), (byte) 3);
        this.packageHelper = new PackageHelper(applicationContext, (byte) 2);
        this.artifactStore = new AppBridge(applicationContext, (byte) 2);
        this.pendingDownloads = new ConcurrentHashMap();
    }

    @Override
    public final File getArtifactFile(OtaRequest otaRequest) {
        // A missing, non-regular or zero-length file counts as no artifact and returns null.
        File file = this.downloadStore.artifactFileFor(otaRequest);
        if (!file.isFile() || file.length() <= 0) {
            return null;
        }
        return file;
    }

    @Override
    public final void deleteArtifact(OtaRequest otaRequest) {
        File file = this.downloadStore.artifactFileFor(otaRequest);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public final OtaDownloadSession enqueueDownload(OtaRequest otaRequest) {
        // A rejected URL or an existing file is reported through Logger2 and returns null, so
        // callers must handle a null session.
        String url = otaRequest.url;
        Uri parse = Uri.parse(url);
        String scheme = parse.getScheme();
        String https = "https";
        // Any scheme other than https, including a URL with no scheme, returns null before any
        // directory or download is created.
        if (!Jsons.areEqual(scheme, https)) {
            Logger2.report("OTA download URL must use HTTPS");
            return null;
        }
        AppBridge appBridge = this.downloadStore;
        File file = appBridge.artifactFileFor(otaRequest);
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            // Creates the destination directory so that DownloadManager can write the file into
            // it.
            parentFile.mkdirs();
        }
        // An existing file, even a partial one, blocks a new download instead of being
        // overwritten. deleteArtifact has to remove it before a retry can succeed.
        if (file.exists()) {
            Logger2.report("An OTA artifact already exists for this update");
            return null;
        }
        // Notification visibility 0 shows a notification while the download runs. Metered and
        // roaming networks are allowed, and the title carries the requested version.
        DownloadManager.Request request = new DownloadManager.Request(parse).setDestinationUri(Uri.fromFile(file)).setNotificationVisibility(0).setTitle("ALDENIA ".concat(otaRequest.version)).setAllowedOverMetered(true).setAllowedOverRoaming(true);
        Object systemService = appBridge.secondary;
        DownloadManager downloadManager = (DownloadManager) systemService;
        long downloadId = downloadManager.enqueue(request);
        PendingDownload pendingDownload = new PendingDownload(downloadId, file, otaRequest);
        // This map entry is what later lets getDownloadStatus and cancelDownload act on the id.
        this.pendingDownloads.put(Long.valueOf(downloadId), pendingDownload);
        return new OtaDownloadSession(downloadId, file, otaRequest);
    }

    @Override
    public final DownloadState getDownloadStatus(OtaDownloadSession otaDownloadSession) {
        long downloadId = otaDownloadSession.downloadId;
        Long key = Long.valueOf(downloadId);
        ConcurrentHashMap concurrentHashMap = this.pendingDownloads;
        PendingDownload pendingDownload = (PendingDownload) concurrentHashMap.get(key);
        IdleState idleState = IdleState.INSTANCE;
        // An untracked id returns idle, and so does a tracked entry whose file or request differs
        // from the session's. In both cases the map is left unchanged.
        if (pendingDownload == null) {
            return idleState;
        }
        File file = pendingDownload.file;
        if (!(file.equals(otaDownloadSession.file)) || !pendingDownload.request.equals(otaDownloadSession.update)) {
            return idleState;
        }
        AppBridge appBridge = this.downloadStore;
        // The query filters on the tracked id, so only the first row is read.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(pendingDownload.downloadId);
        Cursor cursor = ((DownloadManager) appBridge.secondary).query(query);
        InstalledState installedState = InstalledState.INSTANCE;
        FailedState failedState = FailedState.INSTANCE;
        DownloadState state;
        Throwable failure = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                // Status 8 is DownloadManager's successful state, but it becomes installed only
                // when the file is non-empty. Status 16 is failed. Any other status reports
                // progress.
                if (status == 8) {
                    if (file.isFile() && file.length() > 0) {
                        state = installedState;
                    } else {
                        state = failedState;
                    }
                } else if (status == 16) {
                    state = failedState;
                } else {
                    long bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
                    long totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
                    // A total of zero or less, meaning the size is not yet known, reports 0%.
                    // Example: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                    // Multiplying in long before dividing avoids int overflow, and the clamp keeps
                    // the result within 0..100.
                    if (totalSize <= 0) {
                        state = new ProgressState(0);
                    } else {
                        state = new ProgressState(AppUtils.clampInt((int) ((bytesSoFar * 100) / totalSize), 0, 100));
                    }
                }
            } else {
                // A tracked download that DownloadManager no longer holds was removed: cancelled.
                state = CancelledState.INSTANCE;
            }
        } catch (Throwable th) {
            // The cursor is closed on both paths, and any exception from reading it is rethrown to
            // the caller.
            failure = th;
            throw th;
        } finally {
            AppUtils.closeQuietly(cursor, failure);
        }
        // A progress result keeps the entry, so the next poll queries DownloadManager again.
        if (!state.equals(installedState) && !state.equals(failedState) && !state.equals(idleState)
                && !state.equals(CancelledState.INSTANCE)) {
            return state;
        }
        // Installed, failed, cancelled and idle results drop the entry, so later polls return idle
        // and callers must act on the first terminal result. The two-argument remove only deletes
        // the entry if this id still maps to this same entry.
        concurrentHashMap.remove(Long.valueOf(downloadId), pendingDownload);
        return state;
    }

    @Override
    public final Serializable verifyArtifact(File file, OtaRequest otaRequest) {
        // Each failed check throws, and the catch turns any throwable, including a missing
        // installed package, into a Failure value. Success returns the same file, so callers must
        // tell the two outcomes apart by type.
        PackageHelper helper = this.packageHelper;
        Context context = helper.context;
        PackageManager packageManager = helper.packageManager;
        String expectedChecksum = otaRequest.checksum;
        try {
            if (!file.isFile() || file.length() <= 0) {
                throw new IllegalArgumentException("OTA artifact is missing");
            }
            // API 33 and above use the flags-object overload. Below that, the int overload is
            // called with identical flags on both sides of API 28.
            int sdkInt = Build.VERSION.SDK_INT;
            PackageInfo installedInfo;
            if (sdkInt >= 28) {
                if (sdkInt >= 33) {
                    installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageFlags.packageInfoFlags());
                } else {
                    installedInfo = packageManager.getPackageInfo(context.getPackageName(), 134217920);
                }
            } else {
                installedInfo = packageManager.getPackageInfo(context.getPackageName(), 134217920);
            }
            // The archive is read with the same flags as the installed package, so signingFamily
            // sees the same kind of data for both.
            PackageInfo archiveInfo;
            if (sdkInt >= 28) {
                if (sdkInt >= 33) {
                    archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageFlags.packageInfoFlags());
                } else {
                    archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 134217920);
                }
            } else {
                archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 134217920);
            }
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
            if (archiveInfo == null) {
                throw new IllegalArgumentException("OTA artifact is not an APK");
            }
            if (!Jsons.areEqual(archiveInfo.packageName, context.getPackageName())) {
                throw new IllegalArgumentException("OTA package mismatch");
            }
            String installedVersionName = installedInfo.versionName;
            String edition = "";
            // A null version name becomes an empty string before VersionNames.isUpgrade compares
            // the two names.
            String currentVersion = installedVersionName == null ? "" : installedVersionName;
            String archiveVersionName = archiveInfo.versionName;
            if (!VersionNames.isUpgrade(currentVersion, archiveVersionName == null ? "" : archiveVersionName)) {
                throw new IllegalArgumentException("OTA artifact does not upgrade the installed version");
            }
            // The archive's versionName must also equal the version that the update request named.
            if (!Jsons.areEqual(archiveInfo.versionName, otaRequest.version)) {
                throw new IllegalArgumentException("OTA version response mismatch");
            }
            String installedPackageName = installedInfo.packageName;
            long installedVersionCode;
            if (sdkInt >= 28) {
                installedVersionCode = installedInfo.getLongVersionCode();
            } else {
                installedVersionCode = installedInfo.versionCode;
            }
            String installedSigningFamily = PackageHelper.signingFamily(installedInfo);
            // The expected checksum is passed to PackageHelper.checksum along with the file. The
            // result is compared below ignoring letter case.
            String actualChecksum = PackageHelper.checksum(file, expectedChecksum);
            ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
            BaseBundle metaData;
            String string;
            // The edition comes from the archive's application meta-data. A missing bundle or key
            // leaves it empty, which then fails the system edition check.
            if (applicationInfo != null && (metaData = applicationInfo.metaData) != null) {
                string = metaData.getString("com.aldenia.OTA_EDITION");
            } else {
                string = null;
            }
            if (string != null) {
                edition = string;
            }
            String archiveSigningFamily = PackageHelper.signingFamily(archiveInfo);
            String archivePackageName = archiveInfo.packageName;
            long archiveVersionCode;
            // API 28 and above read the long version code, and older levels read the int
            // versionCode field.
            if (sdkInt >= 28) {
                archiveVersionCode = archiveInfo.getLongVersionCode();
            } else {
                archiveVersionCode = archiveInfo.versionCode;
            }
            if (!archivePackageName.equals(installedPackageName)) {
                throw new IllegalArgumentException("OTA package mismatch");
            }
            if (!edition.equals("system")) {
                throw new IllegalArgumentException("OTA edition mismatch");
            }
            // The version code must strictly increase: an equal code is rejected even when the
            // version name passed the upgrade check.
            if (archiveVersionCode <= installedVersionCode) {
                throw new IllegalArgumentException("OTA versionCode not upgraded");
            }
            if (!actualChecksum.equalsIgnoreCase(expectedChecksum)) {
                throw new IllegalArgumentException("OTA checksum mismatch");
            }
            // The signing family must match the installed app's, ignoring letter case.
            if (!archiveSigningFamily.equalsIgnoreCase(installedSigningFamily)) {
                throw new IllegalArgumentException("OTA signingFamily mismatch");
            }
            if (!archivePackageName.equals(installedPackageName) || !edition.equals("system") || archiveVersionCode <= installedVersionCode
                    || !actualChecksum.equalsIgnoreCase(expectedChecksum) || !archiveSigningFamily.equalsIgnoreCase(installedSigningFamily)) {
                throw new IllegalArgumentException("OTA artifact identity mismatch");
            }
            return file;
        } catch (Throwable th) {
            return new Failure(th);
        }
    }

    @Override
    public final void cancelDownload(OtaDownloadSession otaDownloadSession) {
        Long key = Long.valueOf(otaDownloadSession.downloadId);
        ConcurrentHashMap concurrentHashMap = this.pendingDownloads;
        // The entry stays until the next poll, which finds the download gone from DownloadManager
        // and reports it cancelled. Ids that are not tracked leave DownloadManager and the file
        // untouched.
        PendingDownload pendingDownload = (PendingDownload) concurrentHashMap.get(key);
        if (pendingDownload != null) {
            File file = pendingDownload.file;
            AppBridge appBridge = this.downloadStore;
            ((DownloadManager) appBridge.secondary).remove(pendingDownload.downloadId);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public final void installArtifact(Activity settingsActivity, File file) throws IOException {
        // Callers running as system uid 1000 or holding INSTALL_PACKAGES install directly through
        // a PackageInstaller session. Other callers open the system installer activity through a
        // content URI. If the canonical path cannot be resolved or no provider root contains the
        // file, the method only logs and returns without installing.
        boolean isSystemUid = android.os.Process.myUid() == 1000;
        boolean canInstallPackages = settingsActivity.checkSelfPermission("android.permission.INSTALL_PACKAGES") == 0;
        if (!isSystemUid && !canInstallPackages) {
            // Without install privileges, hand the APK to the system installer through the FileProvider
            ProviderPathStrategy pathStrategy = ProviderPathStrategy.forAuthority(settingsActivity, settingsActivity.getPackageName() + ".ota");
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                Logger2.reportPath(file, "Failed to resolve canonical path for ");
                return;
            }
            Map.Entry entry = null;
            for (Map.Entry candidate : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
                File root = (File) candidate.getValue();
                String path = root.getPath();
                // A slash is appended to the root path, so a path equal to the root itself does
                // not match.
                if (ProviderPathStrategy.removeTrailingSlash(canonicalPath).startsWith(ProviderPathStrategy.removeTrailingSlash(path).concat("/"))) {
                    if (entry == null || path.length() > ((File) entry.getValue()).getPath().length()) {
                        entry = candidate;
                    }
                }
            }
            if (entry != null) {
                String rootName = (String) entry.getKey();
                File rootFile = (File) entry.getValue();
                String rootPath = rootFile.getPath();
                // When the root path already ends in a slash, the cut skips no extra separator.
                String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length()) : canonicalPath.substring(rootPath.length() + 1);
                // The root name and the relative path are percent-encoded, and the slashes in the
                // path are kept.
                String encodedPath = Uri.encode(rootName) + "/" + Uri.encode(relativePath, "/");
                Uri uri = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build();
                Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Flag 1 passes read access on the URI to the activity that handles the intent.
                intent.addFlags(1);
                intent.addFlags(268435456);
                intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                Object queryResult;
                try {
                    // Each activity that resolves the install intent is granted read access. A
                    // failed query is treated as an empty list.
                    if (Build.VERSION.SDK_INT >= 33) {
                        queryResult = settingsActivity.getPackageManager().queryIntentActivities(intent, PackageFlags.resolveInfoFlags());
                    } else {
                        queryResult = settingsActivity.getPackageManager().queryIntentActivities(intent, 65536);
                    }
                } catch (Throwable th) {
                    queryResult = new Failure(th);
                }
                List list = (List) (queryResult instanceof Failure ? null : queryResult);
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String packageName;
                    ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;
                    if (activityInfo != null) {
                        packageName = activityInfo.packageName;
                    } else {
                        packageName = null;
                    }
                    if (packageName != null && !StringsKt.isBlank(packageName)) {
                        try {
                            settingsActivity.grantUriPermission(packageName, uri, 1);
                        } catch (Throwable th) {
                            // best effort; the installer may still be granted below
                        }
                    }
                }
                // The two stock installer packages are granted read access even when the query did
                // not return them.
                for (String installerPackage : (List<String>) ArraysKt.asList(new String[]{"com.android.packageinstaller", "com.google.android.packageinstaller"})) {
                    try {
                        settingsActivity.grantUriPermission(installerPackage, uri, 1);
                    } catch (Throwable th) {
                        // best effort; the package may not be installed
                    }
                }
                settingsActivity.startActivity(intent);
                return;
            }
            Logger2.report(LogBuilder.concat("Failed to find configured root that contains ", canonicalPath));
            return;
        }
        // The session is sized to the file and tied to this app's package name.
        PackageInstaller packageInstaller = settingsActivity.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
        sessionParams.setSize(file.length());
        sessionParams.setAppPackageName(settingsActivity.getPackageName());
        int createSession = packageInstaller.createSession(sessionParams);
        // If the copy throws, commit is never reached and the session is abandoned.
        try (PackageInstaller.Session session = packageInstaller.openSession(createSession)) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                try (OutputStream outputStream = session.openWrite("aldenia_ota", 0, file.length())) {
                    // Copies the APK in 8 KB chunks until read returns -1. fsync flushes the
                    // written bytes before the session is committed.
                    byte[] buffer = new byte[8192];
                    for (int read = fileInputStream.read(buffer); read >= 0; read = fileInputStream.read(buffer)) {
                        outputStream.write(buffer, 0, read);
                    }
                    session.fsync(outputStream);
                }
            } catch (IOException e) {
                session.abandon();
                throw e;
            }
            // The install result arrives as a broadcast with a fixed action, sent to
            // OtaInstallStatusReceiver.
            Intent statusIntent = new Intent(settingsActivity, OtaInstallStatusReceiver.class);
            statusIntent.setAction("com.aldenia.platform.android.ota.ACTION_INSTALL_STATUS");
            // Using the session id as the request code keeps each session's PendingIntent
            // distinct. The update-current flag, plus the mutable flag from API 31, lets the
            // installer add its status extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(settingsActivity, createSession, statusIntent, 134217728 | (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0));
            // Commit hands the session to the system, and the try-with-resources closes the
            // session afterwards.
            session.commit(pendingIntent.getIntentSender());
        }
    }

    @Override
    public final void recordArtifact(File file, String version) throws IOException {
        AppBridge appBridge = this.artifactStore;
        // Only files inside the OTA root are recorded. Any other file is logged and nothing is
        // stored.
        if (appBridge.isInOtaRoot(file)) {
            ((SharedPreferences) appBridge.secondary).edit().putString("path", file.getCanonicalPath()).putString("version", version).putString("edition", "system").apply();
            return;
        }
        Logger2.report("OTA artifact is outside the application OTA root");
    }
}
