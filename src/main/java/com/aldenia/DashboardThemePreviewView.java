/*
 * Shows a static, non-interactive preview of a dashboard layout inside a frame. setTheme replaces
 * any existing child with the layout that viewInflater builds for the given theme. It hides the
 * panel surfaces and configure buttons, shrinks titles and empty states, and labels the panels. It
 * then blocks focus, accessibility and clicks for the whole tree before adding it at full size.
 * disableInteraction does the per-view blocking recursively.
 */
package com.aldenia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.GltHomeRenderer;
import unnamed.LayoutRequest;
import kotlin.text.StringsKt;

public final class DashboardThemePreviewView extends FrameLayout {
    /**
     * Wraps the context's LayoutInflater and builds the layout view for each theme passed to
     * setTheme.
     */
    public final GltHomeRenderer viewInflater;

    // Bit 2 of defaultsMask means no attribute set was given
    public DashboardThemePreviewView(Context context, AttributeSet attributeSet, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
        viewInflater = new GltHomeRenderer(LayoutInflater.from(context));
    }

    /**
     * Walks the tree depth-first, so every nested child, not only direct children, loses click and
     * focus handling.
     */
    public static void disableInteraction(View view) {
        int index = 0;
        view.setClickable(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (; index < childCount; index++) {
                View child = group.getChildAt(index);
                disableInteraction(child);
            }
        }
    }

    /**
     * Clearing existing children first means repeated calls show only the newest preview rather
     * than stacking them.
     */
    public final void setTheme(LayoutRequest theme) {
        removeAllViews();
        View root = this.viewInflater.inflate(theme);
        SurfaceView leftSurface = (SurfaceView) root.findViewById(R.id.leftSurface);
        // The panel surfaces are hidden and the empty-state padding is cleared, so the preview
        // shows only the static layout; the empty states keep to one ellipsized line, as the titles.
        if (leftSurface != null) {
            leftSurface.setVisibility(View.GONE);
        }
        SurfaceView rightSurface = (SurfaceView) root.findViewById(R.id.rightSurface);
        if (rightSurface != null) {
            rightSurface.setVisibility(View.GONE);
        }
        TextView leftEmptyState = (TextView) root.findViewById(R.id.leftEmptyState);
        if (leftEmptyState != null) {
            leftEmptyState.setPadding(0, 0, 0, 0);
            leftEmptyState.setTextSize(10.0F);
            leftEmptyState.setMaxLines(1);
            leftEmptyState.setEllipsize(TextUtils.TruncateAt.END);
        }
        TextView rightEmptyState = (TextView) root.findViewById(R.id.rightEmptyState);
        if (rightEmptyState != null) {
            rightEmptyState.setPadding(0, 0, 0, 0);
            rightEmptyState.setTextSize(10.0F);
            rightEmptyState.setMaxLines(1);
            rightEmptyState.setEllipsize(TextUtils.TruncateAt.END);
        }
        TextView leftPanelTitle = (TextView) root.findViewById(R.id.leftPanelTitle);
        int mapTitle = R.string.theme_preview_map;
        if (leftPanelTitle != null) {
            leftPanelTitle.setText(R.string.theme_preview_map);
            leftPanelTitle.setTextSize(10.0F);
            leftPanelTitle.setMaxLines(1);
            leftPanelTitle.setEllipsize(TextUtils.TruncateAt.END);
            leftPanelTitle.setGravity(Gravity.CENTER);
        }
        TextView rightPanelTitle = (TextView) root.findViewById(R.id.rightPanelTitle);
        if (rightPanelTitle != null) {
            // The right title reads as map when layoutType contains "dual-map" in any letter case,
            // for example "Dual-Map-Wide", and as media otherwise.
            rightPanelTitle.setText(!StringsKt.contains(theme.layoutType, "dual-map", true)
                    ? R.string.theme_preview_media : mapTitle);
            rightPanelTitle.setTextSize(10.0F);
            rightPanelTitle.setMaxLines(1);
            rightPanelTitle.setEllipsize(TextUtils.TruncateAt.END);
            rightPanelTitle.setGravity(Gravity.CENTER);
        }
        View configureLeftButton = (Button) root.findViewById(R.id.configureLeftButton);
        if (configureLeftButton != null) {
            configureLeftButton.setVisibility(View.GONE);
        }
        View configureRightButton = (Button) root.findViewById(R.id.configureRightButton);
        if (configureRightButton != null) {
            configureRightButton.setVisibility(View.GONE);
        }
        // IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        root.setImportantForAccessibility(4);
        // FOCUS_BLOCK_DESCENDANTS
        setDescendantFocusability(393216);
        // Applied after the descendant focus block as well, so no view in the inflated layout is
        // clickable or focusable itself.
        disableInteraction(root);
        // The layout fills this frame.
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Passing 4 leaves bit 2 clear, so the given attribute set is kept.
     */
    public DashboardThemePreviewView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    /**
     * Passing 6 sets bit 2, so no attribute set reaches the superclass.
     */
    public DashboardThemePreviewView(Context context) {
        this(context, null, 6);
    }
}
