package unnamed

import com.aldenia.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * A coroutine block for CoroutineUtils.launch, by kind.
 * Kind 1 is the one-time background step LayoutPreviewBinder starts after the first layout-preview
 * bind; its body is not in the sources, so the step completes at once.
 * Kind 2 follows the signed-in session for Settings: each session value goes to
 * SessionFlowCollector's Settings kind, with second (a Ref.BooleanRef) holding whether a session
 * was present at the last value.
 */
class LaunchBlock(
    @JvmField val target: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 2) {
            val activity = target as SettingsActivity
            AppUtils.appComponent(activity).graph().account.sessions.sessionFlow
                .collect(SessionFlowCollector(second as Ref.BooleanRef, activity, 3.toByte()))
        }
    }
}
