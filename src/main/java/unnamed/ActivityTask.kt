package unnamed

import com.aldenia.ThemeSelectionActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Work the theme screens run off the main thread, one kind each; kind 2 loads the MY_THEMES grid
 * of [first] (a ThemeSelectionActivity): the themes of the registry (bundled and installed, as
 * the detail dialog finds them) and the refused installed archives, the one now applied and their previews.
 */
class ActivityTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            else -> {
                val activity = first as ThemeSelectionActivity
                val dashboard = activity.dashboard
                    ?: throw UninitializedPropertyAccessException("lateinit property dashboard has not been initialized")
                val registry = dashboard.themes.registry as AppBridge
                // The installed archives that were refused follow as cards of their own (RefusedTheme).
                val themes = registry.collectUniqueItems() + ((registry.secondary as PairHolder).primary as InstalledThemes).refused
                val selected = dashboard.configuration.store.getCurrentSelection().themeRecord
                val nightMode = PreviewRenderer.isNightMode(activity)
                val previews = ArrayList<Any?>(themes.size)
                for (theme in themes) {
                    previews.add(if (theme is LayoutRequest) PreviewRenderer.render(theme, nightMode, activity.resources) else null)
                }
                return ThemeRecordList(themes, selected, previews)
            }
        }
    }
}
