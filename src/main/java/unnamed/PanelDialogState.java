/*
 * updateApps rebuilds the drawer content from a list of LaunchableApp: it clears pagesRow and
 * indicatorRow, adds one GridLayout page and one dot per page, tells the pager how many pages
 * there are, and installs a PageIndicator so that page changes reach highlight. showContent then
 * keeps only the chosen one of loadingText, emptyText and pagerColumn in panel. buildTile makes
 * each tile and tileParams places it, and every size goes through dp so it scales with screen
 * density. The views passed to the constructor are shared state that each call changes in place.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The app drawer dialog and its views, kept by MainActivity so later opens reuse it. updateApps
 * fills the pager with pages of app tiles (four columns, three rows), one indicator dot per
 * page, or shows the empty text when there are no apps. A tile click closes the drawer and hands
 * the app to onAppSelected (ActionTask kind 3).
 */
public final class PanelDialogState {
    /**
     * Grid size of one page; the product, 12, is the tile count per page and drives both paging
     * and tile placement.
     */
    public static final int COLUMNS = 4;
    public static final int ROWS = 3;

    public final Dialog dialog;
    public final TextView emptyText;
    public final TextView loadingText;
    public final PagerScrollView pager;
    public final LinearLayout pagesRow;
    public final LinearLayout indicatorRow;
    public final LinearLayout pagerColumn;
    public final LinearLayout panel;
    public final Activity activity;
    /**
     * Set from an Object by a cast in the constructor, so a value that is not a Function1 fails
     * there with ClassCastException.
     */
    public final Function1 onAppSelected;

    public PanelDialogState(Dialog dialog, TextView emptyText, TextView loadingText, PagerScrollView pager,
            LinearLayout pagesRow, LinearLayout indicatorRow, LinearLayout pagerColumn, LinearLayout panel,
            Activity activity, Object onAppSelected) {
        this.dialog = dialog;
        this.emptyText = emptyText;
        this.loadingText = loadingText;
        this.pager = pager;
        this.pagesRow = pagesRow;
        this.indicatorRow = indicatorRow;
        this.pagerColumn = pagerColumn;
        this.panel = panel;
        this.activity = activity;
        this.onAppSelected = (Function1) onAppSelected;
    }

    /**
     * Converts dp to pixels by the screen density and truncates, so at density 2.75 dp(8) gives
     * 22.
     */
    private int dp(int value) {
        return (int) (value * this.activity.getResources().getDisplayMetrics().density);
    }

    /** Shows one of the loading text, the empty text and the pager column below the header. */
    private void showContent(View content) {
        View[] candidates = {this.loadingText, this.emptyText, this.pagerColumn};
        for (View candidate : candidates) {
            // Only views whose parent is panel are removed, so a view that was never attached is
            // left alone.
            if (candidate != content && candidate.getParent() == this.panel) {
                this.panel.removeView(candidate);
            }
        }
        // Content already in the panel stays where it is; a detached view is appended with height
        // 0 and weight 1 so it takes all the remaining height.
        if (content.getParent() == null) {
            this.panel.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        }
    }

