package unnamed

import android.content.Context
import android.graphics.PointF
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import com.airbnb.lottie.value.Keyframe
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The roles ProfileCoordinator (a merged class) plays, and the small types only those roles use.

/** Told when a panel's menu closes (onMenuVisibility) or opens a submenu. */
interface PanelMenuCallback {
    fun onMenuVisibility(menu: PanelMenu, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(subMenu: PanelMenu): Boolean
}

/** A panel's menu; rootMenu() is the top menu a submenu belongs to (itself for a top menu). */
interface PanelMenu : Menu {
    fun rootMenu(): PanelMenu
}

/** One panel of a window: its feature id and the menu it shows. */
class PanelState(@JvmField val featureId: Int, @JvmField var menu: PanelMenu?)

/** The window side of the panel menus: its panels, the action bar flag and the window. */
abstract class WindowDelegate(@JvmField val window: Window) {
    @JvmField
    var panels: Array<PanelState?>? = null

    @JvmField
    var hasActionBar: Boolean = false

    @JvmField
    var destroyed: Boolean = false

    abstract fun notifyPanelClosed(featureId: Int, panel: PanelState?, menu: Menu?)

    abstract fun closePanel(panel: PanelState, doCallback: Boolean)
}

/** A call run against a connected client; completion is the source its result is set on. */
interface ClientCall {
    fun accept(client: Any, completion: Any)
}

/** The result of a remote credential call. */
typealias TaskResultSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>

/** The binder the identity-credential service answers on; the reply's result goes to source. */
class CredentialResultCallback(@JvmField val source: TaskResultSource) : Binder()

/** A client connected to a remote service; q() is the connected service proxy. */
interface IdentityCredentialClient {
    fun q(): Any
}

/** The proxy of a remote service: remote is its binder. */
class CredentialServiceProxy(@JvmField val remote: IBinder)

/** Flags of a remote request (as written into its parcel). */
class RequestFlags(
    @JvmField val callingUid: Int,
    @JvmField val callingPid: Int,
    @JvmField val flags: Int,
    @JvmField val trusted: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(callingUid)
        dest.writeInt(callingPid)
        dest.writeInt(this.flags)
        dest.writeInt(if (trusted) 1 else 0)
    }
}

/** The metadata sent with a remote credential request. */
class RequestMetadata(@JvmField val flags: RequestFlags) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelWriter.writeTyped(dest, this.flags)
    }
}

/** Told the outcome of an HTTP call: a response (any status) or a failure. */
interface HttpCallback {
    fun completeWithResponse(call: Any, response: HttpResponse)

    fun completeWithError(call: Any, error: Throwable)
}

typealias CancellableFuture<T> = java.util.concurrent.CompletableFuture<T>

/** An HTTP response whose status is not 2xx; the whole response is kept. */
class HttpStatusException(@JvmField val response: HttpResponse) :
    RuntimeException("HTTP " + response.raw.code + " " + response.raw.message)

/** Told the result of a baseline-profile install. */
interface InstallDiagnostics {
    fun onDiagnosticReceived()

    fun onResultReceived(code: Int, data: Any?)
}

/** An animated value given by keyframes: items are the keyframes, destination the animation. */
interface AnimatedValue {
    val items: List<*>
    val destination: KeyframeAnimation

    fun isEnabled(): Boolean
}

/** A point moving between keyframes along straight lines. */
class PointAnimation(keyframes: List<*>, @Suppress("UNUSED_PARAMETER") kind: Byte) : KeyframeAnimation(keyframes) {
    private val point = PointF()

    override fun getValue(keyframe: Keyframe<*>, progress: Float): Any {
        val start = keyframe.startValue as PointF
        val end = (keyframe.endValue ?: keyframe.startValue) as PointF
        point.set(start.x + progress * (end.x - start.x), start.y + progress * (end.y - start.y))
        return point
    }
}

/** A point moving along the keyframes' path (straight segments between their points). */
class PathAnimation(keyframes: List<*>) : KeyframeAnimation(keyframes) {
    private val delegate = PointAnimation(keyframes, 1.toByte())

    override fun getValue(keyframe: Keyframe<*>, progress: Float): Any = delegate.getValue(keyframe, progress)
}

/** A configuration that cannot be read; the message says why. */
class JsonConfigException(message: String) : RuntimeException(message)

/** The stored session, as the refresh compares it. */
interface SessionSource {
    fun current(): Any?
}

/** The refresh call itself, run once per stale session. */
fun interface ResultCall {
    suspend fun call(session: com.aldenia.domain.account.model.AccountSession): Result<Any?>
}

typealias CacheFormat = com.airbnb.lottie.network.FileExtension

/** An installed theme; id is its package id. */
class Theme(@JvmField val id: String)

/** A value that can be read at any time. */
interface ObservableValue {
    fun current(): Any?
}

/** The installed themes (themes.current() is a List of Theme). */
class ThemeStore(@JvmField val themes: ObservableValue)

/** A source of items fetched as a whole. */
interface ItemRepository {
    suspend fun fetchAll(): Result<Any?>
}

/** Something that refreshes on request. */
interface Refreshable {
    fun refresh()
}

/** A screen with a timeline to refresh. */
interface TimelineHost {
    val timeline: Refreshable
}

/** Holds the application context (as Any; readers cast it). */
open class ContextHolder(@JvmField val context: Any)

/** Small view jobs posted to a view: 4 shows the soft keyboard for it. */
class ViewTask(private val view: View, private val kind: Byte) : Runnable {
    override fun run() {
        if (kind.toInt() == 4) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }
}

typealias OemCredentialProvider = androidx.credentials.CredentialProvider

/** The pool of idle HTTP connections, cleaned up by tasks of scheduler. */
class IdleConnectionPool(@JvmField val scheduler: TaskScheduler)

/** The shared empty index. */
class EmptyIndex private constructor() {
    companion object {
        @JvmField
        val instance = EmptyIndex()
    }
}

/** The bottom-sheet callback of a coordinator; it reacts to nothing on its own. */
class SheetCallback(@JvmField val owner: ProfileCoordinator, @JvmField val kind: Byte) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
