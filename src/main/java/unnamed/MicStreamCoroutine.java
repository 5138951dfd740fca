/*
 * Streams microphone audio through the sender from a coroutine. invoke builds a fresh copy through
 * create, which carries the scope, and then runs the copy's body. The body starts recording and
 * sends a start message. It then loops: it reads up to 1280 samples, converts them to bytes and
 * sends them as prefixed chunks until a silence or time limit is reached, and finally sends an end
 * message. While the job is active, a failure is reported to the socket listener and the socket is
 * cancelled. On every exit path the record is stopped and released, but only if recordGuard still
 * points at it.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class MicStreamCoroutine extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
    public final AudioRecord record;
    public final WebSocketClient2 sender;
    public final RecordGuard recordGuard;

    public MicStreamCoroutine(AudioRecord record, WebSocketClient2 sender, RecordGuard recordGuard, Continuation completion) {
        super(2, completion);
        this.record = record;
        this.sender = sender;
        this.recordGuard = recordGuard;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        // Each invocation gets its own instance bound to the given completion, so the scope set in
        // create is not shared with this object.
        MicStreamCoroutine copy = (MicStreamCoroutine) create((Continuation) o1, scope);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke can return Unit directly once it has finished.
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        WebSocketClient2 sender = this.sender;
        RecordGuard recordGuard = this.recordGuard;
        MicStreamCoroutine copy = new MicStreamCoroutine(record, sender, recordGuard, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        try {
            CoroutineScope scope = (CoroutineScope) this.scope;
            CoroutineUtils.throwOnFailure(o);
            try {
                record.startRecording();
                // If the start message fails, the loop never runs and the generic catch below
                // reports the error.
                if (!sender.sendBinary(SttMessages.start)) {
                    throw new IllegalStateException("stt_stream_start_failed");
                }
                // Each read fills at most 1280 samples, which is 2560 bytes of PCM per batch.
                short[] samples = new short[1280];
                long startedAt = SystemClock.elapsedRealtime();
                boolean heardVoice = false;
                long lastVoiceAt = startedAt;
                while (JobKt.isActive(getContext())) {
                    int read = record.read(samples, 0, 1280);
                    // Checked again after the blocking read, so audio captured after cancellation
                    // is never sent.
                    if (!JobKt.isActive(getContext())) {
                        break;
                    }
                    // Zero or a negative error code from read ends the stream through the generic
                    // catch.
                    if (read <= 0) {
                        throw new IllegalStateException("microphone_read_failed");
                    }
                    // One timestamp is taken per batch, and it drives both voice tracking and the
                    // stop checks below.
                    long now = SystemClock.elapsedRealtime();
                    // A sample louder than the threshold counts as voice
                    for (int n = 0; n < read; n++) {
                        // Only the first loud sample matters, because it marks the whole batch as
                        // voiced.
                        if (Math.abs(samples[n]) > 450) {
                            heardVoice = true;
                            lastVoiceAt = now;
                            break;
                        }
                    }
                    // 16-bit little-endian PCM
                    int byteCount = read * 2;
                    byte[] pcm = new byte[byteCount];
                    for (int n = 0; n < read; n++) {
                        short sample = samples[n];
                        pcm[n * 2] = (byte) (sample & 0xff);
                        // Example: the sample -2 (0xFFFE) gives 0xFE and then 0xFF. The
                        // int-promoted short keeps its sign bits under >>>, and the 0xff mask
                        // removes them.
                        pcm[n * 2 + 1] = (byte) (sample >>> 8 & 0xff);
                    }
                    // Frames of at most 1600 bytes, each prefixed with a zero byte
                    ArrayList<byte[]> frames = new ArrayList<>(10);
                    int offset = 0;
                    while (offset < byteCount) {
                        // A full batch of 2560 bytes yields two frames, carrying 1600 and then 960
                        // audio bytes, and each frame is one byte longer after the prefix.
                        int end = Math.min(offset + 1600, byteCount);
                        byte[] prefix = new byte[]{0};
                        byte[] part = Arrays.copyOfRange(pcm, offset, end);
                        int length = part.length;
                        // copyOf pads the one-byte prefix with zeros up to the frame length, and
                        // arraycopy then fills every position after index 0.
                        byte[] frame = Arrays.copyOf(prefix, 1 + length);
                        System.arraycopy(part, 0, frame, 1, length);
                        frames.add(frame);
                        offset = end;
                    }
                    for (byte[] frame : frames) {
                        if (!sender.sendBinary(frame)) {
                            throw new IllegalStateException("stt_audio_send_failed");
                        }
                    }
                    // Stop after 2 s of silence following voice, 10 s without any voice, or 120 s overall
                    if (heardVoice && now - lastVoiceAt >= 2000L
                            || !heardVoice && now - startedAt >= 10000L
                            || now - startedAt >= 120000L) {
                        break;
                    }
                }
                // The end message goes out only on a normal exit, not after the job was cancelled.
                if (JobKt.isActive(getContext())) {
                    sender.sendBinary(SttMessages.end);
                }
            } catch (CancellationException e) {
                // Cancellation only stops the recording
            } catch (Exception e) {
                // A cancelled job reports nothing. Otherwise the error reaches the listener as a
                // failure with no response, and the socket is cancelled.
                if (JobKt.isActive(getContext())) {
                    WebSocketClient2 client = sender;
                    client.getListener().onFailure(client.getWebSocket(), e, null);
                    client.getWebSocket().cancel();
                }
            } finally {
                AudioRecord h;
                boolean released;
                Object lock = recordGuard.lock;
                AudioRecord audioRecord = record;
                // The guard is cleared only if it still holds this record, and the check and the
                // clear are atomic for all code that locks the same object.
                synchronized (lock) {
                    if (recordGuard.current != audioRecord) {
                        released = false;
                    } else {
                        released = true;
                        recordGuard.current = null;
                    }
                }
                if (released) {
                    h = record;
                    try {
                        // stop can throw, for example if recording never started, so the error is
                        // swallowed to let release still run.
                        h.stop();
                    } catch (Throwable ignored) {
                    }
                    record.release();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lets any Throwable, including checked ones, leave invokeSuspend unchanged, because the
     * unchecked cast to T makes the throw type-check.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
