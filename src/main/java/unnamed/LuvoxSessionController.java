/*
 * Runs one voice-assistant session at a time around the Luvox SDK client. startSession moves from
 * READY to FETCHING_CREDENTIAL and launches a lazy credential coroutine. createClient builds the
 * SDK client with two tool definitions and registers a listener bound to the session id.
 * updateState, reportError and endSession move the state and notify the SessionInfo callback. Each
 * session takes an id from sessionCounter, and isActiveSession compares ids against the counter so
 * work for an ended session is dropped. Shared fields are guarded by the inherited lock, with
 * sessionCounter locked separately inside it.
 */
package unnamed;

import com.aldenia.platform.luvox.LuvoxSdkAssistantSessionRepository$nativeListener$1;

import rd.lumi.luvox_sdk.LuvoxSimpleClient;
import rd.lumi.luvox_sdk.LuvoxSimpleClientConfig;
import rd.lumi.luvox_sdk.LuvoxToolDefine;

public final class LuvoxSessionController extends LuvoxSdkAssistantSessionRepository implements AssistantSessionRepository {
    /**
     * Shared by all instances; every log line is written through its writeAndroidConnectionLog.
     */
    public static final AssistantConnectFlow companion = new AssistantConnectFlow();
    public final LuvoxServiceClient config;
    public final CredentialProvider provider;
    public final ActionCallback sessionIdProvider;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> logger; // function: (String) -> Unit

    /**
     * Volatile because isActiveSession reads it while holding only the sessionCounter monitor.
     */
    public volatile SessionEvent state = SessionEvent.READY;
    /**
     * Generation counter bumped on start, on end and after an error, so an old session id stops
     * matching as soon as its session is over.
     */
    public final SessionCounter sessionCounter = new SessionCounter();

    /**
     * Id of the current or last session, copied from the counter at start. Unlike the counter, it
     * is not advanced by end or error.
     */
    public long sessionId;
    public long startTimeMillis; // System.nanoTime / 1_000_000
    public ObjectHolder activeClient; // rd.lumi.luvox_sdk.LuvoxSimpleClient
    /**
     * The credential coroutine, kept so that endSession or reportError can cancel it.
     */
    public LaunchedJob requestJob;

    public LuvoxSessionController(LuvoxServiceClient config,
                                  CredentialProvider provider,
                                  StringProvider sessionIdProvider) {
        this.config = config;
        this.provider = provider;
        this.sessionIdProvider = sessionIdProvider;
        // Coroutine scope built from a RootJob on the default dispatcher; all session coroutines
        // launch here.
        this.coroutineScope = ConfigRegistry.scopeOf(
                AppUtils.applyTo(new RootJob(), kotlinx.coroutines.Dispatchers.getDefault()));
        this.logger = line -> {
            companion.writeAndroidConnectionLog(line);
            return kotlin.Unit.INSTANCE;
        };
    }

    /**
     * Returns false with no side effects unless the state is READY. Otherwise it claims a new id,
     * stores the callback, reports FETCHING_CREDENTIAL and launches credential work.
     */
    @Override
    public final boolean startSession(SessionInfo callback) {
        long sessionId;

        synchronized (lock) {
            if (state != SessionEvent.READY) {
                return false;
            }
            synchronized (sessionCounter) {
                // Incremented under the counter's monitor. For example, a counter at 4 becomes 5,
                // and 5 is this session's id.
                sessionId = sessionCounter.value + 1;
                sessionCounter.value = sessionId;
            }
            this.sessionId = sessionId;
            this.callback = callback;
            state = SessionEvent.FETCHING_CREDENTIAL;
            // Start time in milliseconds from the monotonic clock; logEvent measures elapsed_ms
            // from it.
            startTimeMillis = System.nanoTime() / 1_000_000;
        }

        logEvent(sessionId, "session_start", "");
        logEvent(sessionId, "state_changed", "state=FETCHING_CREDENTIAL");
        callback.onStateChanged(SessionEvent.FETCHING_CREDENTIAL);

        CompletionHolder completionHolder = new CompletionHolder();
        // Launched LAZY, so the credential body does not run until it has been stored in
        // requestJob under the lock and then started.
        completionHolder.value = CoroutineUtils.launch(coroutineScope, null, kotlinx.coroutines.CoroutineStart.LAZY,
                new WebSocketCredentialContinuation(this, sessionId, completionHolder, null), 1);

        Object job;
        synchronized (lock) {
            // endSession or an error may have run while the callback above was being notified. In
            // that case the id no longer matches, and the never-started job is cancelled; true is
            // still returned because the start was accepted.
            boolean active = isActiveSession(sessionId);
            job = completionHolder.value;
            if (!active) {
                if (job == null) {
                    CoroutineUtils.throwUninitialized("requestJob");
                    throw null;
                }
                ((LaunchedJob) job).cancel(null);
                return true;
            }
            if (job == null) {
                CoroutineUtils.throwUninitialized("requestJob");
                throw null;
            }
            // The job is stored while holding the lock, so a concurrent endSession or reportError
            // can find it and cancel it.
            requestJob = (LaunchedJob) job;
        }
        ((LaunchedJob) job).start();
        return true;
    }

