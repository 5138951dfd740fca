package unnamed

/** An assistant event payload. */
interface AssistantPayload

/**
 * An assistant request to open media: the app to use (null: the one in front), the media URI
 * (null: open the app at its home) and the token of the assistant session that asked.
 */
data class AssistantRequest(
    val target: StreamSource?,
    val mediaUri: String?,
    val token: String
) : AssistantPayload {
    override fun toString(): String = "AssistantRequest(target=$target, mediaUri=$mediaUri)"
}
