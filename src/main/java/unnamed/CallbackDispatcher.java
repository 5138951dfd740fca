/*
 * Function reference whose invoke picks one of several unrelated callbacks by its operation byte.
 * Each branch casts the bound receiver and the single argument to the types it needs, and returns
 * either a result or Unit. Branches 0 and 3 catch any Throwable into a Failure and turn it into a
 * null result, so those callbacks never throw past invoke.
 */
package unnamed;

import android.location.Location;
import android.util.Log;
import android.widget.LinearLayout;

import com.aldenia.MainActivity;
import com.aldenia.SettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CallbackDispatcher extends FunctionReferenceImpl implements SuspendAction {
    /**
     * Fixed per instance. It decides both which branch runs and what types the receiver and
     * argument must have.
     */
    public final byte operation;
    public CallbackDispatcher(final int arity, final Object d, final Class owner, final String name, final String signature, final int bindingFlags, final byte operation) {
        super(arity, d, owner, name, signature, bindingFlags);
        this.operation = operation;
    }
    @Override
    public final Object invoke(final Object p0) {
        final var operation = this.operation;
        final Unit receiver = Unit.INSTANCE;
        final Object d = this.receiver;
        switch (operation) {
            // The argument is a location provider name. A null or failed lookup both come back as
            // null.
            case (byte) 0: {
                final String location = (String) p0;
                // Calling getClass on a null reference throws NullPointerException, so a null
                // argument fails here before any work starts.
                location.getClass();
                final LocationClient location2 = (LocationClient) d;
                location2.getClass();
                Object lastKnownLocation;
                try {
                    lastKnownLocation = location2.locationManager.getLastKnownLocation(location);
                } catch (Throwable e) {
                    // Any Throwable from the location manager is turned into a Failure instead of
                    // escaping.
                    lastKnownLocation = new Failure(e);
                }
                return (Location) (!(lastKnownLocation instanceof Failure) ? lastKnownLocation : null);
            }
            case (byte) 1: {
                final Throwable throwable = (Throwable) p0;
                throwable.getClass();
                ((AuthPresenter) d).showGoogleError(throwable);
                return receiver;
            }
            case (byte) 2: {
                final Throwable throwable = (Throwable) p0;
                throwable.getClass();
                ((AuthPresenter) d).onFailure(throwable);
                return receiver;
            }
            // Loads an installed GLT archive; null when it cannot be read or is not valid.
            case (byte) 3: {
                // Expects the archive file. Its sidecar metadata file is the same name plus
                // ".metadata" in the loader's directory.
                final File file = (File) p0;
                file.getClass();
                final DashboardThemeDirectory installedGltLoader = (DashboardThemeDirectory) d;
                installedGltLoader.getClass();
                Object loaded;
                try {
                    final MetadataCodec codec = GltMetadata.codec;
                    CoroutineUtils.readFile(new File(installedGltLoader.directory, file.getName() + ".metadata"));
                    final FileInputStream fileArchiveSource = new FileInputStream(file);
                    ArchiveResult archiveResult;
                    try {
                        archiveResult = GltArchiveReader.loadArchive(AssetSource.DOWNLOADED, fileArchiveSource, installedGltLoader.version);
                    } catch (Throwable ex) {
                        // Closes the stream before rethrowing, so a failed load does not leave it
                        // open.
                        CloseableExtensionsKt.closeFinally(fileArchiveSource, ex);
                        throw ex;
                    }
                    fileArchiveSource.close();
                    // Any result other than a ValidArchive becomes an IllegalStateException. Its
                    // message carries the InvalidArchive reason, or "invalid" when the result is
                    // neither kind. The outer catch then turns it into null.
                    final ValidArchive validArchive = archiveResult instanceof ValidArchive ? (ValidArchive) archiveResult : null;
                    if (validArchive == null) {
                        final InvalidArchive invalidArchive = archiveResult instanceof InvalidArchive ? (InvalidArchive) archiveResult : null;
                        throw new IllegalStateException("installed_glt_".concat(invalidArchive != null ? invalidArchive.reason : "invalid"));
                    }
                    loaded = GltConverters.toTheme(validArchive);
                } catch (Throwable ex) {
                    loaded = new Failure(ex);
                }
                return (InstalledTheme) (!(loaded instanceof Failure) ? loaded : null);
            }
            case (byte) 4: {
                final Throwable throwable = (Throwable) p0;
                ((ErrorSink) d).onError(throwable);
                return receiver;
            }
            case (byte) 5: {
                final String message = (String) p0;
                message.getClass();
                ((AssistantConnectFlow) d).getClass();
                Log.i("AssistantConnectFlow", message);
                return receiver;
            }
            case (byte) 6: {
                final MainEvent event = (MainEvent) p0;
                event.getClass();
                final MainActivity mainActivity = (MainActivity) d;
                final int activityFlags = MainActivity.activityFlags;
                mainActivity.getClass();
                // Only these two event types start coroutine work on the activity's lifecycle
                // scope. Any other MainEvent is ignored and still returns Unit.
                if (event instanceof BackgroundTaskEvent) {
                    CoroutineUtils.launch(LifecycleScopes.lifecycleScope(mainActivity), null, null, new BackgroundTaskLambda(mainActivity, event, null, (byte) 4), 3);
                } else if (event instanceof AssistantLaunchEvent) {
                    CoroutineUtils.launch(LifecycleScopes.lifecycleScope(mainActivity), null, null, new AssistantLaunchContinuation(event, mainActivity, null), 3);
                }
                return receiver;
            }
            case (byte) 7: {
                final String gptSessionId = (String) p0;
                gptSessionId.getClass();
                ((NavigationIntents) d).getClass();
                // Builds an intent for ending an embedded session, tagged with the given session
                // id.
                return NavigationIntents.buildSessionIntent("com.gofa.mobile.action.END_EMBEDDED_SESSION_V1", gptSessionId);
            }
            case (byte) 8: {
                final Continuation p02 = (Continuation) p0;
                final MainActivity mainActivity = (MainActivity) d;
                final int activityFlags = MainActivity.activityFlags;
                // The continuation is handed straight through, and whatever refreshWeather returns
                // becomes this call's result.
                return mainActivity.refreshWeather(p02);
            }
            case (byte) 9: {
                final String generalSettingKey = (String) p0;
                generalSettingKey.getClass();
                // The receiver here is a list of keys. The result is whether it holds the given
                // key, returned as a boxed Boolean.
                return ((List) d).contains(generalSettingKey);
            }
        }
        // Any operation other than 0–9 ends up here and adds the quick-apps manager row to a
        // settings section.
        final LinearLayout secondaryDisplayLabel = (LinearLayout) p0;
        secondaryDisplayLabel.getClass();
        final SettingsActivity settingsActivity = (SettingsActivity) d;
        final Set settingKeys = SettingsActivity.specialSlotIds;
        settingsActivity.quickAppsManagerRow(secondaryDisplayLabel);
        return receiver;
    }
}