    /**
     * No-op in READY. Otherwise it detaches callback, client and job under the lock, then cancels
     * and closes them outside it.
     */
    @Override
    public final void endSession(String reason) {
        long sessionId;
        SessionEvent state;
        SessionInfo callback;
        ObjectHolder activeClient;
        LaunchedJob requestJob;
        synchronized (lock) {
            if (this.state == SessionEvent.READY) {
                return;
            }
            sessionId = this.sessionId;
            this.state = SessionEvent.ENDING;
            state = SessionEvent.ENDING;
            // Bumping the counter invalidates this session's id at once, so later createClient,
            // updateState and reportError calls for it do nothing.
            synchronized (this.sessionCounter) {
                this.sessionCounter.value += 1L;
            }
            callback = this.callback;
            activeClient = this.activeClient;
            this.activeClient = null;
            requestJob = this.requestJob;
            this.requestJob = null;
            this.callback = null;
        }
        if (callback != null) callback.onStateChanged(state);
        logEvent(sessionId, "session_ending", "reason=".concat(reason));
        // The job is cancelled before the SDK client is closed. Close errors are swallowed so the
        // session still finishes ending.
        if (requestJob != null) requestJob.cancel(null);
        if (activeClient != null) {
            try {
                ((LuvoxSimpleClient) activeClient.value).close();
            } catch (Throwable ignored) {
            }
        }
        synchronized (lock) {
            // The field returns to READY only if sessionId still names the session being ended.
            // The local state is READY either way, so the callback always hears READY.
            if (this.sessionId == sessionId) this.state = SessionEvent.READY;
            state = SessionEvent.READY;
        }
        logEvent(sessionId, "session_ended", "reason=".concat(reason));
        // The callback captured before teardown gets READY, then onSessionEnded with the same
        // reason.
        if (callback != null) {
            callback.onStateChanged(state);
            callback.onSessionEnded(reason);
        }
    }

