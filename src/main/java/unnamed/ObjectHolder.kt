/*
 * Backs several unrelated callback and factory roles with one untyped value whose type is fixed by
 * the constructor used. The menu callbacks expect a WindowHolder, accept expects a Parcelable
 * request, and create expects an Array of ViewModelInitializer. applyTransforms expects a list of
 * trim segments, handleEmoji a String, construct a reflected Type, and the scope methods the
 * ArrayDeque built for kind 20. Each holder must only be used through the methods that match the
 * constructor that built it. The companion keeps one lazily built holder around the application
 * context and compares a package's single signing certificate with known signature entries.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.airbnb.lottie.utils.Utils
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.material.sidesheet.SideSheetBehavior
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class ObjectHolder : MenuPresenter.Callback, RemoteCall<Any, Any>, ViewModelProvider.Factory, EmojiMatchCallback, ObjectConstructor<Any?> {
    /**
     * The only instance state; each method casts it to the type it needs, so a method called on a
     * holder built by a non-matching constructor fails with ClassCastException.
     */
    @JvmField
    var value: Any?

    constructor(kind: Byte) {
        // For example, kind 5 gives an empty ArrayList and kind 20 gives the deque that the scope
        // methods read; any unlisted kind gets an adapter that is handed this holder before value
        // has been assigned.
        value = when (kind) {
            5.toByte() -> ArrayList<Any?>()
            // The third argument selects access order, so each get or put moves that entry to the
            // end and iteration runs from least to most recently accessed.
            10.toByte() -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            17.toByte() -> LinkedHashSet<Any?>()
            20.toByte() -> ArrayDeque<Any?>(16)
            else -> AccessibilityNodeProviderAdapter(this)
        }
    }

    /**
     * The client is not kept; only the request is stored, and accept later writes it into the
     * outgoing parcel.
     */
    constructor(client: GmsServiceClient?, request: android.os.Parcelable?) {
        value = request
    }

    /**
     * Storing the application context keeps a short-lived context such as an activity from being
     * retained by the shared instance.
     */
    constructor(context: Context) {
        value = context.applicationContext
    }

    constructor(value: Any?) {
        this.value = value
    }

    constructor(threadFactory: ThreadFactory) {
        val queue = SynchronousQueue<Runnable>()
        val unit = TimeUnit.SECONDS
        // No core threads plus a hand-off queue means each task runs on an idle thread or on a
        // newly created one, and threads idle for 60 seconds are ended.
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
    }

    constructor(behavior: SideSheetBehavior<*>) {
        value = behavior
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val holder = value as WindowHolder
        holder.updateMenuPanel(menu)
    }

    /**
     * Wraps the task source in a callback binder, then sends the callback and the stored request
     * to the remote side as call code 3.
     */
    override fun accept(client: Any, task: Any) {
        val serviceClient = client as GmsServiceClient
        val taskSource = task as TaskSource
        val wrapper = ResultCallbackBinder(taskSource, 1.toByte())
        val proxy: ServiceProxyBase = serviceClient.q() as ServiceProxy
        val request = this.value as android.os.Parcelable
        val data = proxy.obtainData()
        // Parcel data is read back in the order it was written, so the binder has to come before
        // the request.
        data.writeStrongBinder(wrapper)
        ParcelHelper.write(data, request)
        proxy.transact(data, 3)
    }

    override fun getResult(): Any = this

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val initializers = this.value as Array<ViewModelInitializer>
        var model: EmptyViewModel? = null
        for (initializer in initializers) {
            if (initializer.clazz.equals(modelClass)) {
                model = EmptyViewModel()
            }
        }

        if (model != null) {
            return model as T
        }

        throw Errors.raise("No initializer set for given class " + modelClass.name)
    }

    open fun applyTransforms(path: Path) {
        val segments = this.value as ArrayList<*>
        // Segments are applied from last to first; null or hidden entries are skipped.
        for (index in segments.size - 1 downTo 0) {
            val segment = segments[index] as TrimPathSegment?
            if (segment != null && !segment.hidden) {
                // Start and end are percentages and the offset is in degrees; for example, 25, 75
                // and 90 become 0.25, 0.75 and 0.25.
                Utils.applyTrimPathIfNeeded(
                    path,
                    segment.start.currentValue / 100.0f,
                    segment.end.currentValue / 100.0f,
                    segment.offset.currentValue / 360.0f
                )
            }
        }
    }

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, match: EmojiRasterizer): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), this.value as String)) {
            // Keeps the low two bits and sets the bit worth 4, so flags 9 become 5 and flags 7
            // stay 7; a match returns false and any other text returns true.
            match.flags = match.flags and 3 or 4
            return false
        }
        return true
    }

    open fun getFallbackEntry(index: Int): NodeInfoWrapper? {
        return null
    }

    open fun getDefaultEntry(index: Int): NodeInfoWrapper? {
        return null
    }

    open suspend fun getResult(timeout: Long): Any? {
        val source = this.value as ResultSource
        return source.await(timeout, 1)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val callback: Window.Callback? = (this.value as WindowHolder).window.callback
        if (callback != null) {
            // The callback is only told about the menu when the window has one; true is returned
            // either way.
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any? {
        val type = this.value as Type
        if (type is ParameterizedType) {
            // For a type such as EnumMap<Color, String>, the first argument is the Color class,
            // which becomes the map's key type.
            val argument = type.actualTypeArguments[0]
            if (argument is Class<*>) {
                return EnumMap<Nothing, Any?>(argument as Class<Nothing>)
            }
            // A non-class argument, such as a type variable, is reported through Errors.raiseFor;
            // null is returned only if that call returns.
            Errors.raiseFor(type, "Invalid EnumMap type: ")
            return null
        }

        Errors.raiseFor(type, "Invalid EnumMap type: ")
        return null
    }

    open fun onTransact(p0: Int, p1: Int, p2: Bundle?): Boolean {
        return false
    }

    @Throws(IOException::class)
    open fun verifyComplete() {
        val result = this.value as ArrayDeque<*>
        // An empty deque means every opened scope was closed.
        if (result.isEmpty()) {
            return
        }

        val size = result.size
        val scope = currentScope()
        // For example, two entries with 3 at the head give "data item not completed, stackSize: 2
        // scope: 3".
        val message = StringBuilder("data item not completed, stackSize: ")
            .append(size)
            .append(" scope: ")
            .append(scope)
            .toString()
        throw IOException(message)
    }

    @Throws(IOException::class)
    open fun expectScope(expected: Long) {
        val scope = currentScope()
        // For example, with expected 5, a scope of 5 or 7 returns silently, while -1 throws
        // "expected non-string scope or scope 5 but found -1".
        if (scope == expected) {
            return
        }

        // Only the two special scopes are reported; any other mismatch is tolerated.
        if (scope == -1L || scope == -2L) {
            val message = "expected non-string scope or scope $expected but found $scope"
            throw IOException(message)
        }
    }

    open fun currentScope(): Long {
        val result = this.value as ArrayDeque<*>
        if (result.isEmpty()) {
            return 0L
        }
        // The head of the deque is treated as the current scope and must be a Long; an empty deque
        // reads as 0.
        return result.peek() as Long
    }

    companion object {
        @JvmField
        var instance: ObjectHolder? = null

        @JvmStatic
        fun getInstance(context: Context): ObjectHolder {
            AppUtils.requireNotNull(context)
            // Holding the class lock lets only one caller build the instance; that first build
            // also registers the application context with GoogleCertificatesHolder under its own
            // lock, and a warning is logged if a context was already registered.
            return synchronized(ObjectHolder::class.java) {
                var result = instance
                if (result == null) {
                    synchronized(GoogleCertificatesHolder::class.java) {
                        if (GoogleCertificatesHolder.context == null) {
                            GoogleCertificatesHolder.context = context.applicationContext
                        } else {
                            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already")
                        }
                    }
                    result = ObjectHolder(context)
                    instance = result
                }
                result
            }
        }

        @JvmStatic
        fun matchSignature(packageInfo: PackageInfo, vararg entries: SignatureEntry): SignatureEntry? {
            val signatures = packageInfo.signatures
            if (signatures != null) {
                // Any count other than one, zero included, logs the warning and returns null.
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }

                val info = ByteSignatureEntry(signatures[0].toByteArray())
                for (i in entries.indices) {
                    // Returns the first entry equal to the wrapped bytes of the single signature.
                    if (entries[i].equals(info)) {
                        return entries[i]
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun isGoogleSigned(packageInfo: PackageInfo?, matchAll: Boolean): Boolean {
            var checkAll = matchAll
            // The relaxed check applies only to the two listed package names and only when
            // matchAll is true.
            if (checkAll && packageInfo != null) {
                if ("com.android.vending" == packageInfo.packageName || "com.google.android.gms" == packageInfo.packageName) {
                    val applicationInfo = packageInfo.applicationInfo
                    // checkAll stays true only when applicationInfo exists and has a bit of 0x81
                    // set; for example, flags 0 drop the check to the first signature entry alone.
                    checkAll = !(applicationInfo == null || (applicationInfo.flags and 0x81) == 0)
                }
            }

            // A null package or a null signature array returns false without any matching.
            return packageInfo != null && packageInfo.signatures != null && (
                if (checkAll) {
                    matchSignature(packageInfo, *GoogleSignatureSets.all)
                } else {
                    matchSignature(packageInfo, GoogleSignatureSets.all[0])
                }
                ) != null
        }
    }
}
