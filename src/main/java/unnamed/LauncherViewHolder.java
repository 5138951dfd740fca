/*
 * Binds a launcher layout's views into final fields once, at construction, so later code reads
 * them without further lookups. Each required view is looked up by id; if one is absent, its id is
 * logged and construction fails with a NullPointerException. The weather icon and the four
 * split-layout views are optional and may end up null. The media controls are gathered into locals
 * and handed as a group to a MediaPanel instead of being kept as fields. Lookups run in a fixed
 * order, so the log names only the first missing view.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldenia.R;

public final class LauncherViewHolder {

    /**
     * The layout root as passed in; every lookup below searches it and its descendants.
     */
    public final ViewGroup root;
    /**
     * Both surfaces are required and cast to SurfaceView, so a view of another type under these
     * ids throws ClassCastException.
     */
    public final SurfaceView leftSurface;
    public final SurfaceView rightSurface;

    public final View leftEmptyState;
    public final View rightEmptyState;

    /**
     * Required control views, typed only as View, except quickAppsContainer.
     */
    public final View mascotDockExclusion;
    public final View settingsButton;
    public final View appsButton;
    public final View configureLeftButton;
    public final View configureRightButton;
    public final ViewGroup quickAppsContainer;

    /**
     * Clock and weather text, all required TextViews; the weather icon below is the one unchecked
     * view in this group.
     */
    public final TextView timeText;
    public final TextView dateText;
    public final TextView weatherText;
    public final ImageView weatherIcon;

    /**
     * Required connectivity views, kept as plain Views.
     */
    public final View wifiState;
    public final View mobileState;
    public final View bluetoothState;

    /**
     * Optional split-layout views; each one is null when the layout lacks it, so callers must
     * check before use.
     */
    public final View splitContainer;
    public final View splitDivider;
    public final View leftPane;
    public final View rightPane;

    /**
     * Groups the ten media views found at the end of the constructor.
     */
    public final MediaPanel mediaPanel;

    public LauncherViewHolder(ViewGroup root) {

        this.root = root;

        View v;

        // The same steps repeat for each required view: look it up, log its id if missing, then
        // throw null, which the language turns into a NullPointerException.
        v = root.findViewById(R.id.leftSurface);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.leftSurface));
            // Throwing here means the constructor never returns, so no caller ever sees a holder
            // with unassigned final fields.
            throw null;
        }
        this.leftSurface = (SurfaceView)v;

        v = root.findViewById(R.id.rightSurface);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.rightSurface));
            throw null;
        }
        this.rightSurface = (SurfaceView)v;

        v = root.findViewById(R.id.leftEmptyState);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.leftEmptyState));
            throw null;
        }
        this.leftEmptyState = v;

        v = root.findViewById(R.id.rightEmptyState);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.rightEmptyState));
            throw null;
        }
        this.rightEmptyState = v;

        v = root.findViewById(R.id.mascotDockExclusion);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mascotDockExclusion));
            throw null;
        }
        this.mascotDockExclusion = v;

        v = root.findViewById(R.id.settingsButton);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.settingsButton));
            throw null;
        }
        this.settingsButton = v;

        v = root.findViewById(R.id.appsButton);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.appsButton));
            throw null;
        }
        this.appsButton = v;

        v = root.findViewById(R.id.configureLeftButton);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.configureLeftButton));
            throw null;
        }
        this.configureLeftButton = v;

        v = root.findViewById(R.id.configureRightButton);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.configureRightButton));
            throw null;
        }
        this.configureRightButton = v;

        v = root.findViewById(R.id.quickAppsContainer);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.quickAppsContainer));
            throw null;
        }
        // Must be a ViewGroup; any other view type under this id throws ClassCastException.
        this.quickAppsContainer = (ViewGroup)v;

        v = root.findViewById(R.id.timeText);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.timeText));
            throw null;
        }
        this.timeText = (TextView)v;

        v = root.findViewById(R.id.dateText);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.dateText));
            throw null;
        }
        this.dateText = (TextView)v;

        v = root.findViewById(R.id.weatherText);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.weatherText));
            throw null;
        }
        this.weatherText = (TextView)v;

        // Unlike the views around it, the weather icon is not checked: a missing id gives null and
        // nothing is logged.
        this.weatherIcon = (ImageView)root.findViewById(R.id.weatherIcon);

        v = root.findViewById(R.id.wifiState);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.wifiState));
            throw null;
        }
        this.wifiState = v;

        v = root.findViewById(R.id.mobileState);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mobileState));
            throw null;
        }
        this.mobileState = v;

        v = root.findViewById(R.id.bluetoothState);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.bluetoothState));
            throw null;
        }
        this.bluetoothState = v;

        // Looked up without checks, so layouts lacking these four views still bind, leaving the
        // fields null.
        this.splitContainer = root.findViewById(R.id.splitContainer);
        this.splitDivider = root.findViewById(R.id.splitDivider);
        this.leftPane = root.findViewById(R.id.leftPane);
        this.rightPane = root.findViewById(R.id.rightPane);

        // From here on, the media views are held only in locals, yet each one still stops
        // construction when missing.
        v = root.findViewById(R.id.mediaAlbumArt);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaAlbumArt));
            throw null;
        }
        ImageView mediaAlbumArt = (ImageView)v;

        v = root.findViewById(R.id.mediaPrevious);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaPrevious));
            throw null;
        }
        ImageButton mediaPrevious = (ImageButton)v;

        v = root.findViewById(R.id.mediaPlayPause);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaPlayPause));
            throw null;
        }
        ImageButton mediaPlayPause = (ImageButton)v;

        v = root.findViewById(R.id.mediaNext);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaNext));
            throw null;
        }
        ImageButton mediaNext = (ImageButton)v;

        v = root.findViewById(R.id.mediaProgress);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaProgress));
            throw null;
        }
        SeekBar mediaProgress = (SeekBar)v;

        v = root.findViewById(R.id.mediaElapsed);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaElapsed));
            throw null;
        }
        TextView mediaElapsed = (TextView)v;

        v = root.findViewById(R.id.mediaDuration);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.mediaDuration));
            throw null;
        }
        TextView mediaDuration = (TextView)v;

        // The top media title, source and icon are required like the panel controls and go to the
        // same MediaPanel.
        v = root.findViewById(R.id.topMediaTitle);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.topMediaTitle));
            throw null;
        }
        TextView topMediaTitle = (TextView)v;

        v = root.findViewById(R.id.topMediaSource);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.topMediaSource));
            throw null;
        }
        TextView topMediaSource = (TextView)v;

        v = root.findViewById(R.id.topMediaIcon);
        if (v == null) {
            Logger2.error(CommonHelpers.concat("Validated GLT tree is missing required host view ", R.id.topMediaIcon));
            throw null;
        }
        ImageView topMediaIcon = (ImageView)v;

        // Passed positionally: album art, previous, play/pause, next, progress bar, elapsed and
        // duration text, then top title, source and icon. Swapping locals of the same type here
        // would compile but bind the wrong views.
        this.mediaPanel = new MediaPanel(mediaAlbumArt, mediaPrevious, mediaPlayPause, mediaNext, mediaProgress, mediaElapsed, mediaDuration, topMediaTitle, topMediaSource, topMediaIcon);
    }
}
