/*
 * Implements FlowCollector with four behaviours picked by a kind byte: dropping consecutive
 * duplicates, running a side action before forwarding, showing a session-expired toast, and
 * keeping the settings screen in step with login state. The state each kind needs is held in the
 * source object: a Ref.ObjectRef with the last value, a suspend action, the app container, or a
 * Ref.BooleanRef with the last known session presence. Only kinds 0 and 1 forward values
 * downstream; the other kinds consume them.
 */
package unnamed

import android.content.ContextWrapper
import android.widget.Toast
import com.aldenia.AldeniaApplication
import com.aldenia.R
import com.aldenia.SettingsActivity
import com.aldenia.domain.account.model.AccountSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 会话相关 Flow 的收集端。
 *
 * ### 它具体接管什么
 * 按 kind 四选一：去重后转发、先执行动作再转发、会话失效提示、设置页随登录态刷新。
 */
class SessionFlowCollector private constructor(
    private val kind: Byte,
    private val target: Any,
    private val source: Any,
) : FlowCollector<Any?> {
    /**
     * The flow argument is not used. The first value passes only if previous starts out as
     * FlowSymbols.NULL.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(flow: Any, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(0, downstream, previous)

    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(1, downstream, action)

    /**
     * Kind 2 expects the app container as state and the application as context. Any other kind
     * expects a Ref.BooleanRef and a SettingsActivity.
     */
    constructor(state: Any, context: ContextWrapper, kind: Byte) : this(kind, context, state)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // 只有与上一个值不同（或尚未收到任何值）时才向下游转发
            0.toByte() -> {
                val previous = source as Ref.ObjectRef<Any?>
                // FlowSymbols.NULL means nothing has been received yet and is checked by identity,
                // so a real null value can still be tracked. Later values are compared with
                // equals, so the input 1, 1, 2, 1 forwards 1, 2, 1.
                if (previous.element === FlowSymbols.NULL || previous.element != value) {
                    previous.element = value
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            // 先执行动作，再把同一个值转发给下游
            1.toByte() -> {
                (source as suspend (Any?) -> Unit).invoke(value)
                (target as FlowCollector<Any?>).emit(value)
            }

            // AppContainer 守卫：会话确实已不存在 → 记录失效并提示
            2.toByte() -> {
                // The emitted value is ignored. Each emission checks both session sources again,
                // so repeated emissions while logged out show the toast again.
                val container = source as AppContainer
                // The event is logged and the toast shown only when both the cached session and
                // the provider have none. A logging failure is swallowed so the
                // toast still shows.
                if (container.settingsStore.accountRepository.sessionCache.session == null &&
                    container.apiClient.sessionProvider() == null
                ) {
                    try {
                        container.eventClient.log("session_invalidated")
                    } catch (ignored: Throwable) {
                        // fire-and-forget
                    }
                    Toast.makeText(
                        ContextHelper.wrap(target as AldeniaApplication),
                        R.string.auth_session_expired,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                val session = value as AccountSession?
                val activity = target as SettingsActivity
                val state = source as Ref.BooleanRef
                // Example: a stored true with a null session sets both flags (logout). A stored
                // false with a session sets only presenceChanged, so login rebuilds navigation
                // without clearing account state. The same presence before and after does nothing.
                val prevPresent = state.element
                val becameAbsent = prevPresent && session == null
                val presenceChanged = prevPresent != (session != null)

                // The ref is updated before the UI calls, so it already holds the new presence
                // while they run.
                state.element = session != null
                if (presenceChanged) {
                    // 会话在「有」与「无」之间真实翻转 → 跟随更新
                    activity.buildNavigation()
                    // logout 后侧栏「当前账号」区必须跟随消失（登录态驱动，不依赖页切换）
                    activity.setupWideLayout()
                }
                if (becameAbsent) {
                    // logout（active → null）→ 清空账号页瞬态后重渲/原地刷新
                    activity.pendingAuthState = null
                    activity.changePasswordVisible = false
                    activity.clearInlineAuth(true)
                    activity.pendingDownload = null
                    // Only the account page is re-rendered. Other pages keep their content after
                    // the transient fields are cleared.
                    if (activity.selectedPage == Page.ACCOUNT) {
                        activity.renderPage(true)
                    }
                }
            }
        }
    }
}
