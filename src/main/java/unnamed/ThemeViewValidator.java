/*
 * Checks that an inflated theme view contains every view id its layout requires, and reports the
 * first missing id through Logger2. validateRequiredViews resolves the layout from the
 * LayoutRequest and picks either the surface id set or the surface-plus-panel set. It appends
 * dashboard ids for DASHBOARD styles, then checks split-pane ids for resizable styles and the id
 * names declared by the home layout template. collectViewIds walks the template tree recursively
 * to gather those names.
 */
package unnamed;

import android.view.View;

import com.aldenia.R;

import java.util.Arrays;
import java.util.Iterator;
import kotlin.text.StringsKt;

public abstract class ThemeViewValidator {
    /**
     * Ids required by every supported layout.
     */
    public static final int[] surfaceIds = {R.id.leftSurface, R.id.rightSurface, R.id.leftEmptyState, R.id.rightEmptyState, R.id.mascotDockExclusion, R.id.settingsButton, R.id.appsButton, R.id.configureLeftButton, R.id.configureRightButton, R.id.quickAppsContainer, R.id.timeText, R.id.dateText, R.id.wifiState, R.id.mobileState, R.id.bluetoothState, R.id.mediaAlbumArt, R.id.mediaPrevious, R.id.mediaPlayPause, R.id.mediaNext, R.id.mediaProgress, R.id.mediaElapsed, R.id.mediaDuration, R.id.topMediaTitle, R.id.topMediaSource, R.id.topMediaIcon};
    public static final int[] extendedIds;

    static {
        int[] panelIds = {R.id.leftPanelIcon, R.id.rightPanelIcon, R.id.leftPanelTitle, R.id.rightPanelTitle, R.id.mobileSignalIcon};
        int[] baseIds = surfaceIds;
        // extendedIds is surfaceIds followed by the five panel ids, giving 25 + 5 = 30 entries.
        int[] result = Arrays.copyOf(baseIds, baseIds.length + 5);
        System.arraycopy(panelIds, 0, result, baseIds.length, 5);
        extendedIds = result;
    }

    public static final void validateRequiredViews(View view, LayoutRequest layoutRequest) {
        int[] baseIds;
        int[] dashboardIds;
        layoutRequest.getClass();
        LayoutStyle layoutStyle = layoutRequest.style;
        ThemeRecord themeRecord = layoutRequest.theme;
        int layoutOrdinal = GltLayoutResolver.resolveLayout(layoutRequest).ordinal();
        // Layouts 0-2 need the panel views as well, layouts 3-5 only the surface views
        if (layoutOrdinal != 0 && layoutOrdinal != 1 && layoutOrdinal != 2) {
            if (layoutOrdinal == 3 || layoutOrdinal == 4 || layoutOrdinal == 5) {
                baseIds = surfaceIds;
                dashboardIds = new int[0];
                if (layoutStyle == LayoutStyle.DASHBOARD) {
                    dashboardIds = new int[]{R.id.lunarText, R.id.mobileNetworkType, R.id.dashboardInfoCluster, R.id.quickAppsScroll, R.id.mediaTransportPill, R.id.dashboardInfoSeparator};
                }
            } else {
                // Any other layout ordinal reports through Logger2.unreachable and skips all
                // checks.
                Logger2.unreachable();
                return;
            }
        } else {
            baseIds = extendedIds;
            dashboardIds = new int[0];
            if (layoutStyle == LayoutStyle.DASHBOARD) {
                dashboardIds = new int[]{R.id.lunarText, R.id.mobileNetworkType, R.id.dashboardInfoCluster, R.id.quickAppsScroll, R.id.mediaTransportPill, R.id.dashboardInfoSeparator};
            }
        }
        baseIds.getClass();
        int length = baseIds.length;
        int length2 = dashboardIds.length;
        // Concatenates the base and dashboard ids; e.g. layout 4 with DASHBOARD gives 25 + 6 = 31
        // ids to check.
        int[] requiredIds = Arrays.copyOf(baseIds, length + length2);
        System.arraycopy(dashboardIds, 0, requiredIds, length, length2);
        for (int requiredId : requiredIds) {
            // Stops at the first missing id, so only one problem is reported per call.
            if (view.findViewById(requiredId) == null) {
                Logger2.missingViewId(requiredId, themeRecord, " is missing required view id ", "Theme ");
                return;
            }
        }
        // Resizable styles additionally need the split container, the divider and both panes.
        if (layoutStyle.resizable) {
            for (int splitId : new int[]{R.id.splitContainer, R.id.splitDivider, R.id.leftPane, R.id.rightPane}) {
                if (view.findViewById(splitId) == null) {
                    Logger2.missingViewId(splitId, themeRecord, " is missing view id ", "Resizable theme ");
                    return;
                }
            }
        }
        GltHomeLayout gltHomeLayout = layoutRequest.homeLayout;
        if (gltHomeLayout != null) {
            BackedSet viewIds = collectViewIds(gltHomeLayout.template);
            if (viewIds != null) {
                Iterator iterator = viewIds.iterator();
                while (iterator.hasNext()) {
                    String id = (String) iterator.next();
                    // Template ids are names, so each is resolved against the view's package; 0
                    // means no such resource id exists.
                    int identifier = view.getResources().getIdentifier(id, "id", view.getContext().getPackageName());
                    if (identifier == 0 || view.findViewById(identifier) == null) {
                        // Unlike the other checks, an unknown or absent template id throws
                        // IllegalStateException.
                        throw new IllegalStateException(("Theme " + themeRecord + " template declares unavailable host view id " + id).toString());
                    }
                }
            }
        }
        if (layoutStyle == LayoutStyle.DASHBOARD) {
            // Dashboard ids are checked again here after the template ids, with a
            // dashboard-specific message.
            for (int dashboardId : new int[]{R.id.lunarText, R.id.mobileNetworkType, R.id.dashboardInfoCluster, R.id.quickAppsScroll, R.id.mediaTransportPill, R.id.dashboardInfoSeparator}) {
                if (view.findViewById(dashboardId) == null) {
                    Logger2.missingViewId(dashboardId, themeRecord, " is missing required view id ", "Dashboard theme ");
                    return;
                }
            }
        }
    }

    // Collects the id names declared via android:id in the template tree
    public static final BackedSet collectViewIds(TemplateNode templateNode) {
        String strValueOf;
        BackedSet backedSet = new BackedSet();
        String str = (String) templateNode.attributes.get("android:id");
        // Keeps only the part after the last '/', e.g. "@+id/timeText" yields "timeText", and
        // skips blank results; a value without '/' yields the empty default and is skipped.
        if (str != null && (strValueOf = StringsKt.substringAfterLast(str, '/', "")) != null && !StringsKt.isBlank(strValueOf)) {
            backedSet.add(strValueOf);
        }
        Iterator it = templateNode.children.iterator();
        while (it.hasNext()) {
            // Each child subtree's ids are merged in recursively, covering the whole tree
            // depth-first.
            backedSet.addAll(collectViewIds((TemplateNode) it.next()));
        }
        // Returns the collected names as a read-only set via ConfigRegistry.toReadOnlySet.
        return ConfigRegistry.toReadOnlySet(backedSet);
    }
}
