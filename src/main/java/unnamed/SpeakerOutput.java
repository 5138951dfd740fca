package unnamed;

import android.media.AudioTrack;

/**
 * The speaker side of a voice session: the AudioTrack frames are written to (null until started)
 * and how many 16-bit audio frames have been written so far (SerialSensorSessionCoroutine kind 2).
 */
public class SpeakerOutput {
    public AudioTrack audioTrack;
    public int framesWritten;
}
