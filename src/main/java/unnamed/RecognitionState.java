/*
 * Three states: none, listening and processing.
 */
package unnamed;

public enum RecognitionState {
    NONE,
    LISTENING,
    PROCESSING
}
