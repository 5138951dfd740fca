package unnamed;

/**
 * States of an assistant session. SessionStateTask switches on the ordinal, so the order matters.
 */
public enum SessionEvent {
    READY,
    FETCHING_CREDENTIAL,
    CONNECTING,
    LISTENING,
    PROCESSING,
    SPEAKING,
    WAITING,
    ENDING,
    ERROR
}
