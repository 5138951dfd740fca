package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine block for CoroutineUtils.launch, by kind. Kind 1 is the one-time background step
 * LayoutPreviewBinder starts after the first layout-preview bind; its body is not in the
 * sources, so the step completes at once.
 */
class LaunchBlock(
    @JvmField val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
