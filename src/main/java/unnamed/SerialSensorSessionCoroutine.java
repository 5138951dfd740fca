/*
 * Runs seven separate suspend bodies from one coroutine class, and the kind byte chooses which one
 * runs. The bodies close the USB serial link, parse incoming serial bytes into sensor readings and
 * publish them to a state flow, write audio bytes to a speaker track, run an application job,
 * attach a lifecycle scope, build a settings summary, and hand a UI state to its holder. Each
 * instance keeps its owner object in target and its per-run input in value. invoke calls create to
 * make a fresh copy with the same kind, then runs invokeSuspend on that copy. The parsing body
 * keeps its partial-frame buffer, wait timer and counters in the controller's frameParser between
 * calls, so chunks must be fed in the order they arrive.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.usb.UsbDeviceConnection;
import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.aldenia.AldeniaApplication;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

/**
 * Implements Function2 so a caller can pass a scope, or a UiState for kind 6, together with a
 * continuation. None of the bodies has a suspension point, so invokeSuspend returns each result
 * directly.
 */
public final class SerialSensorSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in invoke, create and invokeSuspend. 0 closes the serial link, 1 parses
     * bytes, 2 feeds the speaker, 3 runs an application job, 4 attaches a lifecycle scope and 5
     * builds a settings summary. Any other value hands a state to its holder.
     */
    public final byte kind;
    /**
     * Per-kind input: the raw byte chunk for kind 1, the speaker for 2 and the settings values for
     * 5. For the other kinds it is the receiver passed to create. It is not final because create
     * fills it in after construction.
     */
    public Object value;
    /**
     * Per-kind owner that the body acts on: the controller for kinds 0 and 1, the byte frame for
     * kind 2, the context for 5, and the application, lifecycle scope or state holder for the
     * rest.
     */
    public final Object target;

    /**
     * Builds a kind-1 parse task for one chunk of bytes read from the serial port. The chunk is
     * copied again when parsing starts.
     */
    public SerialSensorSessionCoroutine(UsbSerialController controller, byte[] data, Continuation continuation) {
        super(2, continuation);
        kind = 1;
        target = controller;
        value = data;
    }

    /**
     * Kinds 0 and 5 return whatever invokeSuspend produces, which is a ResultBox or a settings
     * summary. Every other kind discards the body's result and returns Unit. Each call runs on a
     * fresh instance made by create.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    return ((SerialSensorSessionCoroutine) create((Continuation) second, scope)).invokeSuspend(unit);
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    ((SerialSensorSessionCoroutine) create((Continuation) second, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    ((SerialSensorSessionCoroutine) create((Continuation) second, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    ((SerialSensorSessionCoroutine) create((Continuation) second, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    ((SerialSensorSessionCoroutine) create((Continuation) second, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    return ((SerialSensorSessionCoroutine) create((Continuation) second, scope)).invokeSuspend(unit);
                }
            default:
                {
                    // Kind 6 is launched with a UiState, not a scope, as its first argument;
                    // create stores that state in value for the body.
                    UiState state = (UiState) first;
                    ((SerialSensorSessionCoroutine) create((Continuation) second, state)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    /**
     * Copies this task into a new instance with the same kind and the same target. For kinds 0, 3,
     * 4 and 6 the receiver becomes value. Kinds 1, 2 and 5 carry their existing value across and
     * ignore the receiver.
     */
    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    SerialSensorSessionCoroutine coroutine = new SerialSensorSessionCoroutine((UsbSerialController) target, continuation, (byte) 0);
                    coroutine.value = receiver;
                    return coroutine;
                }
            case 1:
                return new SerialSensorSessionCoroutine((UsbSerialController) target, (byte[]) this.value, continuation);
            case 2:
                // The four-argument constructor takes value first, so the speaker stays in value
                // and the byte frame stays in target, where the body looks for them.
                return new SerialSensorSessionCoroutine((SpeakerOutput) this.value, (byte[]) target, continuation, (byte) 2);
            case 3:
                {
                    SerialSensorSessionCoroutine coroutine = new SerialSensorSessionCoroutine((AldeniaApplication) target, continuation, (byte) 3);
                    coroutine.value = receiver;
                    return coroutine;
                }
            case 4:
                {
                    SerialSensorSessionCoroutine coroutine = new SerialSensorSessionCoroutine((LifecycleCoroutineScopeImpl) target, continuation, (byte) 4);
                    coroutine.value = receiver;
                    return coroutine;
                }
            case 5:
                // Same layout as kind 2: the settings values go to value and the context goes to
                // target.
                return new SerialSensorSessionCoroutine((SettingsValues) this.value, (Context) target, continuation, (byte) 5);
            default:
                {
                    SerialSensorSessionCoroutine coroutine = new SerialSensorSessionCoroutine((UiStateHolder) target, continuation, (byte) 6);
                    coroutine.value = receiver;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit done = null;
        switch (kind) {
            case 0:
                {
                    CoroutineUtils.throwOnFailure(result);
                    UsbSerialController controller = (UsbSerialController) this.target;
                    SerialReader reader;
                    UsbSerialPort port;
                    UsbDeviceConnection connection;
                    Unit closed;
                    // The three handles are read and cleared together under stateLock, so other
                    // code holding the lock sees either all of them or none. The close calls run
                    // after the lock is released.
                    synchronized (controller.stateLock) {
                        reader = controller.getSerialReader();
                        port = controller.getSerialPort();
                        connection = controller.getConnection();
                        closed = null;
                        controller.setSerialReader(null);
                        controller.setSerialPort(null);
                        controller.setConnection(null);
                    }
                    // Failures while stopping the reader or closing the port are swallowed so the
                    // remaining handles still get closed.
                    if (reader != null) {
                        try {
                            reader.stop();
                        } catch (Throwable ignored) {}
                    }
                    if (port != null) {
                        try {
                            port.close();
                        } catch (Throwable ignored) {}
                    }
                    Object closeResult;
                    // Only a failure of connection.close is reported, as a ResultFailure inside
                    // the ResultBox. Success yields Unit, and a missing connection yields null.
                    if (connection != null) {
                        try {
                            connection.close();
                            closed = Unit.INSTANCE;
                            closeResult = closed;
                        } catch (Throwable e) {
                            closeResult = new ResultFailure(e);
                        }
                    } else {
                        closeResult = closed;
                    }
                    return new ResultBox(closeResult);
                }
            case 1:
                {
                    SensorFlag invalidLong = SensorFlag.SENSOR_INVALID_LONG;
                    SensorFlag invalidShort = SensorFlag.SENSOR_INVALID_SHORT;
                    CoroutineUtils.throwOnFailure(result);
                    UsbSerialController controller = (UsbSerialController) this.target;
                    // session and statsSource are the same frameParser object. Its buffer,
                    // startedAt timer and stats persist from one chunk to the next.
                    SensorSessionState session = controller.frameParser;
                    SensorSessionState statsSource = controller.frameParser;
                    // Valid-frame count before this chunk; comparing it after parsing decides
                    // whether the retry count is reset.
                    long validBefore = ((BufferStats) session.stats).validFrames;
                    byte[] data = (byte[]) this.value;
                    // Appends a copy of the new chunk to the bytes left over from earlier chunks.
                    byte[] chunk = Arrays.copyOf(data, data.length);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    byte[] header = SensorSessionState.HEADER;
                    byte[] buffered = (byte[]) session.buffer;
                    int length = buffered.length;
                    int chunkLength = chunk.length;
                    byte[] combined = Arrays.copyOf(buffered, length + chunkLength);
                    System.arraycopy(chunk, 0, combined, length, chunkLength);
                    // Keep at most the last 1024 bytes buffered
                    int overflow = combined.length - 1024;
                    if (overflow < 0) {
                        overflow = 0;
                    }
                    // Example: 900 leftover bytes plus a 200-byte chunk give 1100, so overflow is
                    // 76. droppedBytes grows by 76 and bytes 76 to 1099 are kept.
                    if (overflow > 0) {
                        BufferStats stats = (BufferStats) session.stats;
                        session.stats = BufferStats.copy(stats, 0L, 0L, 0L, stats.droppedBytes + overflow, 0L, 0L, 55);
                    }
                    session.buffer = kotlin.collections.ArraysKt.copyOfRange(combined, overflow, combined.length);
                    // Dropping the oldest bytes may cut into the frame being waited for, so its
                    // wait timer is cleared.
                    if (overflow > 0) {
                        session.startedAt = null;
                    }
                    ArrayList readings = new ArrayList<>();
                    // Each pass aligns the buffer on a header and consumes at most one frame or
                    // one byte. The loop ends when the buffer is empty, holds only a possible
                    // header start, or holds an incomplete frame still within its wait time.
                    while (true) {
                        byte[] pending = (byte[]) session.buffer;
                        if (pending.length == 0) {
                            break;
                        }
                        // Locate the three-byte frame header
                        int headerIndex;
                        search: {
                            notFound: {
                                // A buffer shorter than the header counts as found at 0 only if
                                // every byte present matches the start of the header, e.g. two
                                // bytes equal to header[0] and header[1]. Any mismatch falls
                                // through to -1.
                                if (pending.length < 3) {
                                    kotlin.ranges.IntProgression indices = new kotlin.ranges.IntRange(0, pending.length - 1);
                                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                                        Iterator iterator = indices.iterator();
                                        while (true) {
                                            kotlin.ranges.IntProgressionIterator steps = (kotlin.ranges.IntProgressionIterator) iterator;
                                            if (!steps.hasNext()) {
                                                break;
                                            }
                                            int index = steps.nextInt();
                                            if (((byte[]) session.buffer)[index] != header[index]) {
                                                break notFound;
                                            }
                                        }
                                    }
                                    headerIndex = 0;
                                    break search;
                                }
                                // Otherwise scans each start from 0 to length-3 and stops at the
                                // first position where all three header bytes match. match stays
                                // null when no start matches.
                                Iterator iterator = new kotlin.ranges.IntRange(0, ((byte[]) session.buffer).length - 3).iterator();
                                Object match;
                                while (true) {
                                    kotlin.ranges.IntProgressionIterator steps = (kotlin.ranges.IntProgressionIterator) iterator;
                                    if (!steps.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = steps.next();
                                    int start = ((Number) match).intValue();
                                    byte[] current = (byte[]) session.buffer;
                                    if (current[start] != header[0] || current[start + 1] != header[1]) {
                                        continue;
                                    }
                                    start += 2;
                                    if (current[start] == header[2]) {
                                        break;
                                    }
                                }
                                Integer found = (Integer) match;
                                if (found != null) {
                                    headerIndex = found;
                                    break search;
                                }
                            }
                            headerIndex = -1;
                        }
                        if (headerIndex < 0) {
                            // Keep a trailing partial header, drop everything else
                            byte[] current = (byte[]) session.buffer;
                            int keep;
                            tail: {
                                // Two trailing bytes are kept when they equal header[0] and
                                // header[1], one when the last byte equals header[0], and none
                                // otherwise. After the rest is discarded, the loop stops to wait
                                // for more data.
                                if (current.length >= 2 && current[current.length - 2] == header[0]) {
                                    if (current.length == 0) {
                                        throw new NoSuchElementException("Array is empty.");
                                    }
                                    if (current[current.length - 1] == header[1]) {
                                        keep = 2;
                                        break tail;
                                    }
                                }
                                Byte last;
                                if (current.length == 0) {
                                    last = null;
                                } else {
                                    last = current[current.length - 1];
                                }
                                keep = last != null && last.byteValue() == header[0] ? 1 : 0;
                            }
                            session.discard(((byte[]) session.buffer).length - keep);
                            break;
                        }
                        // A header was found at headerIndex. That many leading bytes are passed to
                        // discard, and the code below reads the frame from index 0.
                        session.discard(headerIndex);
                        byte[] current = (byte[]) session.buffer;
                        // The length byte follows the three header bytes, so four bytes are needed
                        // before the frame size is known.
                        if (current.length < 4) {
                            break;
                        }
                        // Byte 3, read unsigned, is the total frame length counting the header and
                        // the trailing checksum byte; e.g. 0x0F gives 15.
                        int frameLength = current[3] & 0xff;
                        // A length below 6 goes to the else branch, which drops one byte and
                        // searches again.
                        if (frameLength >= 6 && frameLength <= 1024) {
                            if (current.length < frameLength) {
                                // Give up on an incomplete frame after one second
                                Long startedAt = (Long) session.startedAt;
                                long waitStart;
                                if (startedAt != null) {
                                    waitStart = startedAt;
                                } else {
                                    session.startedAt = elapsedRealtime;
                                    waitStart = elapsedRealtime;
                                }
                                // startedAt is set the first time this frame is seen incomplete
                                // and is kept across chunks. If it was first seen at 5000 ms, a
                                // call at 6000 ms or later counts a timeout, drops one byte so
                                // this header is skipped, and resumes the search.
                                if (elapsedRealtime - waitStart >= 1000L) {
                                    BufferStats stats = (BufferStats) session.stats;
                                    session.stats = BufferStats.copy(stats, 0L, 0L, 0L, 0L, stats.timeouts + 1L, 0L, 47);
                                    session.discard(1);
                                    session.startedAt = null;
                                    continue;
                                }
                                // Still within the wait time, so stop here and keep the partial
                                // frame for the next chunk.
                                break;
                            }
                            // The frame is the first frameLength bytes. The payload is every byte
                            // except the last, which holds the checksum.
                            byte[] frame = kotlin.collections.ArraysKt.copyOfRange(current, 0, frameLength);
                            int payloadLength = frame.length - 1;
                            if (payloadLength < 0) {
                                payloadLength = 0;
                            }
                            Object payload = CollectionsKt.emptyList();
                            if (payloadLength < 0) {
                                Errors.failArgument("Requested element count " + payloadLength + " is less than zero.");
                                return done;
                            }
                            // Builds payload as a list of the first frameLength-1 bytes. Since
                            // frameLength is at least 6, the list holds at least five bytes.
                            if (payloadLength != 0) {
                                ArrayList bytes;
                                if (payloadLength < frame.length) {
                                    if (payloadLength == 1) {
                                        payload = CollectionsKt.listOf(frame[0]);
                                    } else {
                                        bytes = new ArrayList<>(payloadLength);
                                        int count = 0;
                                        for (byte b : frame) {
                                            bytes.add(Byte.valueOf(b));
                                            count++;
                                            if (count == payloadLength) {
                                                break;
                                            }
                                        }
                                        payload = bytes;
                                    }
                                } else {
                                    int frameSize = frame.length;
                                    if (frameSize != 0) {
                                        if (frameSize == 1) {
                                            payload = CollectionsKt.listOf(frame[0]);
                                        } else {
                                            bytes = new ArrayList<>(frame.length);
                                            for (byte b : frame) {
                                                bytes.add(Byte.valueOf(b));
                                            }
                                            payload = bytes;
                                        }
                                    }
                                }
                            }
                            // The last byte is the sum of all preceding bytes, modulo 256
                            int sum = 0;
                            for (Number number : (Iterable<Number>) payload) {
                                sum += number.byteValue() & 0xff;
                            }
                            // Example: payload bytes summing to 300 give 300 & 0xff = 44, so the
                            // last byte must be 44.
                            int checksum = sum & 0xff;
                            if (frame.length == 0) {
                                throw new NoSuchElementException("Array is empty.");
                            }
                            int expected = frame[frame.length - 1] & 0xff;
                            BufferStats stats = (BufferStats) session.stats;
                            // A matching checksum counts as a valid frame even when no reading
                            // comes out of the frame below.
                            if (checksum == expected) {
                                session.stats = BufferStats.copy(stats, stats.validFrames + 1L, 0L, 0L, 0L, 0L, 0L, 62);
                                SensorReading reading;
                                parse: {
                                    // Only frames whose byte 4 is 99 can yield a reading. A
                                    // 15-byte frame with byte 5 equal to 0 has its fields from
                                    // index 6, and a 14-byte frame has them from index 5 unless
                                    // byte 5 is 0, 255 or 170. Any other shape gives no reading.
                                    if ((frame[4] & 0xff) == 99) {
                                        int offset;
                                        if (frame.length == 15 && (frame[5] & 0xff) == 0) {
                                            offset = 6;
                                        } else {
                                            if (frame.length != 14
                                                    || kotlin.collections.ArraysKt.toList(new Integer[]{0, 255, 170}).contains(frame[5] & 0xff)) {
                                                reading = null;
                                                break parse;
                                            }
                                            offset = 5;
                                        }
                                        // The model is the first SensorModel entry whose code
                                        // equals this byte. An unknown code gives no reading.
                                        int modelCode = frame[offset] & 0xff;
                                        EnumEntriesList entries = SensorModel.ENTRIES;
                                        EntriesIterator models = new EntriesIterator(entries);
                                        Object candidate;
                                        do {
                                            if (!models.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = models.next();
                                        } while (((SensorModel) candidate).code != modelCode);
                                        SensorModel model = (SensorModel) candidate;
                                        if (model != null) {
                                            // Pressure takes the low two bits of field byte 4 as
                                            // its high bits and field byte 5 as its low eight
                                            // bits, giving 0 to 1023. Example: 0x01 and 0x2C give
                                            // 300, which is scaled to 750000 below.
                                            int rawPressure = (frame[offset + 4] & 3) << 8 | frame[offset + 5] & 0xff;
                                            // Field byte 7 is the status byte: bits 2 to 7 each
                                            // add one flag, and bits 0 and 1 pick the network
                                            // speed.
                                            byte status = frame[offset + 7];
                                            BackedSet flags = new BackedSet();
                                            if ((status & 4) != 0) {
                                                flags.add(SensorFlag.HIGH_TEMPERATURE);
                                            }
                                            if ((status & 8) != 0) {
                                                flags.add(SensorFlag.LOW_PRESSURE);
                                            }
                                            if ((status & 0x10) != 0) {
                                                flags.add(SensorFlag.HIGH_PRESSURE);
                                            }
                                            if ((status & 0x20) != 0) {
                                                flags.add(invalidShort);
                                            }
                                            if ((status & 0x40) != 0) {
                                                flags.add(invalidLong);
                                            }
                                            if ((status & 0x80) != 0) {
                                                flags.add(SensorFlag.LOW_BATTERY);
                                            }
                                            Set frozenFlags = Collections.unmodifiableSet(flags);
                                            // Speed bits map 0 to NONE, 1 to FAST, 2 to SLOW and 3
                                            // to UNKNOWN.
                                            int speedBits = status & 3;
                                            NetworkSpeed speed = speedBits != 0 ? speedBits != 1 ? speedBits != 2 ? NetworkSpeed.UNKNOWN : NetworkSpeed.SLOW : NetworkSpeed.FAST
                                                    : NetworkSpeed.NONE;
                                            int pressure = rawPressure * 2500;
                                            // The third value is field byte 6 read unsigned minus
                                            // 50, e.g. 75 gives 25. The highest field index used
                                            // is 7, so in both frame shapes the checksum stays the
                                            // final byte.
                                            reading = new SensorReading(model, pressure, (frame[offset += 6] & 0xff) - 50, speed, frozenFlags, elapsedRealtime);
                                        } else {
                                            reading = null;
                                        }
                                    } else {
                                        reading = null;
                                    }
                                }
                                // A reading is collected. Otherwise, a frame with byte 4 equal to
                                // 17 or 103, or an 8-byte frame with bytes 4 and 5 equal to 99 and
                                // 0, counts as ignored, and every other frame counts as unknown.
                                if (reading != null) {
                                    readings.add(reading);
                                } else if (!kotlin.collections.ArraysKt.toList(new Integer[]{17, 103}).contains(frame[4] & 0xff)
                                        && (frame.length != 8 || (frame[4] & 0xff) != 99 || (frame[5] & 0xff) != 0)) {
                                    BufferStats latest = (BufferStats) session.stats;
                                    session.stats = BufferStats.copy(latest, 0L, 0L, 0L, 0L, 0L, latest.unknownFrames + 1L, 31);
                                } else {
                                    BufferStats latest = (BufferStats) session.stats;
                                    session.stats = BufferStats.copy(latest, 0L, latest.ignoredFrames + 1L, 0L, 0L, 0L, 0L, 61);
                                }
                                // The whole frame is cut from the front of the buffer and the
                                // timer is cleared before the next header search.
                                byte[] remaining = (byte[]) session.buffer;
                                session.buffer = kotlin.collections.ArraysKt.copyOfRange(remaining, frameLength, remaining.length);
                                session.startedAt = null;
                                done = null;
                                continue;
                            }
                            // A checksum mismatch drops only the first header byte, so a real
                            // header inside the rejected bytes can still be found on the next
                            // pass.
                            session.stats = BufferStats.copy(stats, 0L, 0L, stats.checksumErrors + 1L, 0L, 0L, 0L, 59);
                            session.discard(1);
                            session.startedAt = null;
                        } else {
                            // A length outside the accepted range is handled the same way: one
                            // byte is dropped and the search restarts.
                            session.discard(1);
                            session.startedAt = null;
                        }
                        done = null;
                    }
                    // Any new valid frame in this chunk resets the controller's retry count to 0.
                    if (((BufferStats) statsSource.stats).validFrames > validBefore) {
                        controller.setRetryCount(0);
                    }
                    MutableStateFlow stateFlow = controller.stateFlow;
                    // Compare-and-set loop: readings are applied to the latest snapshot and
                    // written back only if no other writer changed the flow in between. Otherwise
                    // every reading is reapplied to the new value.
                    while (true) {
                        Object snapshot;
                        Object expectedState = snapshot = stateFlow.getValue();
                        UiState state = (UiState) snapshot;
                        int size = readings.size();
                        int index = 0;
                        while (index < size) {
                            Object item = readings.get(index);
                            index++;
                            SensorReading reading = (SensorReading) item;
                            Map entries = state.entries;
                            SensorModel model = reading.model;
                            // MapsKt.getValue throws NoSuchElementException when the state has no
                            // entry for this model, so each model that can be parsed needs an
                            // existing entry.
                            SensorEntry entry = (SensorEntry) kotlin.collections.MapsKt.getValue(entries, model);
                            Set flags = reading.flags;
                            // Invalid readings fall back to the previously kept one
                            SensorReading usable;
                            if (!flags.contains(invalidShort) && !flags.contains(invalidLong)) {
                                usable = reading;
                            } else {
                                usable = null;
                            }
                            // Example: a reading flagged SENSOR_INVALID_SHORT keeps the entry's
                            // previous fallback, while the raw reading is still stored as the
                            // latest one.
                            if (usable == null) {
                                usable = entry.fallback;
                            }
                            SensorModel entryModel = entry.model;
                            SensorEntry updated = new SensorEntry(entryModel, reading, usable);
                            Map map;
                            // The map is copied rather than changed in place, so the snapshot read
                            // from the flow stays as it was for the compare.
                            if (entries.isEmpty()) {
                                map = Collections.singletonMap(model, updated);
                            } else {
                                LinkedHashMap copy = new LinkedHashMap<>(entries);
                                map = copy;
                                copy.put(model, updated);
                            }
                            state = UiState.copy(state, null, map, null, 0L, 0L, 29);
                        }
                        BufferStats stats = (BufferStats) statsSource.stats;
                        // The published state also carries the parser's running totals of valid
                        // frames and checksum errors.
                        if (stateFlow.compareAndSet(expectedState, UiState.copy(state, null, null, null, stats.validFrames, stats.checksumErrors, 7))) {
                            done = Unit.INSTANCE;
                            break;
                        }
                    }
                    return done;
                }
            case 2:
                {
                    Unit unit = Unit.INSTANCE;
                    // For kind 2 the frame bytes are in target and the speaker is in value.
                    byte[] frame = (byte[]) this.target;
                    CoroutineUtils.throwOnFailure(result);
                    SpeakerOutput speaker = (SpeakerOutput) this.value;
                    AudioTrack track = speaker.audioTrack;
                    // Only frames longer than one byte whose first byte is 0 are written. Other
                    // frames are skipped but still return Unit.
                    if (track != null) {
                        if (frame.length > 1 && frame[0] == 0) {
                            // The bytes after the leading 0 must come in pairs; e.g. a 482-byte
                            // frame leaves 481, which fails.
                            if ((frame.length - 1) % 2 != 0) {
                                Errors.fail("speaker_frame_invalid");
                                return done;
                            }
                            int written;
                            // Write mode 0 is AudioTrack's blocking mode. The loop advances by the
                            // number of bytes each call accepts and fails on zero or a negative
                            // count, which is how AudioTrack reports errors.
                            for (int offset = 1; offset < frame.length; offset += written) {
                                written = track.write(frame, offset, frame.length - offset, 0);
                                if (written <= 0) {
                                    Errors.fail("speaker_write_failed");
                                    return done;
                                }
                            }
                            int total = speaker.framesWritten;
                            // framesWritten grows by the number of byte pairs, e.g. 240 for a
                            // 481-byte frame.
                            speaker.framesWritten = (frame.length - 1) / 2 + total;
                        }
                        done = unit;
                    } else {
                        Errors.fail("speaker_not_started");
                    }
                    return done;
                }
            case 3:
                {
                    CoroutineUtils.throwOnFailure(result);
                    AldeniaApplication application = (AldeniaApplication) this.target;
                    try {
                        // Errors from the job are swallowed, so this body returns Unit either way.
                        new ApplicationJob(application, (byte) 2).execute();
                    } catch (Throwable ignored) {}
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CoroutineUtils.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) this.target;
                    androidx.lifecycle.Lifecycle lifecycle = lifecycleScope.getLifecycle$lifecycle_common();
                    // Lifecycle states order DESTROYED below INITIALIZED. A lifecycle that is at
                    // least INITIALIZED gets the scope registered as an observer; otherwise the
                    // job in the scope's context, if any, is cancelled.
                    if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                    } else {
                        Job job = (Job) scope.getCoroutineContext().get(ContextKeys.JOB);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    CoroutineUtils.throwOnFailure(result);
                    SettingsValues values = (SettingsValues) this.value;
                    Context context = (Context) this.target;
                    // The summary is the body's result, and invoke passes it back to the caller
                    // for kind 5.
                    boolean enabled = SettingsSummaries.readPreference(context);
                    Resources resources = context.getResources();
                    return SettingsSummaries.summarize(values, enabled, resources);
                }
            default:
                {
                    UiState state = (UiState) this.value;
                    CoroutineUtils.throwOnFailure(result);
                    UiStateHolder holder = (UiStateHolder) this.target;
                    // currentState is set before onStateChanged runs, so the callback can read the
                    // new state from the holder.
                    holder.currentState = state;
                    holder.onStateChanged(state);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Used by create for kinds whose value is filled in afterwards, so value starts out null.
     */
    public SerialSensorSessionCoroutine(Object target, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets both slots, as kinds 2 and 5 need: value gets the input object and target gets the
     * bytes or the context.
     */
    public SerialSensorSessionCoroutine(Object value, Object target, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.value = value;
        this.target = target;
    }
}