    /**
     * Builds the SDK client for a fetched credential. Any failure, including one from the user id
     * provider, is reported as client_create_error through reportError.
     */
    public final void createClient(long sessionId, SessionCredential credential) {
        LuvoxSimpleClient client;
        try {
            String userId = (String) sessionIdProvider.invoke();
            int voiceType = config.voiceType;
            logEvent(sessionId, "sdk_client_create", "");
            // The tool schema requires intent, target and parameters. A home or work destination
            // must have a null query; a query destination needs 1 to 256 characters with at least
            // one non-space.
            LuvoxToolDefine tool1 = new LuvoxToolDefine(
                    "start_navigation",
                    "Dẫn đường về nhà, đến cơ quan hoặc đến địa điểm người dùng yêu cầu.\n" +
                            "Trả đầy đủ intent, target và parameters. intent luôn là navigation.\n" +
                            "target là gofa hoặc google_maps; nếu người dùng không chỉ định ứng dụng dẫn đường thì mặc định chọn gofa.\n" +
                            "destination.type là home hoặc work thì query phải là null để ứng dụng lấy địa chỉ đã lưu.\n" +
                            "destination.type là query thì query là địa chỉ hoặc tên địa điểm không rỗng, tối đa 256 ký tự.\n" +
                            "Không tự suy đoán địa chỉ nhà/cơ quan hoặc bổ sung địa danh chưa được xác định.\n" +
                            "Không gửi action, destination dạng chuỗi hoặc provider.",
                    "{\n" +
                            "  \"type\": \"object\",\n" +
                            "  \"additionalProperties\": false,\n" +
                            "  \"properties\": {\n" +
                            "    \"intent\": {\"type\": \"string\", \"enum\": [\"navigation\"]},\n" +
                            "    \"target\": {\n" +
                            "      \"type\": \"string\",\n" +
                            "      \"enum\": [\"gofa\", \"google_maps\"],\n" +
                            "      \"description\": \"Ứng dụng dẫn đường; mặc định chọn gofa nếu người dùng không chỉ định.\"\n" +
                            "    },\n" +
                            "    \"parameters\": {\n" +
                            "      \"type\": \"object\",\n" +
                            "      \"additionalProperties\": false,\n" +
                            "      \"properties\": {\n" +
                            "        \"destination\": {\n" +
                            "          \"type\": \"object\",\n" +
                            "          \"additionalProperties\": false,\n" +
                            "          \"properties\": {\n" +
                            "            \"type\": {\"type\": \"string\", \"enum\": [\"home\", \"work\", \"query\"]},\n" +
                            "            \"query\": {\n" +
                            "              \"type\": [\"string\", \"null\"],\n" +
                            "              \"description\": \"Địa chỉ/tên địa điểm khi type=query; null khi type=home hoặc work.\"\n" +
                            "            }\n" +
                            "          },\n" +
                            "          \"required\": [\"type\", \"query\"],\n" +
                            "          \"oneOf\": [\n" +
                            "            {\"properties\": {\"type\": {\"enum\": [\"home\", \"work\"]}, \"query\": {\"type\": \"null\"}}},\n" +
                            "            {\"properties\": {\"type\": {\"enum\": [\"query\"]}, \"query\": {\"type\": \"string\", \"minLength\": 1, \"maxLength\": 256, \"pattern\": \"\\\\S\"}}}\n" +
                            "          ]\n" +
                            "        }\n" +
                            "      },\n" +
                            "      \"required\": [\"destination\"]\n" +
                            "    }\n" +
                            "  },\n" +
                            "  \"required\": [\"intent\", \"target\", \"parameters\"]\n" +
                            "}"
            );
            // The schema takes a target and one complete URI of 1 to 4096 characters. The pattern
            // forbids whitespace at either end.
            LuvoxToolDefine tool2 = new LuvoxToolDefine(
                    "open_media",
                    "Mở/phát nội dung trên YouTube hoặc Zing MP3 bằng URI hoàn chỉnh đã được xác định.\n" +
                            "Trả đầy đủ intent, target và parameters. intent luôn là media.\n" +
                            "target bắt buộc là youtube hoặc zingmp3 và phải khớp URI, không được null.\n" +
                            "parameters chỉ chứa uri để ứng dụng dùng trực tiếp, tối đa 4096 ký tự, không có khoảng trắng ở hai đầu.\n" +
                            "Mặc định là phát; không gửi action, content hoặc artist.\n" +
                            "Xác định ứng dụng và URI nội dung trước khi gọi tool; không tự bịa URI từ tên bài hát/nghệ sĩ.\n" +
                            "Nếu chưa có URI hợp lệ thì chưa gọi tool. URI tìm kiếm chỉ mở danh sách, không bảo đảm phát ngay.",
                    "{\n" +
                            "  \"type\": \"object\",\n" +
                            "  \"additionalProperties\": false,\n" +
                            "  \"properties\": {\n" +
                            "    \"intent\": {\"type\": \"string\", \"enum\": [\"media\"]},\n" +
                            "    \"target\": {\n" +
                            "      \"type\": \"string\",\n" +
                            "      \"enum\": [\"zingmp3\", \"youtube\"],\n" +
                            "      \"description\": \"Ứng dụng phát nội dung, phải phù hợp với URI.\"\n" +
                            "    },\n" +
                            "    \"parameters\": {\n" +
                            "      \"type\": \"object\",\n" +
                            "      \"additionalProperties\": false,\n" +
                            "      \"properties\": {\n" +
                            "        \"uri\": {\n" +
                            "          \"type\": \"string\",\n" +
                            "          \"minLength\": 1,\n" +
                            "          \"maxLength\": 4096,\n" +
                            "          \"pattern\": \"^\\\\S(?:[\\\\s\\\\S]*\\\\S)?$\",\n" +
                            "          \"description\": \"URI hoàn chỉnh được ứng dụng đích hỗ trợ; đã mã hóa tham số cần thiết, không ghép thêm từ khóa.\"\n" +
                            "        }\n" +
                            "      },\n" +
                            "      \"required\": [\"uri\"]\n" +
                            "    }\n" +
                            "  },\n" +
                            "  \"required\": [\"intent\", \"target\", \"parameters\"]\n" +
                            "}"
            );
            // The credential supplies the endpoint and access token, sessionIdProvider supplies
            // the user id, and config supplies voiceType; the other arguments are passed as
            // written.
            client = new LuvoxSimpleClient(
                    credential.endpoint,
                    credential.accessToken,
                    userId,
                    null,
                    null,
                    null,
                    new LuvoxSimpleClientConfig(
                            voiceType,
                            0, 0, 0, 0, 0,
                            null,
                            0,
                            false,
                            500,
                            32, null),
                    new LuvoxToolDefine[]{tool1, tool2},
                    ClientDefaults.value,
                    48, null);
            ObjectHolder holder = new ObjectHolder(client);

            synchronized (lock) {
                // If the session ended while the client was being built, the new client is closed
                // and never stored, so it cannot attach to a later session.
                if (!isActiveSession(sessionId)) {
                    client.close();
                    return;
                }
                activeClient = holder;
            }

            logEvent(sessionId, "sdk_listener_registered", "");
            // The listener is created with this sessionId and is registered only after
            // activeClient is published.
            client.setListener(new LuvoxSdkAssistantSessionRepository$nativeListener$1(this, sessionId));

        } catch (Throwable e) {
            String message = e.getMessage();
            // A null exception message is replaced by a fixed fallback text.
            reportError(sessionId, "client_create_error",
                    message != null ? message : "Không thể khởi tạo Luvox SDK");
        }
    }

