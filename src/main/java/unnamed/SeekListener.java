package unnamed;

import android.media.session.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The now-playing seek bar: while the user drags, the elapsed text follows the thumb and session
 * updates leave the bar alone (userSeeking); on release the session seeks there.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final NowPlayingController owner;

    public SeekListener(NowPlayingController owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView elapsed = this.owner.elapsedView;
        if (fromUser && elapsed != null) {
            elapsed.setText(NowPlayingController.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.userSeeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        NowPlayingController controller = this.owner;
        controller.userSeeking = false;
        MediaController session = controller.controller;
        if (session != null) {
            session.getTransportControls().seekTo(seekBar.getProgress());
        }
        controller.updateProgress();
    }
}
