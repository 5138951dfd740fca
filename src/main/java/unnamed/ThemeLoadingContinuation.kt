/*
 * Runs one of five coroutine tasks chosen by kind, each on its own target: starting an AsyncStep,
 * fetching weather for MainActivity, forwarding a DataSource's supplier, drawing theme cards for
 * ThemeSelectionActivity, and loading store state for ThemeStoreActivity. invoke builds a fresh
 * instance through create, keeping kind and target, and starts its invokeSuspend with a Unit
 * result. invokeSuspend is a small state machine. On the first pass it sets started, begins one
 * suspending call with this instance as the continuation, and returns COROUTINE_SUSPENDED if that
 * call has not finished. A later pass, with started already set, takes the call's value from
 * outcome and completes the work.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldenia.DashboardThemePreviewView
import com.aldenia.MainActivity
import com.aldenia.R
import com.aldenia.ThemeSelectionActivity
import com.aldenia.ThemeStoreActivity
import com.aldenia.domain.weather.model.WeatherSnapshot
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.Dispatchers
import unnamed.LayoutAvailability as ThemeAvailability
import unnamed.SuspendLambda as SuspendLambdaBase

/**
 * Coroutine body shared by several screens; [kind] selects which [target] it works on.
 */
class ThemeLoadingContinuation(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    /**
     * False until the single suspending call has been started; once true, invokeSuspend reads that
     * call's result from outcome instead of starting the call again.
     */
    @JvmField
    var started = false

    /**
     * Every kind takes the same route: the scope argument is passed as the value but is not used,
     * and the new instance is started directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Result.success<Any?>(Unit)
        val scope = p1 as CoroutineScopeHandle
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0.toByte() -> (create(continuation, scope) as ThemeLoadingContinuation).invokeSuspend(unit)
            1.toByte() -> (create(continuation, scope) as ThemeLoadingContinuation).invokeSuspend(unit)
            2.toByte() -> (create(continuation, scope) as ThemeLoadingContinuation).invokeSuspend(unit)
            3.toByte() -> (create(continuation, scope) as ThemeLoadingContinuation).invokeSuspend(unit)
            else -> (create(continuation, scope) as ThemeLoadingContinuation).invokeSuspend(unit)
        }
    }

    /**
     * The cast here ties each kind to its target type, so a mismatched target fails at creation;
     * every kind above 3 is rebuilt as kind 4.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (kind) {
            0.toByte() -> ThemeLoadingContinuation(target as AsyncStep, completion, 0.toByte())
            1.toByte() -> ThemeLoadingContinuation(target as MainActivity, completion, 1.toByte())
            2.toByte() -> ThemeLoadingContinuation(target as DataSource, completion, 2.toByte())
            3.toByte() -> ThemeLoadingContinuation(target as ThemeSelectionActivity, completion, 3.toByte())
            else -> ThemeLoadingContinuation(target as ThemeStoreActivity, completion, 4.toByte())
        }
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The callee's value, or its failure as a ResultFailure that throwOnFailure rethrows.
        val result: Any? = outcome.exceptionOrNull()?.let { ResultFailure(it) } ?: outcome.getOrNull()
        // Unit is returned when a task completes without producing a value of its own.
        var done: Any? = Unit
        val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED
        val target = this.target
        when (kind) {
            0.toByte() -> {
                if (started) {
                    KotlinSupport.throwOnFailure(result)
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val step = target as AsyncStep
                    started = true
                    // If run finishes without suspending, its return value is dropped and Unit is
                    // returned; otherwise the suspended marker is passed up.
                    if (step::run.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                        done = coroutineSuspended
                    }
                }
                return done
            }
            1.toByte() -> {
                val activity = target as MainActivity
                // The catch blocks below clear inProgress on every failure, and cancellation also
                // clears current; when the fetch suspends, the early return leaves inProgress set
                // until a later pass finishes.
                val state = activity.touchState
                val missing: Boolean
                try {
                    val loaded: Any?
                    if (started) {
                        KotlinSupport.throwOnFailure(result)
                        // On resumption the outcome is a ResultBox, and its value is the fetch
                        // outcome, which may itself be a ResultFailure.
                        loaded = (result as ResultBox).value
                    } else {
                        KotlinSupport.throwOnFailure(result)
                        val source = AppUtils.getAppComponent(activity).dataModule().weather.source
                        started = true
                        loaded = source::fetch.startCoroutineUninterceptedOrReturn(this)
                        if (loaded === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // Only a successful snapshot is shown; a failure skips display but is still
                    // checked below.
                    if (loaded !is ResultFailure) {
                        activity.showWeather(loaded as WeatherSnapshot)
                    }
                    // A MissingStateException failure marks the home state for refresh after
                    // inProgress has been cleared.
                    missing = ResultBox.exceptionOrNull(loaded) is MissingStateException
                } catch (e: CancellationException) {
                    state.inProgress = false
                    state.current = null
                    throw e
                } catch (e: Throwable) {
                    state.inProgress = false
                    throw e
                }
                state.inProgress = false
                if (missing) {
                    val homeState = activity.lazyHomeState.value as HomeScreenState
                    homeState.needsRefresh = true
                    homeState.update()
                }
                return done
            }
            2.toByte() -> {
                val loaded: Any?
                if (started) {
                    KotlinSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val supplier = (target as DataSource).delegate as SuspendSupplier
                    started = true
                    // The supplier's return value, including the suspended marker, is returned
                    // unchanged, so this kind yields whatever the supplier yields; a resumed pass
                    // returns the outcome as it is.
                    loaded = supplier::get.startCoroutineUninterceptedOrReturn(this)
                }
                return loaded
            }
            3.toByte() -> {
                val activity = target as ThemeSelectionActivity
                val loaded: Any?
                if (started) {
                    KotlinSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val task = ActivityTask(activity, null, 2.toByte())
                    started = true
                    // The theme list is loaded on the Default dispatcher by an ActivityTask of
                    // kind 2, and the cards are built only after that load returns.
                    loaded = KotlinSupport.withContext(Dispatchers.Default, task, this)
                    if (loaded === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                val themeList = loaded as ThemeRecordList
                val themes = themeList.themes
                val binding = activity.binding
                if (binding == null) {
                    // throwUninitialized reports the missing binding; the NullPointerException
                    // that follows lets the compiler treat binding as non-null afterwards.
                    KotlinSupport.throwUninitialized("binding")
                    throw NullPointerException()
                }
                // Existing cards are cleared first, so loading again does not add duplicate cards.
                binding.themeContainer.removeAllViews()
                val size = themes.size
                var index = 0
                var position = 0
                // Every item either adds exactly one cell or ends the method, so index always
                // equals the item's position, and the preview bitmaps are read by that same
                // position.
                while (position < size) {
                    val item = themes.get(position)
                    position++
                    val nextIndex = index + 1
                    // index can only be negative after an Int overflow, which is reported before
                    // the value is used.
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow()
                        throw NullPointerException()
                    }
                    // A RefusedTheme supplies its own card and skips the required-view checks.
                    if (item is RefusedTheme) {
                        activity.binding!!.themeContainer.addView(item.card(activity), activity.createCellLayoutParams(index))
                        index = nextIndex
                        continue
                    }
                    val theme = item as LayoutRequest
                    // Theme names are resolved with the language of the first configured locale.
                    val language = activity.resources.configuration.locales.get(0).language
                    val option = AppUtils.buildThemeOption(theme, language)
                    val themeId = theme.origin
                    val layoutInflater = activity.layoutInflater
                    val parentBinding = activity.binding
                    if (parentBinding == null) {
                        KotlinSupport.throwUninitialized("binding")
                        throw NullPointerException()
                    }
                    val view = layoutInflater.inflate(R.layout.item_dashboard_theme, parentBinding.themeContainer, false)
                    // Each required view is looked up in turn, and missingId names the first one
                    // not found. For example, a layout with the footer and coming-soon badge but
                    // no themeMeta reports themeMeta. If every view is found, the card is built.
                    var missingId = R.id.themeCardFooter
                    if ((AppUtils.findViewInTree(view, R.id.themeCardFooter) as ConstraintLayout?) != null) {
                        missingId = R.id.themeComingSoonBadge
                        val comingSoonBadge = AppUtils.findViewInTree(view, R.id.themeComingSoonBadge) as TextView?
                        if (comingSoonBadge != null) {
                            val metaView = AppUtils.findViewInTree(view, R.id.themeMeta) as TextView?
                            if (metaView != null) {
                                val nameView = AppUtils.findViewInTree(view, R.id.themeName) as TextView?
                                if (nameView != null) {
                                    if ((AppUtils.findViewInTree(view, R.id.themePreview) as FrameLayout?) != null) {
                                        val previewImage = AppUtils.findViewInTree(view, R.id.themePreviewImage) as ImageView?
                                        if (previewImage != null) {
                                            val previewRenderer = AppUtils.findViewInTree(
                                                view,
                                                R.id.themePreviewRenderer
                                            ) as DashboardThemePreviewView?
                                            if (previewRenderer != null) {
                                                val selectedBadge = AppUtils.findViewInTree(view, R.id.themeSelectedBadge) as TextView?
                                                if (selectedBadge != null) {
                                                    val versionBadge = AppUtils.findViewInTree(view, R.id.themeVersionBadge) as TextView?
                                                    if (versionBadge != null) {
                                                        val card = view as MaterialCardView
                                                        val name = option.getName(activity)
                                                        // Selection compares the theme's origin with the
                                                        // list's selectedId.
                                                        val selected = themeId.equals(themeList.selectedId)
                                                        ThemePreviewBinder.bind(
                                                            previewImage,
                                                            previewRenderer,
                                                            theme,
                                                            themeList.previews.get(index) as Bitmap?
                                                        )
                                                        nameView.text = name
                                                        // Marking the name selected allows it to scroll when
                                                        // its layout uses marquee ellipsizing.
                                                        nameView.isSelected = true
                                                        versionBadge.text = activity.getString(R.string.theme_version_badge, theme.version)
                                                        val key = themeId.key
                                                        val type = themeId.type
                                                        // Only one key for type standard and one key for
                                                        // type system count as coming soon; every other
                                                        // theme is available.
                                                        val comingSoon = if (type == "standard") {
                                                            key == "aldenia.triple-panel.tpms.standard"
                                                        } else if (type == "system") {
                                                            key == "aldenia.triple-panel.tpms.system"
                                                        } else {
                                                            false
                                                        }
                                                        val comingSoonStatus = ThemeAvailability.COMING_SOON
                                                        // Converting to the availability value and comparing
                                                        // it back makes isComingSoon equal to comingSoon.
                                                        val isComingSoon =
                                                            (if (comingSoon) comingSoonStatus else ThemeAvailability.AVAILABLE) == comingSoonStatus
                                                        var selectedVisibility = View.GONE
                                                        comingSoonBadge.visibility = if (isComingSoon) View.VISIBLE else View.GONE
                                                        val meta = "ALDENIA .glt".trim()
                                                        metaView.visibility = if (meta.length > 0 &&
                                                            !meta.equals("ALDENIA", ignoreCase = true) &&
                                                            !meta.equals("ALDENIA .glt", ignoreCase = true)
                                                        ) View.VISIBLE else View.GONE
                                                        if (metaView.visibility == View.VISIBLE) {
                                                            metaView.text = "ALDENIA .glt"
                                                        }
                                                        // The selected badge appears only for a selected
                                                        // theme that is not marked as coming soon.
                                                        if (selected && !isComingSoon) {
                                                            selectedVisibility = View.VISIBLE
                                                        }
                                                        selectedBadge.visibility = selectedVisibility
                                                        // A selected card gets a 2 dp stroke in the primary
                                                        // color; others get 1 dp in the outline-variant
                                                        // color.
                                                        card.setStrokeWidth(activity.dpToPx(if (selected) 2 else 1))
                                                        card.setStrokeColor(
                                                            MaterialColors.getColor(
                                                                card,
                                                                if (selected) R.attr.colorPrimary else R.attr.colorOutlineVariant
                                                            )
                                                        )
                                                        var description = activity.getString(
                                                            if (selected) R.string.theme_card_selected_description else R.string.theme_card_description,
                                                            name
                                                        )
                                                        // For a coming-soon card, the badge text is appended
                                                        // after a comma, so screen readers announce it with
                                                        // the name.
                                                        if (isComingSoon) {
                                                            description = Strings.join(
                                                                description,
                                                                ", ",
                                                                activity.getString(R.string.theme_coming_soon_badge)
                                                            )
                                                        }
                                                        card.contentDescription = description
                                                        card.isClickable = true
                                                        card.isFocusable = true
                                                        // The click handler is created with kind 5 and
                                                        // receives both the activity and this card's theme.
                                                        card.setOnClickListener(ClickHandler(activity, theme, 5.toByte()))
                                                        val listBinding = activity.binding
                                                        if (listBinding == null) {
                                                            KotlinSupport.throwUninitialized("binding")
                                                            throw NullPointerException()
                                                        }
                                                        listBinding.themeContainer.addView(card, activity.createCellLayoutParams(index))
                                                        index = nextIndex
                                                        continue
                                                    }
                                                    missingId = R.id.themeVersionBadge
                                                } else {
                                                    missingId = R.id.themeSelectedBadge
                                                }
                                            } else {
                                                missingId = R.id.themePreviewRenderer
                                            }
                                        } else {
                                            missingId = R.id.themePreviewImage
                                        }
                                    } else {
                                        missingId = R.id.themePreview
                                    }
                                } else {
                                    missingId = R.id.themeName
                                }
                            } else {
                                missingId = R.id.themeMeta
                            }
                        }
                    }
                    // The first missing view is reported by resource name. If that call returns,
                    // the method returns null, and later themes and the row padding are skipped.
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    return null
                }
                val gridBinding = activity.binding
                if (gridBinding == null) {
                    KotlinSupport.throwUninitialized("binding")
                    throw NullPointerException()
                }
                // Runs only after every theme has been placed and gets the full theme count.
                activity.padRowWithSpacers(gridBinding.themeContainer, themes.size)
                return done
            }
            else -> {
                val activity = target as ThemeStoreActivity
                val loaded: Any?
                if (started) {
                    KotlinSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    KotlinSupport.throwOnFailure(result)
                    // The loader is built on the theme store's data access object from the app
                    // component.
                    val loader = ProfileCoordinator(AppUtils.getAppComponent(activity).themeModule().store.dao)
                    started = true
                    loaded = loader::loadItemsSafely.startCoroutineUninterceptedOrReturn(this)
                    if (loaded === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                val themeCopy = loaded as ThemeStoreState
                // The loaded store state is passed to the activity in full; this task has no value
                // of its own, so Unit is returned.
                activity.showState(themeCopy)
                return done
            }
        }
    }
}