    /**
     * True only when the id equals the current counter and the state is not READY. For example,
     * after session 5 ends the counter is 6, so calls for 5 get false.
     */
    public final boolean isActiveSession(long sessionId) {
        SessionCounter counter = this.sessionCounter;
        synchronized (counter) {
            return counter.value == sessionId && state != SessionEvent.READY;
        }
    }

    /**
     * Only an active session is affected. It moves to ERROR, detaches client and job, notifies
     * onStateChanged(ERROR) then onError, tears down, and returns to READY.
     */
    public final void reportError(long sessionId, String code, String message) {
        SessionInfo callback;
        ObjectHolder activeClient;
        LaunchedJob requestJob;
        synchronized (lock) {
            if (!isActiveSession(sessionId)) return;
            state = SessionEvent.ERROR;
            callback = this.callback;
            activeClient = this.activeClient;
            this.activeClient = null;
            requestJob = this.requestJob;
            this.requestJob = null;
        }
        logEvent(sessionId, "session_error", "code=".concat(code));
        SessionEvent errorState = SessionEvent.ERROR;
        if (callback != null) callback.onStateChanged(errorState);
        if (callback != null) callback.onError(code, message);
        if (requestJob != null) requestJob.cancel(null);
        if (activeClient != null) {
            try {
                ((LuvoxSimpleClient) activeClient.value).close();
            } catch (Throwable ignored) {
            }
        }
        // The return to READY happens only if no endSession bumped the counter during teardown; in
        // that case endSession owns the reset. Bumping the counter here makes further events for
        // the failed id no-ops.
        synchronized (lock) {
            boolean match;
            synchronized (sessionCounter) {
                match = (sessionCounter.value == sessionId);
            }
            if (!match) return;
            synchronized (sessionCounter) {
                this.sessionCounter.value += 1L;
            }
            this.callback = null;
            this.state = SessionEvent.READY;
        }
        if (callback != null) callback.onStateChanged(SessionEvent.READY);
    }

    /**
     * Writes one line such as "event=session_start session_id=5 elapsed_ms=0". elapsed_ms stays 0
     * until startTimeMillis is set, and a non-empty detail is appended after a space.
     */
    public final void logEvent(long sessionId, String event, String detail) {
        long elapsed = 0;
        long start = startTimeMillis;
        if (start > 0L) {
            elapsed = (System.nanoTime() / 1_000_000) - start;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("event=").append(event)
                .append(" session_id=").append(sessionId)
                .append(" elapsed_ms=").append(elapsed)
                .append(detail.length() == 0 ? "" : " ".concat(detail));
        logger.invoke(sb.toString());
    }

    /**
     * Ignored for ids that are no longer active. Otherwise the state is set under the lock and the
     * callback is told outside it.
     */
    public final void updateState(long sessionId, SessionEvent newState) {
        SessionInfo callback;
        synchronized (lock) {
            if (!isActiveSession(sessionId)) return;
            state = newState;
            callback = this.callback;
        }
        logEvent(sessionId, "state_changed", Strings.concat("state=", newState.name()));
        if (callback != null) callback.onStateChanged(newState);
    }

    /**
     * Hands a tool call's result to the running SDK client. With no client (the session ended or
     * has not connected) the result is only logged.
     */
    public final void sendToolResponse(String callId, String issueCode, String text) {
        ObjectHolder client;
        long sessionId;
        // Client and id are read together under the lock so the log line names the session the
        // client belongs to. The SDK call itself runs outside the lock.
        synchronized (lock) {
            client = activeClient;
            sessionId = this.sessionId;
        }
        // A missing client is marked with " sent=false", for example "code=ok sent=false".
        logEvent(sessionId, "tool_response", "code=" + issueCode + (client == null ? " sent=false" : ""));
        if (client != null) {
            ((LuvoxSimpleClient) client.value).sendToolResponse(callId, issueCode, text);
        }
    }
}
