package unnamed

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import com.aldenia.platform.luvox.`LuvoxSdkAssistantSessionRepository$nativeListener$1`
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The voice channel over WebSocket, the session's engine when its credential was asked for the
 * "websocket" transport (LuvoxServiceClient.type other than 2): the credential's endpoint and token
 * open a [WebSocketClient2], the microphone streams through [MicStreamCoroutine], the server's
 * transcripts ({Text, is_final}) and reply ("Start", {Text} chunks, "End") reach the session's
 * callback as text, and its binary frames play on the speaker (SerialSensorSessionCoroutine kind 2).
 * It runs inside the credential's request job, so endSession's cancel stops it; the socket's end
 * ends the session, its failure reports an error. The sample rates are this build's choice (the
 * code gives the 16-bit mono framing only).
 */
suspend fun LuvoxSessionController.runVoiceChannel(sessionId: Long, credential: SessionCredential) {
    val socket = try {
        WebSocketClient2(credential.endpoint, credential.accessToken, (sessionIdProvider.invoke() as String).toLongOrNull() ?: 0L, "1.0.0", OkHttpClient())
    } catch (e: Exception) {
        reportError(sessionId, "client_create_error", e.message ?: "voice_channel_create_failed")
        return
    }
    val guard = RecordGuard()
    val speaker = SpeakerOutput()
    try {
        coroutineScope {
            // Messages are read here; the microphone streams beside them on its own thread.
            val record = AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, 16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 5120))
            synchronized(guard.lock) { guard.current = record }
            val mic = launch(Dispatchers.IO) { runLambda(this) { scope, c -> MicStreamCoroutine(record, socket, guard, null).invoke(scope, c) } }
            speaker.audioTrack = AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
                AudioTrack.MODE_STREAM).also { it.play() }
            updateState(sessionId, SessionEvent.LISTENING)
            val reply = ProfileCoordinator(13.toByte())
            // Text reaches the session's callback as the SDK's does, while the session is active.
            val events = `LuvoxSdkAssistantSessionRepository$nativeListener$1`(this@runVoiceChannel, sessionId)
            var heard = false
            while (true) {
                val message = socket.awaitConnection() ?: break
                val bytes = message.bytes
                if (bytes != null) {
                    runLambda(this) { scope, c -> SerialSensorSessionCoroutine(speaker, bytes.toByteArray(), null, 2.toByte()).invoke(scope, c) }
                    continue
                }
                val text = message.text ?: continue
                if (!heard) {
                    // Until the final transcript, text frames are what the microphone heard.
                    val transcript = AppUtilities.parseTranscript(text) ?: continue
                    heard = transcript is FinalTranscript
                    events.onText(transcript.text)
                    if (heard) updateState(sessionId, SessionEvent.PROCESSING)
                    continue
                }
                if (text == "\"Start\"") updateState(sessionId, SessionEvent.SPEAKING)
                reply.appendStreamChunk(text)?.let { events.onText(it) }
            }
            mic.cancel()
        }
        endSession("socket_closed")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        reportError(sessionId, "voice_channel_error", e.message ?: "")
    } finally {
        socket.webSocket.cancel()
        speaker.audioTrack?.release()
    }
}

/** Runs one of the app's hand-written coroutine bodies (scope, continuation) in this coroutine. */
private suspend fun runLambda(scope: CoroutineScope, body: (CoroutineScope, kotlin.coroutines.Continuation<Any?>) -> Any?) {
    suspendCoroutineUninterceptedOrReturn<Any?> { c -> body(scope, c) }
}