    public final void updateApps(List apps) {
        // Null or empty input only swaps in the empty text; the old pages and dots are not cleared
        // and stay in the detached pager column.
        if (apps == null || apps.isEmpty()) {
            showContent(this.emptyText);
            return;
        }
        this.pagesRow.removeAllViews();
        this.indicatorRow.removeAllViews();
        int perPage = COLUMNS * ROWS;
        // Ceiling division: 13 apps give (13 + 11) / 12 = 2 pages, the second holding only index
        // 12, while 12 apps give exactly 1 page.
        int pageCount = (apps.size() + perPage - 1) / perPage;
        for (int page = 0; page < pageCount; page++) {
            GridLayout grid = new GridLayout(this.activity);
            grid.setColumnCount(COLUMNS);
            grid.setRowCount(ROWS);
            grid.setPadding(dp(24), dp(8), dp(24), dp(8));
            // end clamps the last page to the list size, so the unused cells of a partial page
            // stay empty.
            int end = Math.min(apps.size(), (page + 1) * perPage);
            for (int index = page * perPage; index < end; index++) {
                // The position within the page, 0 to 11, picks the grid cell; the cast fails if an
                // element is not a LaunchableApp.
                grid.addView(buildTile((LaunchableApp) apps.get(index)), tileParams(index - page * perPage));
            }
            // Before layout the pager width is 0, so the page falls back to MATCH_PARENT (-1);
            // after layout each page is exactly one pager width wide, so pages sit side by side.
            this.pagesRow.addView(grid, new LinearLayout.LayoutParams(this.pager.getWidth() > 0 ? this.pager.getWidth() : -1, -1));
            // Dots are made in the same loop as the pages, so dot index equals page index, and
            // highlight relies on that.
            View dot = new View(this.activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(ColorStateList.valueOf(0xFFFFFFFF));
            dot.setBackground(shape);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotParams.setMarginStart(dp(4));
            dotParams.setMarginEnd(dp(4));
            this.indicatorRow.addView(dot, dotParams);
        }
        this.pager.setPageCount(pageCount);
        // INVISIBLE rather than GONE keeps the row's space when there is only one page, so the
        // grid does not shift.
        this.indicatorRow.setVisibility(pageCount > 1 ? View.VISIBLE : View.INVISIBLE);
        // The first page's dot is lit before any page change arrives.
        highlight(0);
        // Each call installs a fresh PageIndicator bound to this state.
        this.pager.setOnPageChanged(new PageIndicator(this));
        showContent(this.pagerColumn);
    }

    /** Dims every indicator dot but the one of the shown page. */
    public final void highlight(int page) {
        // The matching index gets alpha 1 and every other dot 0.35; a page outside 0 to count-1
        // leaves all dots dimmed.
        int count = this.indicatorRow.getChildCount();
        for (int i = 0; i < count; i++) {
            this.indicatorRow.getChildAt(i).setAlpha(i == page ? 1.0f : 0.35f);
        }
    }

    private GridLayout.LayoutParams tileParams(int position) {
        // The row is position / COLUMNS and the column is position % COLUMNS, so position 5 lands
        // in row 1, column 1; weight 1 in both specs shares space evenly.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(position / COLUMNS, 1.0f), GridLayout.spec(position % COLUMNS, 1.0f));
        // Zero width and height let the weights alone size each cell, so all twelve cells are
        // equal whatever the icon or label size.
        params.width = 0;
        params.height = 0;
        return params;
    }

    private View buildTile(LaunchableApp app) {
        LinearLayout tile = new LinearLayout(this.activity);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER);
        tile.setFocusable(true);
        tile.setClickable(true);
        ImageView icon = new ImageView(this.activity);
        // getApplicationIcon throws NameNotFoundException for a package that is not installed;
        // catching any Throwable keeps one bad entry from stopping the page build.
        try {
            icon.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(app.packageName));
        } catch (Throwable ignored) {
            // Without an icon the tile shows only its label.
        }
        tile.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));
        TextView label = new TextView(this.activity);
        label.setText(app.label);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(1);
        label.setTextSize(15.0f);
        label.setTextColor(0xFFFFFFFF);
        tile.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The label doubles as the content description, so accessibility services read the app
        // name.
        tile.setContentDescription(app.label);
        // The task is built once per tile and the listener only invokes it, so every click on this
        // tile runs the same ActionTask.
        ActionTask select = new ActionTask(this, app, (byte) 3);
        tile.setOnClickListener(view -> select.invoke());
        return tile;
    }

    /** Follows the pager's page changes with the indicator. */
    private static final class PageIndicator implements ActionFunction {
        private final PanelDialogState state;

        PageIndicator(PanelDialogState state) {
            this.state = state;
        }

        @Override
        public Object invoke(Object page) {
            // The pager passes the new page as a Number, and intValue narrows it before
            // highlighting.
            this.state.highlight(((Number) page).intValue());
            return kotlin.Unit.INSTANCE;
        }
    }
}
