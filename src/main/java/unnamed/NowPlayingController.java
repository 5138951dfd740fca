/*
 * Drives a now-playing panel from the device's active media sessions: it picks one
 * MediaController, mirrors its metadata, playback state and artwork into the panel's views, and
 * attaches click and seek listeners to the panel's controls. refreshSessions registers a session
 * listener and passes the active list to selectController. selectController binds a callback to
 * the chosen session and calls updateUi. updateUi fills the text, icon, buttons and artwork, then
 * calls updateProgress and posts positionUpdater one second later while playback advances.
 * Callbacks and posted tasks all run on the main-looper handler. The static lastState snapshot is
 * written by updateUi and applyArtwork and cleared by reset, so a new instance can repaint the
 * last known track in its constructor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldenia.MainActivity;
import com.aldenia.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlin.jvm.internal.Intrinsics;

public final class NowPlayingController {

    private static final String TAG = "NowPlayingController";
    /**
     * Longest side, in pixels, that the local decoders aim for by power-of-two subsampling.
     */
    private static final int IMAGE_MAX_SIZE = 512;
    /**
     * Equals 8 MiB. downloadBitmap rejects a response only when its declared length exceeds this;
     * an unknown length (-1) passes.
     */
    private static final long HTTP_MAX_IMAGE_BYTES = 8L * 1024L * 1024L;

    /**
     * Static and volatile so the snapshot outlives this instance. The constructor reads it,
     * updateUi replaces it, applyArtwork refreshes its artwork fields, and reset and
     * selectController clear it.
     */
    public static volatile RetainedState lastState;
    /**
     * Only MEDIA_URI values whose scheme is in this set become an artwork source in updateUi; URIs
     * found under artworkUriKeys are not filtered by it.
     */
    public static final Set artworkSchemes = SetsKt.setOf(new UriScheme[]{UriScheme.CONTENT, UriScheme.FILE});
    /**
     * Metadata string keys tried in this order for an artwork URI; the first non-blank value wins.
     */
    public static final String[] artworkUriKeys = new String[]{"android.media.metadata.ALBUM_ART_URI", "android.media.metadata.ART_URI", "android.media.metadata.DISPLAY_ICON_URI"};

    /**
     * Kept so the callback can be unregistered from the old controller when the session changes or
     * disappears.
     */
    public ControllerCallback controllerCallback;
    /**
     * refreshSessions does nothing while this is null, so it must be set before sessions can be
     * tracked.
     */
    public Long userId;
    public int stateCode;
    /**
     * Preferred by selectController, but only while that package's session is in a playing state.
     */
    public String selectedPackage;
    public MediaController controller;
    /**
     * Pending asynchronous artwork load. It is cancelled whenever the artwork source changes and
     * on reset.
     */
    public Job artworkJob;
    /**
     * Stops showPlaceholderArt from reloading the drawable. applyArtwork and reset clear it.
     */
    public boolean placeholderShown;
    /**
     * Makes startProgressTicks idempotent; only stopProgressTicks clears it.
     */
    public boolean progressScheduled;
    public long lastProgressTime;
    /**
     * Gates refreshSessions and the once-a-second repost of positionUpdater in updateUi.
     */
    public boolean active;
    /**
     * While true, updateProgress leaves the seek bar and elapsed text alone so they do not jump
     * under the user's finger.
     */
    public boolean userSeeking;
    public boolean listenerRegistered;
    public SessionsChangedListener sessionsListener;
    public final MainActivity activity;
    public final MediaArtCache mediaArtCache;
    public final MediaSessionManager sessionManager;
    public final Handler handler;
    public final ImageView artView;
    public final ImageButton prevButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final SeekBar seekBar;
    public final TextView elapsedView;
    public final TextView durationView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView appIconView;
    public final Mutex mutex;
    public final ControllerTask delayedTask;
    /**
     * Posted with a one-second delay from updateUi. Both updateUi and reset remove it first, so at
     * most one copy is pending.
     */
    public final ControllerTask positionUpdater;
    public final ControllerTask progressRunnable;
    /**
     * Package whose icon is shown. updateUi reloads the icon only when the controller's package
     * differs from this.
     */
    public String artPackage;
    /**
     * Bitmap currently on screen; null while the placeholder or nothing is shown.
     */
    public Bitmap artBitmap;
    /**
     * Source the current or pending artwork was requested for. updateUi compares it with the new
     * candidate to skip a second fetch.
     */
    public Uri artUri;

    /**
     * Copies the view references out of the panel, sets up the title marquee and control
     * listeners, then repaints from lastState if present, so the previous track shows before any
     * session is queried.
     */
    public NowPlayingController(MainActivity activity, MediaPanel panel) {
        DefaultMediaArtCache artCache = new DefaultMediaArtCache((byte) 11);
        this.activity = activity;
        this.mediaArtCache = artCache;
        this.sessionManager = activity.getSystemService(MediaSessionManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        this.artView = panel.artView;
        this.prevButton = panel.prevButton;
        this.playButton = panel.playButton;
        this.nextButton = panel.nextButton;
        this.seekBar = panel.seekBar;
        this.elapsedView = panel.elapsedView;
        this.durationView = panel.durationView;
        this.titleView = panel.titleView;
        this.subtitleView = panel.subtitleView;
        this.appIconView = panel.appIconView;
        this.mutex = MutexKt.Mutex(false);
        this.delayedTask = new ControllerTask(this, (byte) 2);
        new ContentChangeObserver(this, this.handler);
        new PlaybackHelper();
        this.positionUpdater = new ControllerTask(this, (byte) 1);
        this.progressRunnable = new ControllerTask(this, (byte) 0);
        // Single-line marquee that repeats without limit. A marquee only scrolls while its view is
        // selected, hence setSelected(true) here and after each title change.
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.titleView.setMarqueeRepeatLimit(-1);
        this.titleView.setFocusable(true);
        this.titleView.setFocusableInTouchMode(true);
        this.titleView.setHorizontallyScrolling(true);
        this.titleView.setSelected(true);
        this.titleView.setOnClickListener(new ItemClickListener(this.titleView, (byte) 5));
        this.prevButton.setOnClickListener(new ControlClickListener(this, (byte) 0));
        this.playButton.setOnClickListener(new ControlClickListener(this, (byte) 1));
        this.nextButton.setOnClickListener(new ControlClickListener(this, (byte) 2));
        this.seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        RetainedState retained = lastState;
        if (retained != null) {
            CharSequence retainedTitle = retained.title;
            // A blank retained title or credits string is skipped so the layout's default text
            // stays.
            if (retainedTitle != null && !StringsKt.isBlank(retainedTitle)) {
                this.titleView.setText(retained.title);
                this.titleView.setSelected(true);
            }

            if (!StringsKt.isBlank(retained.credits)) {
                this.subtitleView.setText(retained.credits);
            }

            String packageName = retained.packageName;
            if (packageName != null) {
                this.artPackage = packageName;
                Drawable.ConstantState iconState = retained.appIconState;
                Drawable iconDrawable;
                // A fresh drawable from the retained ConstantState is preferred; the package
                // manager is asked only when there is none.
                if (iconState == null || (iconDrawable = iconState.newDrawable(activity.getResources())) == null) {
                    iconDrawable = this.loadAppIcon(packageName);
                }

                this.appIconView.setImageDrawable(iconDrawable);
                // With no icon, the view takes no space.
                this.appIconView.setVisibility(iconDrawable != null ? View.VISIBLE : View.GONE);
            }

            // Rotation is restored along with the bitmap, so the art keeps the angle it had when
            // the snapshot was taken.
            Bitmap artwork = retained.artwork;
            if (artwork != null) {
                this.artBitmap = artwork;
                this.artUri = retained.artworkUri;
                this.artView.setVisibility(View.VISIBLE);
                this.artView.setBackground((Drawable) null);
                this.artView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.artView.setImageBitmap(retained.artwork);
                this.artView.setRotation(retained.rotationDegrees);
            }

            // A retained playing state shows the pause icon and restarts the ticks before any
            // session callback arrives.
            if (retained.isPlaying) {
                this.playButton.setImageResource(R.drawable.ic_pause_24);
                this.startProgressTicks();
            }
        }
    }

    /**
     * Two decoding passes: the bounds-only pass reads the size without allocating pixels, and the
     * second decodes with the chosen sample size. Example: 2000x1500 tries 1 (2000>512), then 2
     * (1000>512), then 4 (500 and 375 fit), giving about 500x375. Returns null when the bytes are
     * not a decodable image.
     */
    public static Bitmap decodeScaledBytes(byte[] bytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        int sampleSize = 1;
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            int length = bytes.length;
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            int outWidth = bounds.outWidth;
            int outHeight = bounds.outHeight;
            if (outWidth > 0 && outHeight > 0) {
                // Double the sample size until both sides fit within IMAGE_MAX_SIZE
                for (; outWidth / sampleSize > IMAGE_MAX_SIZE || outHeight / sampleSize > IMAGE_MAX_SIZE; sampleSize *= 2) {}
            }
            decodeOptions.inSampleSize = sampleSize;
            return BitmapFactory.decodeByteArray(bytes, 0, length, decodeOptions);
        }
        return null;
    }

    /**
     * Loads an image over HTTP(S); any non-HTTP connection gives null. A non-2xx status, an
     * oversized declared length or a non-image content type also gives null, and the connection is
     * disconnected in the finally block on every path. The options are passed to the decoder
     * unchanged.
     */
    public static Bitmap downloadBitmap(Uri uri, BitmapFactory.Options options) throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        HttpURLConnection httpConnection;
        if (connection instanceof HttpURLConnection) {
            httpConnection = (HttpURLConnection) connection;
        } else {
            httpConnection = null;
        }
        if (httpConnection == null) {
            return null;
        }
        try {
            httpConnection.setConnectTimeout(5000);
            httpConnection.setReadTimeout(5000);
            // Redirects are not followed, so a 3xx response falls outside 200..299 and yields
            // null.
            httpConnection.setInstanceFollowRedirects(false);
            httpConnection.setRequestProperty("Accept", "image/*");
            httpConnection.setRequestProperty("User-Agent", "AppClient/2.0 MediaArtwork");
            int responseCode = httpConnection.getResponseCode();
            if (200 > responseCode || responseCode >= 300) {
                return null;
            }
            if (httpConnection.getContentLengthLong() > HTTP_MAX_IMAGE_BYTES) {
                return null;
            }
            String contentType = httpConnection.getContentType();
            String mimeType;
            if (contentType != null) {
                // Drops parameters and lowercases with Locale.ROOT for a locale-independent check.
                // Example: "Image/PNG; q=1" becomes "image/png". A missing header passes the
                // check.
                int separator = StringsKt.indexOf(contentType, ';', 0, false);
                mimeType = (separator != -1 ? contentType.substring(0, separator) : contentType).toLowerCase(Locale.ROOT);
            } else {
                mimeType = null;
            }
            if (mimeType != null && !kotlin.text.StringsKt.startsWith(mimeType, "image/", false)) {
                return null;
            }
            InputStream inputStream = httpConnection.getInputStream();
            Bitmap bitmap;
            // The stream is closed on both the success path and the failure path, and the error is
            // rethrown.
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (Throwable error) {
                CloseableExtensionsKt.closeFinally(inputStream, error);
                throw error;
            }
            CloseableExtensionsKt.closeFinally(inputStream, null);
            return bitmap;
        } finally {
            httpConnection.disconnect();
        }
    }

    /**
     * Same two-pass sampling as decodeScaledBytes, but it reads the path of a file URI. Returns
     * null when the URI has no path or the file is not decodable.
     */
    public static Bitmap decodeFileUri(Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            int sampleSize = 1;
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                int outWidth = bounds.outWidth;
                int outHeight = bounds.outHeight;
                if (outWidth > 0 && outHeight > 0) {
                    // Double the sample size until both sides fit within IMAGE_MAX_SIZE
                    for (; outWidth / sampleSize > IMAGE_MAX_SIZE || outHeight / sampleSize > IMAGE_MAX_SIZE; sampleSize *= 2) {}
                }
                decodeOptions.inSampleSize = sampleSize;
                return BitmapFactory.decodeFile(path, decodeOptions);
            }
        }
        return null;
    }

    /**
     * Negative input counts as zero, and hours appear only when nonzero. Example: 3725000 ms is
     * 3725 s, giving "1:02:05"; 65000 ms gives "1:05".
     */
    public static String formatTime(long millis) {
        long totalSeconds = (millis < 0L ? 0L : millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    public static boolean hasFlag(long actions, long flag) {
        return (actions & flag) != 0L;
    }

    /**
     * Maps PlaybackState's integer states onto PlayState; the order of the cases does not matter.
     * A null state returns null, and unlisted codes return UNKNOWN.
     */
    public static PlayState toPlayState(PlaybackState state) {
        if (state == null) {
            return null;
        }
        switch (state.getState()) {
            case 0:
                return PlayState.NONE;
            case 1:
                return PlayState.STOPPED;
            case 2:
                return PlayState.PAUSED;
            case 3:
                return PlayState.PLAYING;
            case 4:
                return PlayState.FAST_FORWARDING;
            case 5:
                return PlayState.REWINDING;
            case 6:
                return PlayState.BUFFERING;
            case 8:
                return PlayState.CONNECTING;
            case 9:
                return PlayState.SKIPPING_TO_PREVIOUS;
            case 10:
                return PlayState.SKIPPING_TO_NEXT;
            case 11:
                return PlayState.SKIPPING_TO_QUEUE_ITEM;
            case 7:
                return PlayState.ERROR;
            default:
                return PlayState.UNKNOWN;
        }
    }

    /**
     * A disabled button is drawn at 35% opacity so it reads as inactive.
     */
    public static void setButtonEnabled(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.35f);
    }

    /**
     * Turns the action bit mask into an unmodifiable set, with one MediaAction per bit tested. A
     * null state gives an empty set, so every supports check fails and the controls stay disabled.
     * Example: actions 4|2|256 gives PLAY, PAUSE and SEEK_TO.
     */
    public static Set supportedActions(PlaybackState state) {
        if (state != null) {
            long actions = state.getActions();
            LinkedHashSet builder = new LinkedHashSet();
            if (hasFlag(actions, 4L)) {
                builder.add(MediaAction.PLAY);
            }
            if (hasFlag(actions, 2L)) {
                builder.add(MediaAction.PAUSE);
            }
            if (hasFlag(actions, 512L)) {
                builder.add(MediaAction.PLAY_PAUSE);
            }
            if (hasFlag(actions, 16L)) {
                builder.add(MediaAction.SKIP_TO_PREVIOUS);
            }
            if (hasFlag(actions, 32L)) {
                builder.add(MediaAction.SKIP_TO_NEXT);
            }
            if (hasFlag(actions, 256L)) {
                builder.add(MediaAction.SEEK_TO);
            }
            return Collections.unmodifiableSet(builder);
        }
        return SetsKt.emptySet();
    }

    /**
     * Returns the first non-blank text among the keys, in the order given. Example: a blank
     * DISPLAY_TITLE falls through to TITLE. Returns null for null metadata or when every key is
     * absent or blank.
     */
    public static CharSequence firstTextOf(MediaMetadata metadata, String... keys) {
        if (metadata != null) {
            for (String key : keys) {
                CharSequence text = metadata.getText(key);
                if (text == null || StringsKt.isBlank(text)) {
                    text = null;
                }
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Any lookup failure, such as a package that is not installed, returns null, and callers then
     * hide the icon view.
     */
    public final Drawable loadAppIcon(String packageName) {
        Object drawable;
        try {
            drawable = this.activity.getPackageManager().getApplicationIcon(packageName);
        } catch (Throwable error) {
            drawable = new Failure(error);
        }

        if (drawable instanceof Failure)
            return null;

        return (Drawable) drawable;
    }

    /**
     * Opens the URI read-only through the content resolver and closes the descriptor after
     * decoding or on error. Returns null when the resolver gives no descriptor; open failures
     * propagate to the caller.
     */
    public final Bitmap decodeContentUri(Uri uri, BitmapFactory.Options options) throws IOException {
        ParcelFileDescriptor descriptor = this.activity.getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor != null) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            } catch (Throwable error) {
                CloseableExtensionsKt.closeFinally(descriptor, error);
                throw error;
            }
            descriptor.close();
            return bitmap;
        }
        return null;
    }

    /**
     * Puts the panel back into its empty state: pending position updates, the artwork job and the
     * ticks are stopped, the art and the static snapshot are cleared, progress reads zero, and all
     * three controls are disabled.
     */
    public final void reset() {
        this.handler.removeCallbacks(this.positionUpdater);
        ImageView art = this.artView;
        Job job = this.artworkJob;
        if (job != null)
            job.cancel(null);

        this.artworkJob = null;
        this.stopProgressTicks(true);
        this.artBitmap = null;
        this.artUri = null;
        this.placeholderShown = false;
        art.setBackground((Drawable) null);
        art.setScaleType(ImageView.ScaleType.CENTER_CROP);
        art.setImageDrawable((Drawable) null);
        // The artwork keeps its layout space, while the app icon below uses GONE.
        art.setVisibility(View.INVISIBLE);
        this.artPackage = null;
        // Clearing the snapshot keeps a later instance from restoring a session that is gone.
        lastState = null;

        SeekBar progressView = this.seekBar;
        // A max of 1 with progress 0 shows an empty but valid bar.
        if (progressView != null)
            progressView.setMax(1);

        if (progressView != null)
            progressView.setProgress(0);

        if (progressView != null)
            progressView.setEnabled(false);

        TextView elapsed = this.elapsedView;
        if (elapsed != null)
            elapsed.setText(R.string.media_zero_time);

        TextView durationText = this.durationView;
        if (durationText != null)
            durationText.setText(R.string.media_zero_time);

        setButtonEnabled(this.prevButton, false);
        setButtonEnabled(this.playButton, false);
        setButtonEnabled(this.nextButton, false);
        this.playButton.setImageResource(R.drawable.ic_play_arrow_24);
        this.titleView.setText(R.string.no_media);
        this.titleView.setSelected(true);
        this.subtitleView.setText(R.string.media_empty_hint);
        this.appIconView.setImageDrawable((Drawable) null);
        this.appIconView.setVisibility(View.GONE);
    }

    /**
     * Registers the sessions listener once, guarded by listenerRegistered, then reads the current
     * sessions and passes them to selectController. Nothing happens unless active is set. A
     * failure at either step is logged and resets the panel; a failed registration leaves
     * listenerRegistered false, so the next call tries again.
     */
    public final void refreshSessions() {
        if (this.active) {
            boolean registered = this.listenerRegistered;
            MediaSessionManager manager = this.sessionManager;
            if (!registered) {
                Long id = this.userId;
                if (id == null) {
                    return;
                }
                long idValue = id;
                // The listener is captured with the current user id and kept in its field.
                SessionsChangedListener listener = this.sessionsListener = new SessionsChangedListener(this, idValue);
                Object registerResult;
                try {
                    manager.addOnActiveSessionsChangedListener(listener, null, this.handler);
                    this.listenerRegistered = true;
                    registerResult = Unit.INSTANCE;
                } catch (Throwable error) {
                    registerResult = new Failure(error);
                }
                Throwable registerError = ResultUtils.exceptionOrNull(registerResult);
                if (registerError != null) {
                    Log.e(TAG,
                            "Kh\u00f4ng th\u1ec3 theo d\u00f5i MediaSession \u0111ang ho\u1ea1t \u0111\u1ed9ng", registerError);
                    this.reset();
                    return;
                }
            }
            Object activeSessions;
            try {
                // Any throwable from the session query is caught here instead of escaping to the
                // caller.
                activeSessions = manager.getActiveSessions(null);
            } catch (Throwable error) {
                activeSessions = new Failure(error);
            }
            // On success, selectController runs before the error check; on failure it is skipped
            // and the panel is reset below.
            if (!(activeSessions instanceof Failure)) {
                this.selectController((List) activeSessions);
            }
            Throwable sessionsError = ResultUtils.exceptionOrNull(activeSessions);
            if (sessionsError != null) {
                Log.e(TAG, "Kh\u00f4ng th\u1ec3 l\u1ea5y danh s\u00e1ch MediaSession", sessionsError);
                this.reset();
            }
        }
    }

    /**
     * Reads the controller's metadata and state once and repaints everything from them, or resets
     * when there is no controller. The pending positionUpdater is removed first, so the repost
     * near the end leaves only one.
     */
    public final void updateUi() {
        this.handler.removeCallbacks(this.positionUpdater);
        MediaController localController = this.controller;
        if (localController == null) {
            this.reset();
        } else {
            MediaMetadata metadata = localController.getMetadata();
            PlaybackState playbackState = localController.getPlaybackState();
            String packageName = localController.getPackageName();
            Object labelResult;
            Context context = this.activity;
            try {
                // The app label is the title fallback; when the lookup fails, the raw package name
                // is used instead.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                labelResult = context.getPackageManager().getApplicationLabel(appInfo).toString();
            } catch (Throwable error) {
                labelResult = new Failure(error);
            }

            String appName;
            if (!(labelResult instanceof Failure)) {
                appName = (String) labelResult;
            } else {
                appName = packageName;
            }

            CharSequence title = firstTextOf(metadata, "android.media.metadata.DISPLAY_TITLE",
                    "android.media.metadata.TITLE");

            if (title == null) {
                title = appName;
            }

            CharSequence artist = firstTextOf(metadata, "android.media.metadata.ARTIST",
                    "android.media.metadata.ALBUM_ARTIST",
                    "android.media.metadata.DISPLAY_SUBTITLE");

            if (artist == null) {
                artist = "";
            }

            // Credits carry the author, writer or composer only when that text differs from the
            // artist text; otherwise they are empty.
            CharSequence composer = firstTextOf(metadata, "android.media.metadata.AUTHOR",
                    "android.media.metadata.WRITER",
                    "android.media.metadata.COMPOSER");

            CharSequence credits;
            if (composer != null && !Intrinsics.areEqual(composer.toString(), artist.toString())) {
                credits = composer;
            } else {
                credits = null;
            }

            if (credits == null) {
                credits = "";
            }

            // Comparing first avoids redundant setText calls when nothing changed.
            if (!Intrinsics.areEqual(this.titleView.getText(), title)) {
                this.titleView.setText(title);
                this.titleView.setSelected(true);
            }

            // The artist line drops blank parts, removes duplicates in order through a
            // LinkedHashSet, and joins the rest with ", ". Example: artist "A" and credits "B"
            // give "A, B"; two blanks give "".
            Iterable artistParts = (Iterable) ArraysKt.asList(new String[]{artist.toString(), credits.toString()});
            ArrayList nonBlankArtistParts = new ArrayList<>();
            for (Object part : artistParts) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlankArtistParts.add(part);
                }
            }

            String artistLine = CollectionsKt.joinToString((Iterable) CollectionsKt.toList(new LinkedHashSet<>(nonBlankArtistParts)),
                    ", ", "", "", -1, "...", null);

            Integer state;
            if (playbackState != null) {
                state = playbackState.getState();
            } else {
                state = null;
            }

            // Raw state codes choose the status text: 3 is playing, 6 or 8 is buffering, 2 is
            // paused, 0 or 1 is stopped, and anything else, including a null state, is unknown.
            int statusRes;
            if (state != null && state == 3) {
                statusRes = R.string.media_playing;
            } else if (state != null && (state == 6 || state == 8)) {
                statusRes = R.string.media_buffering;
            } else if (state != null && state == 2) {
                statusRes = R.string.media_paused;
            } else if (state != null && (state == 1 || state == 0)) {
                statusRes = R.string.media_stopped;
            } else {
                statusRes = R.string.media_unknown;
            }

            String[] subtitleParts = new String[2];
            subtitleParts[0] = artistLine;
            subtitleParts[1] = this.activity.getString(statusRes);
            Iterable subtitleItems = (Iterable) ArraysKt.asList(subtitleParts);
            ArrayList nonBlankSubtitleParts = new ArrayList<>();
            for (Object part : subtitleItems) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlankSubtitleParts.add(part);
                }
            }

            // The subtitle is the artist line, then the status string, joined by a middle dot. A
            // blank artist line leaves only the status.
            String subtitle = CollectionsKt.joinToString((Iterable) nonBlankSubtitleParts, " \u00b7 ", "", "", -1, "...", null);

            if (!Intrinsics.areEqual(this.subtitleView.getText(), subtitle)) {
                this.subtitleView.setText(subtitle);
            }

            if (!Intrinsics.areEqual(this.artPackage, localController.getPackageName())) {
                this.artPackage = localController.getPackageName();
                String icon = localController.getPackageName();
                Drawable iconDrawable = this.loadAppIcon(icon);
                this.appIconView.setImageDrawable(iconDrawable);
                this.appIconView.setVisibility(iconDrawable != null ? View.VISIBLE : 8);
            }

            // Only exactly PLAYING counts here, which is narrower than the PLAYING_STATES set used
            // for the play/pause button.
            boolean isPlaying = (toPlayState(playbackState) == PlayState.PLAYING);
            // Embedded bitmaps are looked up in this key order; the first non-null one is used.
            String[] bitmapKeys = new String[]{"android.media.metadata.ALBUM_ART", "android.media.metadata.ART", "android.media.metadata.DISPLAY_ICON"};
            Bitmap bitmap = null;
            if (metadata != null) {
                for (int i = 0; i < 3; ++i) {
                    String key = bitmapKeys[i];
                    bitmap = metadata.getBitmap(key);
                    if (bitmap != null) {
                        break;
                    }
                }
            }

            String[] uriKeys = artworkUriKeys;
            Uri artworkUri = null;
            if (metadata != null) {
                for (String key : uriKeys) {
                    String rawUri = metadata.getString(key);
                    Uri parsedUri = null;

                    if (rawUri != null) {
                        rawUri = !StringsKt.isBlank(rawUri) ? rawUri : null;
                        parsedUri = rawUri != null ? Uri.parse(rawUri) : null;
                    }

                    if (parsedUri != null) {
                        artworkUri = parsedUri;
                        break;
                    }
                }
            }

            // MEDIA_URI is a fallback artwork source, kept only when its scheme is in
            // artworkSchemes and set to null otherwise.
            Uri mediaUri = null;
            if (metadata != null) {
                String rawMedia = metadata.getString("android.media.metadata.MEDIA_URI");

                if (rawMedia != null) {
                    rawMedia = !StringsKt.isBlank(rawMedia) ? rawMedia : null;
                    if (rawMedia != null) {
                        Uri parsedMedia = Uri.parse(rawMedia);
                        Uri verifiedMedia = parsedMedia;

                        if (parsedMedia != null) {
                            Set schemes = artworkSchemes;
                            String mediaUriString = parsedMedia.toString();

                            UriScheme scheme = BaseItem.schemeOf(mediaUriString);
                            if (!schemes.contains(scheme)) {
                                verifiedMedia = null;
                            }
                        }

                        mediaUri = verifiedMedia;
                    }
                }
            }

            if (bitmap != null) {
                // Embedded bitmap: apply ngay, bỏ qua fetch
                Job job = this.artworkJob;
                if (job != null) {
                    job.cancel(null);
                }
                this.artworkJob = null;
                this.artUri = null;
                applyArtwork(bitmap, isPlaying);
            } else {
                // Source priority: an embedded bitmap, then a metadata artwork URI, then the
                // filtered media URI.
                Uri candidateUri = artworkUri != null ? artworkUri : mediaUri;

                if (candidateUri == null) {
                    // Không có nguồn ảnh
                    Job job = this.artworkJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    this.artworkJob = null;
                    this.artUri = null;
                    showPlaceholderArt();
                } else if (Intrinsics.areEqual(this.artUri, candidateUri)) {
                    // URI không đổi — chỉ update ticks animation
                    if (this.artBitmap != null) {
                        if (isPlaying) {
                            this.startProgressTicks();
                        } else {
                            this.stopProgressTicks(false);
                        }
                    }
                } else {
                    // URI mới — fetch async
                    Job job = this.artworkJob;
                    if (job != null) {
                        job.cancel(null);
                    }

                    // artUri is set before the launch, so an updateUi during the fetch with the
                    // same URI takes the unchanged branch instead of starting a second load.
                    this.artUri = candidateUri;

                    // Show placeholder ngay trong khi chờ fetch (tránh trống trắng)
                    if (this.artBitmap == null && !this.placeholderShown) {
                        showPlaceholderArt();
                    }

                    // The job is stored so a later change of source, or reset, can cancel it
                    // before it applies a stale image.
                    this.artworkJob = CoroutineUtils.launch(LifecycleScopes.scopeFor(this.activity), null, null, new OtaDownloadContinuation(this, candidateUri, artworkUri, mediaUri, null, (byte) 1), 3);
                }
            }

            // Previous and next are enabled only when the session advertises the matching skip
            // action.
            Set supported = supportedActions(playbackState);
            setButtonEnabled(this.prevButton, PlaybackSets.supports(MediaAction.SKIP_TO_PREVIOUS, supported));
            setButtonEnabled(this.nextButton, PlaybackSets.supports(MediaAction.SKIP_TO_NEXT, supported));
            PlayState playState = toPlayState(playbackState);
            // When the button shows pause it is enabled by PAUSE support, and otherwise by PLAY
            // support, so the icon and its enablement always refer to the same action.
            boolean showPause = CollectionsKt.contains(PlaybackSets.PLAYING_STATES, playState);

            this.playButton.setImageResource(showPause ? R.drawable.ic_pause_24 : R.drawable.ic_play_arrow_24);
            this.playButton.setContentDescription(this.activity.getString(showPause ? R.string.media_pause : R.string.media_play));
            setButtonEnabled(this.playButton, PlaybackSets.supports(CollectionsKt.contains(PlaybackSets.PLAYING_STATES, playState) ? MediaAction.PAUSE : MediaAction.PLAY, supported));
            this.updateProgress();
            // The state is read again from the current controller. The next refresh is posted only
            // while active and in an advancing state, so paused sessions stop ticking.
            if (this.active) {
                MediaController currentController = this.controller;
                PlaybackState currentState;
                PlayState currentPlayState;
                if (currentController != null && (currentState = currentController.getPlaybackState()) != null) {
                    currentPlayState = toPlayState(currentState);
                } else {
                    currentPlayState = null;
                }

                if (CollectionsKt.contains(PlaybackSets.ADVANCING_STATES, currentPlayState)) {
                    this.handler.postDelayed(this.positionUpdater, 1000L);
                }
            }

            // The icon is stored as a ConstantState so a later instance can create its own
            // drawable from it.
            lastState = new RetainedState(title, subtitle, localController.getPackageName(), this.appIconView.getDrawable() != null ? this.appIconView.getDrawable().getConstantState() : null, this.artBitmap, this.artUri, isPlaying, this.artView.getRotation());
        }
    }

    /**
     * Duration comes from the DURATION key; a missing or negative value counts as zero.
     * maxProgress caps it at Integer.MAX_VALUE because SeekBar takes int values.
     */
    public final void updateProgress() {
        MediaController localController = this.controller;
        if (localController != null) {
            PlaybackState playbackState = localController.getPlaybackState();
            MediaMetadata metadata = localController.getMetadata();
            long target = 0L;
            long duration;
            if (metadata == null || (duration = metadata.getLong("android.media.metadata.DURATION")) < 0L) {
                duration = 0L;
            }

            int maxProgress = (int) (duration <= 2147483647L ? duration : 2147483647L);
            long position;
            if (playbackState != null) {
                position = playbackState.getPosition();
                if (position < 0L) {
                    position = 0L;
                }

                // Extrapolate the position from the last update while playback advances
                PlayState playState = toPlayState(playbackState);
                // Extrapolation uses the realtime clock that the last position update is stamped
                // in. Example: position 60000 updated 2500 ms ago gives 62500 at speed 1.0 and
                // 65000 at speed 2.0. A negative elapsed time counts as zero.
                if (CollectionsKt.contains(PlaybackSets.ADVANCING_STATES, playState) && playbackState.getLastPositionUpdateTime() > 0L) {
                    long elapsed = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
                    float elapsedMillis = elapsed < 0L ? 0L : elapsed;
                    double advanced = playbackState.getPlaybackSpeed() * elapsedMillis;
                    if (Double.isNaN(advanced)) {
                        Logger2.throwIllegalArgument("Cannot round NaN value.");
                        return;
                    }
                    position += Math.round(advanced);
                }

                if (position < 0L) {
                    position = 0L;
                }
            } else {
                position = 0L;
            }

            // The position is clamped to the range from 0 to the duration. An unknown duration
            // makes the upper bound Long.MAX_VALUE, leaving the position unclamped. Example:
            // 185000 with a duration of 180000 becomes 180000.
            Long durationLong = duration;
            if (duration <= 0L) {
                durationLong = null;
            }

            long upperBound;
            if (durationLong != null) {
                upperBound = durationLong;
            } else {
                upperBound = Long.MAX_VALUE;
            }

            if (0L > upperBound) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + upperBound
                        + " is less than minimum 0.");
            }

            if (position >= 0L) {
                if (position > upperBound) {
                    target = upperBound;
                } else {
                    target = position;
                }
            }

            boolean seeking = this.userSeeking;
            boolean seekEnabled = true;
            SeekBar progressView = this.seekBar;
            if (!seeking) {
                if (progressView != null) {
                    // A max of at least 1 keeps the bar valid when the duration is unknown;
                    // progress is capped at maxProgress to fit.
                    progressView.setMax(maxProgress < 1 ? 1 : maxProgress);
                }

                if (progressView != null) {
                    long maxLong = maxProgress;
                    progressView.setProgress((int) (target <= maxLong ? target : maxLong));
                }

                TextView elapsedText = this.elapsedView;
                if (elapsedText != null) {
                    elapsedText.setText(formatTime(target));
                }
            }

            // The duration text is refreshed even while the user is dragging.
            TextView durationText = this.durationView;
            if (durationText != null) {
                String valueX;
                if (duration > 0L) {
                    valueX = formatTime(duration);
                } else {
                    valueX = this.activity.getString(R.string.media_zero_time);
                }

                durationText.setText(valueX);
            }

            // Seeking is enabled only when the duration is known and the session advertises
            // SEEK_TO.
            if (progressView != null) {
                if (duration > 0L) {
                    if (!PlaybackSets.supports(MediaAction.SEEK_TO, supportedActions(playbackState))) {
                        seekEnabled = false;
                    }
                } else {
                    seekEnabled = false;
                }

                progressView.setEnabled(seekEnabled);
            }
        }
    }

    /**
     * Snapshots each controller into a SessionEntry and picks one in priority order: the selected
     * package in a playing state, then the first session in any playing state, then the first with
     * metadata and a known state. Example: with A paused and B playing, and A selected, B is
     * chosen. No match leaves -1, and getOrNull then returns null.
     */
    public final void selectController(List controllers) {
        Iterable controllerItems = (Iterable) controllers;
        ArrayList entries = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(controllerItems));
        Iterator iterator = controllerItems.iterator();
        while (iterator.hasNext()) {
            MediaController item = (MediaController) iterator.next();
            entries.add(new SessionEntry(item.getSessionToken().toString(), toPlayState(item.getPlaybackState()),
                    item.getMetadata() != null, item.getPackageName()));
        }

        String preferredPackage = this.selectedPackage;
        Set playingStates = PlaybackSets.PLAYING_STATES;
        int size = entries.size();
        int preferredMatch = -1;
        for (int index = 0; index < size; index++) {
            SessionEntry entry = (SessionEntry) entries.get(index);
            if (Intrinsics.areEqual(entry.packageName, preferredPackage) && CollectionsKt.contains(playingStates, entry.state)) {
                preferredMatch = index;
                break;
            }
        }

        Integer preferredIndex = preferredMatch;
        if (preferredPackage == null || preferredMatch < 0) {
            preferredIndex = null;
        }

        int selectedIndex = -1;
        if (preferredIndex == null) {
            int playingMatch = -1;
            for (int index = 0; index < size; index++) {
                if (CollectionsKt.contains(playingStates, ((SessionEntry) entries.get(index)).state)) {
                    playingMatch = index;
                    break;
                }
            }

            if (playingMatch >= 0) {
                selectedIndex = playingMatch;
            } else {
                for (int index = 0; index < size; index++) {
                    SessionEntry entry = (SessionEntry) entries.get(index);
                    if (entry.hasMetadata && entry.state != null) {
                        selectedIndex = index;
                        break;
                    }
                }
            }
        } else {
            selectedIndex = preferredIndex;
        }

        MediaController newController = (MediaController) CollectionsKt.getOrNull(controllers, selectedIndex);
        MediaController oldController = this.controller;
        // With no usable session, the old callback is detached and the panel is cleared.
        if (newController == null) {
            if (oldController != null) {
                ControllerCallback callback = this.controllerCallback;
                if (callback != null) {
                    oldController.unregisterCallback(callback);
                }
            }

            this.controller = null;
            this.controllerCallback = null;
            lastState = null;
            this.reset();
            return;
        }

        // Comparing session tokens means a new MediaController for the same session keeps its
        // existing callback. Callbacks are registered on the main handler, so they arrive on the
        // UI thread.
        if (!Intrinsics.areEqual(oldController != null ? oldController.getSessionToken() : null, newController.getSessionToken())) {
            MediaController previousController = this.controller;
            if (previousController != null) {
                ControllerCallback callback = this.controllerCallback;
                if (callback != null) {
                    previousController.unregisterCallback(callback);
                }
            }

            this.controller = newController;
            Long id = this.userId;
            ControllerCallback callback = new ControllerCallback(id, this, newController);
            this.controllerCallback = callback;
            newController.registerCallback(callback, this.handler);
        } else if (this.controllerCallback == null) {
            Long id = this.userId;
            ControllerCallback callback = new ControllerCallback(id, this, newController);
            this.controllerCallback = callback;
            newController.registerCallback(callback, this.handler);
        }

        // Runs for every selection, including an unchanged one, so the views always match the
        // latest session data.
        this.updateUi();
    }

    /**
     * Shows the given bitmap. The image is replaced, and the rotation reset, only when the bitmap
     * differs by identity, size or pixels (sameAs), so the same art delivered again keeps its
     * current angle. Ticks then start or stop by isPlaying without a reset, and an existing
     * snapshot gets the new artwork fields.
     */
    public final void applyArtwork(Bitmap bitmap, boolean isPlaying) {
        this.artView.setVisibility(View.VISIBLE);
        this.placeholderShown = false;
        this.artView.setBackground((Drawable) null);
        this.artView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap current = this.artBitmap;
        if (current != bitmap && (current == null || current.getWidth() != bitmap.getWidth()
                || current.getHeight() != bitmap.getHeight() || !current.sameAs(bitmap))) {
            this.stopProgressTicks(true);
            this.artView.setImageBitmap(bitmap);
            this.artBitmap = bitmap;
        }

        if (isPlaying) {
            this.startProgressTicks();
        } else {
            this.stopProgressTicks(false);
        }

        RetainedState retained = lastState;
        lastState = retained != null
                ? RetainedState.copy(retained, this.artBitmap, this.artUri, this.artView.getRotation(), 79)
                : null;
    }

    /**
     * Stops the ticks with a rotation reset and forgets artBitmap. The placeholder drawable is
     * loaded only on the first call until placeholderShown is cleared again.
     */
    public final void showPlaceholderArt() {
        this.stopProgressTicks(true);
        this.artBitmap = null;
        ImageView art = this.artView;
        art.setVisibility(View.VISIBLE);
        if (!this.placeholderShown) {
            this.placeholderShown = true;
            art.setBackground((Drawable) null);
            art.setImageResource(R.drawable.media_art_placeholder);
            art.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Removing the callback before posting ensures exactly one pending progressRunnable.
     * lastProgressTime records the start on the uptime clock.
     */
    public final void startProgressTicks() {
        if (this.progressScheduled) {
            return;
        }
        this.progressScheduled = true;
        this.lastProgressTime = SystemClock.uptimeMillis();
        Handler mainHandler = this.handler;
        ControllerTask task = this.progressRunnable;
        mainHandler.removeCallbacks(task);
        mainHandler.post(task);
    }

    /**
     * Passing false keeps the current angle, so paused art stays where it stopped; true returns it
     * upright.
     */
    public final void stopProgressTicks(boolean resetRotation) {
        this.progressScheduled = false;
        this.handler.removeCallbacks(this.progressRunnable);
        if (resetRotation) {
            this.artView.setRotation(0.0F);
        }
    }
}
