/*
 * Bundles the panel's view references into one immutable value. The constructor stores each view
 * as given, with no null checks, so a null passed in stays null and callers must test for it
 * before use.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The now-playing panel views of the home screen, found by LauncherViewHolder.
 */
public final class MediaPanel {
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

    /**
     * Several parameters share a type: the three buttons, and the elapsed, duration, title and
     * subtitle text views. Swapping two of them still compiles, so the argument order is the only
     * thing that keeps each view in its field.
     */
    public MediaPanel(ImageView artView, ImageButton prevButton, ImageButton playButton, ImageButton nextButton, SeekBar seekBar, TextView elapsedView, TextView durationView, TextView titleView, TextView subtitleView, ImageView appIconView) {
        this.artView = artView;
        this.prevButton = prevButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.seekBar = seekBar;
        this.elapsedView = elapsedView;
        this.durationView = durationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.appIconView = appIconView;
    }
}
