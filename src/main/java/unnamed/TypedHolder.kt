/*
 * Bundles many unrelated helpers in one class, with the kind byte fixed at construction choosing
 * the behavior and first and second holding that kind's state. Each constructor fills those two
 * fields (and, for the quick-app list, initial and current) with the objects a group of methods
 * later casts back. A method therefore works only on a holder built with the matching layout, and
 * otherwise a cast fails. The roles cover registering location updates over Binder, failing
 * outstanding results, sharing one in-flight request, feeding Lottie frame data, and editing a
 * capped list of package names. They also cover handling HTTP and WebSocket responses, finding a
 * USB device, clearing a login session and dumping loader state, with toString, equals, hashCode,
 * onResponse and onFailure branching on kind.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.aldenia.MainActivity
import com.airbnb.lottie.value.LottieFrameInfo
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.PrintWriter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import okhttp3.Call
import okhttp3.Request

/**
 * Implements RemoteCall through accept and OnCompleteListener through onComplete. The class is
 * open so extractResult, which fillResult returns through, can be overridden.
 */
open class TypedHolder : RemoteCall, OnCompleteListener<Any?> {
    /**
     * Set once by every constructor. toString, equals, hashCode, onResponse and onFailure read it
     * to pick a branch, and any value without its own branch falls back to the default behavior.
     */
    val kind: Byte
    /**
     * Its meaning depends on kind. It may hold a Mutex, a weak-keyed map, a LottieFrameInfo, a
     * list, SharedPreferences, an application context, a LifecycleOwner, a Matcher or a
     * ListenerHolder, depending on the constructor used.
     */
    @JvmField var first: Any? = null
    /**
     * The partner of first, also typed by kind. Examples are the in-flight deferred for kind 13,
     * the UsbManager for kind 14, the LoaderViewModel for kind 0 and the editable list for kind 9.
     */
    @JvmField var second: Any? = null

    /** Kind 9: the quick-app list as it was first loaded (first) and as edited (second), under the names the settings screen reads. */
    @JvmField var initial: Any? = null
    /**
     * Kind 9 only: the same ArrayList object as second, so changes made by add, moveToIndex and
     * remove show up here without copying.
     */
    @JvmField var current: Any? = null

    constructor(kind: Byte) {
        this.kind = kind
        // Kind 13 gets the Mutex used by execute, with second null meaning nothing is in flight.
        // Kind 16 gets two synchronized weak-keyed maps used by notifyResults. Every other kind
        // gets a fresh LottieFrameInfo for fillResult.
        when (kind.toInt()) {
            13 -> first = Mutex()
            16 -> {
                // Weak keys let an entry disappear once its pending result or completion source is
                // no longer reachable elsewhere. Both maps are synchronized wrappers because
                // notifyResults locks on each map while copying it.
                first = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                second = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            else -> {
                first = LottieFrameInfo<Any?>()
                // For this branch second stays null until a caller assigns it. For kind 13, second
                // starts null from the field initializer, which execute reads as no request in
                // flight.
                second = null
            }
        }
    }

    /**
     * Kind 17: the ListenerHolder goes to first and the source object to second.
     */
    constructor(source: Any?, holder: ListenerHolder?, flags: Int) {
        kind = 17
        second = source
        first = holder
    }

    /**
     * Generic form: the caller chooses kind and the two values are stored in argument order, first
     * then second.
     */
    constructor(o: Any?, o1: Any?, kind: Byte) {
        this.kind = kind
        first = o
        second = o1
    }

    /**
     * Same as the three-argument form but with the order reversed: o goes to second and o1 goes to
     * first.
     */
    constructor(o: Any?, o1: Any?, kind: Byte, z: Boolean) {
        this.kind = kind
        second = o
        first = o1
    }

    /**
     * Kind 6: second is the object whose class name prefixes toString, and first starts as an
     * empty list that addEntry appends "entry=key" strings to.
     */
    constructor(e: Any?) {
        kind = 6
        second = e
        first = ArrayList<String>()
    }

    /**
     * Kind 12: opens the private preferences file named s through the application context and
     * pairs it with a new Gson instance in second.
     */
    constructor(context: Context, s: String?) {
        kind = 12
        first =
            context.applicationContext.getSharedPreferences(s, Context.MODE_PRIVATE)
        second = Gson()
    }

    constructor(activity: MainActivity) {
        kind = 14
        val applicationContext = activity.applicationContext
        first = applicationContext
        val systemService = applicationContext.getSystemService("usb")
        // Forces a NullPointerException when the "usb" system service is not available, before the
        // cast on the next line.
        systemService!!.javaClass
        second = systemService as UsbManager
    }

    /**
     * Only kind is set, so first and second stay null until a caller assigns them.
     */
    constructor(kind: Byte, b: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 2: first gets a LottieFrameInfo for fillResult, and second holds the value the base
     * extractResult returns for every frame.
     */
    constructor(value: FixedCallbackValue?) {
        kind = 2
        first = LottieFrameInfo<Any?>()
        second = value
    }

    /**
     * Kind 8: the goal row is kept in second, and first is left null.
     */
    constructor(gr: PriorityGoalRow?) {
        kind = 8
        second = gr
    }

    /**
     * Kind 0: ViewModelProvider returns the existing LoaderViewModel from this store if one
     * exists, so holders built on the same store share one loader registry for dumpLoaders.
     */
    constructor(host: LifecycleOwner?, store: ViewModelStore) {
        kind = 0
        first = host
        second = ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel::class.java)
    }

    constructor(list: ArrayList<*>?) {
        kind = 9
        // A null list throws here. The sequence is lazy, so mapping and filtering stop as soon as
        // take(6) has six surviving keys.
        val source = list!!.asSequence()
        val mapped = source.map(EntryKeyFunction.INSTANCE)
        val filtered = mapped.filter(EntryKeyFilter.INSTANCE as (Any?) -> Boolean)
        // At most six entries are kept, the same cap add enforces. second is a separate
        // mutable copy, so edits do not change first.
        val collection: Collection<*> = filtered.map(KeySelector(12.toByte())).take(6).toList()
        first = collection
        second = ArrayList(collection)
        // initial and current are aliases of first and second, not copies, so current follows
        // every edit while initial keeps the loaded order.
        initial = first
        current = second
    }

    constructor(matcher: Matcher?, input: String?) {
        kind = 3
        // Kind 3 keeps only the matcher; the input string is not stored.
        first = matcher
    }

    override fun onComplete(dm: Task<Any?>) {
        ((second as TypedHolder).second as MutableMap<Any?, Any?>).remove(first as TaskCompletionSource<*>)
    }

    /**
     * Asks the location service to deliver updates for the current listener to a callback
     * transport. The service's advertised features decide between the callback-based call and the
     * older call. Results reach the caller through the TaskCompletionSource passed as o1.
     */
    override fun accept(o: Any?, o1: Any?) {
        val callbackSource = first as LocationCallbackSource
        val request = second as LocationRequest
        val client = o as LocationServiceClient
        val completion = o1 as TaskCompletionSource<Void>
        val holder = callbackSource.currentHolder()
        val listenerKey = holder.listenerKey as ListenerKey
        // A null feature list counts the same as a list without the callback feature, so the older
        // call is used.
        val features = client.getAvailableFeatures()
        val supportsCallback: Boolean
        if (features != null) {
            var feature: Feature? = null
            for (candidate in features) {
                if ("location_updates_with_callback" == candidate.name) {
                    feature = candidate
                    break
                }
            }
            // For example, a "location_updates_with_callback" feature with version 0 still selects
            // the older path; version 1 or higher selects the callback path.
            supportsCallback = feature != null && feature.version >= 1L
        } else {
            supportsCallback = false
        }
        val lock = client.transports
        // client.transports is locked so lookup and put of a transport for one listener key happen
        // as one step.
        synchronized(lock) {
            val existing = client.transports.get(listenerKey) as LocationCallbackTransport?
            var previous: LocationCallbackTransport? = existing
            val transport: LocationCallbackTransport
            // An existing transport is reused only when the service lacks the callback feature. In
            // that case previous is set to null. Otherwise a new transport replaces the old one in
            // client.transports, and the old one, possibly null, is sent as previous.
            if (existing != null && !supportsCallback) {
                // Reuse the registered transport and point it at the current listener holder.
                val transportSource = existing.source
                synchronized(transportSource) {
                    val current = transportSource.holder as ListenerHolder
                    // Repointing clears the old holder's fields, so it stops referring to the
                    // transport's listener.
                    if (current !== holder) {
                        current.listener = null
                        current.listenerKey = null
                        transportSource.holder = holder
                    }
                }
                transport = existing
                previous = null
            } else {
                transport = LocationCallbackTransport(callbackSource)
                // Replaces any earlier transport under this key, and the replaced one travels to
                // the service as previous in the callback path.
                client.transports.put(listenerKey, transport)
            }
            val identityHashCode = System.identityHashCode(listenerKey.listener)
            // For example, a key of type "Tracker" whose listener has identity hash 12345 gives
            // "Tracker@12345".
            val tag = listenerKey.listenerType + "@" + identityHashCode
            if (supportsCallback) {
                val service: ServiceProxyBase = client.getService() as LocationManagerServiceProxy
                // The status callback wraps completion, so the service's reply settles the
                // caller's task.
                val callback = LocationStatusCallback(null, completion)
                val parcel = Parcel.obtain()
                // The parcel's layout must match what the receiving service reads in order: token,
                // a presence flag, the safe-parcel object, another presence flag, the request,
                // then the callback binder.
                parcel.writeInterfaceToken(service.descriptor)
                parcel.writeInt(1)
                // The header start returned here is passed to finishObjectHeader after the last field so
                // the header can be closed.
                val headerStart = SafeParcelWriter.beginObjectHeader(parcel)
                // ParcelHelper.writeHeader with the following writeInt sets field 1 of the object.
                // This path writes 2, and the older path writes 1 in the same place.
                ParcelHelper.writeHeader(parcel, 1, 4)
                parcel.writeInt(2)
                // Field 2 is left out entirely when previous is null, which happens whenever an
                // existing transport was reused.
                if (previous != null) SafeParcelWriter.writeIBinder(parcel, 2, previous, false)
                // Fields 3 and 6 carry the transport binder and the listener tag built above.
                SafeParcelWriter.writeIBinder(parcel, 3, transport, false)
                SafeParcelWriter.writeString(parcel, 6, tag, false)
                SafeParcelWriter.finishObjectHeader(parcel, headerStart)
                parcel.writeInt(1)
                // The presence flag 1 written just before tells the reader that a LocationRequest
                // follows.
                request.writeToParcel(parcel, 0)
                parcel.writeStrongBinder(callback)
                service.transact(parcel, 88)
            } else {
                val service: ServiceProxyBase = client.getService() as LocationManagerServiceProxy
                val priority = request.priority
                val intervalMillis = request.intervalMillis
                var minUpdateIntervalMillis = request.minUpdateIntervalMillis
                val maxUpdateDelayMillis = request.maxUpdateDelayMillis
                val maxUpdateAgeMillis = request.maxUpdateAgeMillis
                // The other fields (duration, max updates, distance, granularity, throttling,
                // work source, impersonation) are carried over by the Builder copy below.
                // A value of -1 means unset and falls back to the interval. Otherwise it is capped
                // at the interval unless priority is 105. For example, interval 10000 with a
                // minimum of 20000 becomes 10000.
                if (minUpdateIntervalMillis == -1L) {
                    minUpdateIntervalMillis = intervalMillis
                } else if (priority != 105) {
                    minUpdateIntervalMillis = Math.min(minUpdateIntervalMillis, intervalMillis)
                }
                // The maximum update delay is raised to at least the interval: with interval 10000
                // and delay 0 it becomes 10000. A maximum update age of -1 becomes the interval,
                // and other values are kept.
                val copy = LocationRequest.Builder(request)
                    .setMinUpdateIntervalMillis(minUpdateIntervalMillis)
                    .setMaxUpdateDelayMillis(Math.max(maxUpdateDelayMillis, intervalMillis))
                    .setMaxUpdateAgeMillis(if (maxUpdateAgeMillis == -1L) intervalMillis else maxUpdateAgeMillis)
                    .build()
                val updateRequest = LocationRequestInternal(copy, null, false, false, null, false, false, null, Long.MAX_VALUE)
                // Binds the completion source and transport into one binder, so the service's
                // result for this registration reaches the caller's task.
                val binder: IBinder = FusedLocationProviderCallback(completion, transport)
                val callbackInterface =
                    transport.queryLocalInterface("com.google.android.gms.location.ILocationCallback")
                // queryLocalInterface returns the object itself when the transport lives in this
                // process and implements the interface. Otherwise a proxy that wraps the binder is
                // used.
                val locationCallback: IInterface =
                    if (callbackInterface is ILocationCallback) callbackInterface
                    else LocationCallbackProxy(transport, "com.google.android.gms.location.ILocationCallback", 2.toByte())
                val providerInterface =
                    binder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback")
                val providerCallback: IInterface =
                    if (providerInterface is IFusedLocationProviderCallback) providerInterface
                    else FusedLocationProviderCallbackProxy(
                        binder,
                        "com.google.android.gms.location.internal.IFusedLocationProviderCallback",
                        2.toByte()
                    )
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                // Same outer layout as the callback path, but the object carries the internal
                // request as field 2, the two callback binders as fields 5 and 6, and the tag as
                // field 8.
                parcel.writeInt(1)
                val headerStart = SafeParcelWriter.beginObjectHeader(parcel)
                ParcelHelper.writeHeader(parcel, 1, 4)
                parcel.writeInt(1)
                SafeParcelWriter.writeParcelable(parcel, 2, updateRequest, 0, false)
                SafeParcelWriter.writeIBinder(parcel, 5, locationCallback.asBinder(), false)
                SafeParcelWriter.writeIBinder(parcel, 6, providerCallback.asBinder(), false)
                SafeParcelWriter.writeString(parcel, 8, tag, false)
                SafeParcelWriter.finishObjectHeader(parcel, headerStart)
                service.transact(parcel, 59)
            }
        }
    }

    fun add(entry: String?): Boolean {
        // Works on the editable list in second. The entry is trimmed before checks, and a null
        // entry throws. For example, with ["a"], add(" b ") stores "b" and returns true; a second
        // add("b") returns false as a duplicate.
        val result = second as ArrayList<String>
        entry!!
        val result2 = entry.trim()
        if (result2.length == 0) return false
        if (result.contains(result2)) return false
        // The cap of six matches the take(6) in the kind 9 constructor, so a full list rejects new
        // entries until one is removed.
        if (result.size >= 6) return false
        result.add(result2)
        return true
    }

    /**
     * Kind 16. When success is true every tracked result is failed with status. When it is false,
     * only entries whose Boolean value is true are failed. For example, with entries {A=true,
     * B=false}, notifyResults(false, s) fails only A.
     */
    fun notifyResults(success: Boolean, status: Status) {
        val pendingResults = first as MutableMap<Any?, Any?>
        val curPendingResults: HashMap<Any?, Any?>
        synchronized(pendingResults) {
            // Each map is copied under its own lock and walked outside it. Callbacks run by the
            // failures, such as onComplete removing a completion source, can then change the live
            // map without disturbing the loop.
            curPendingResults = HashMap(pendingResults)
        }
        val pendingCompletions = second as MutableMap<Any?, Any?>
        val curPendingPendingResults: HashMap<Any?, Any?>
        synchronized(pendingCompletions) {
            curPendingPendingResults = HashMap(pendingCompletions)
        }
        curPendingResults.entries.forEach { entry: Map.Entry<*, *> ->
            if (success || entry.value as Boolean) {
                val pendingResult = entry.key as BasePendingResult<*>
                pendingResult.forceFailureUnlessReady(status)
            }
        }
        curPendingPendingResults.entries.forEach { entry: Map.Entry<*, *> ->
            if (success || entry.value as Boolean) {
                val pendingResult = entry.key as TaskCompletionSource<*>
                // trySetException leaves an already completed task as it is, so a completion
                // source that finished first keeps its result.
                pendingResult.trySetException(ApiException(status))
            }
        }
    }

    override fun toString(): String {
        // Kinds 0, 4, 6 and 8 get their own text, and every other kind uses Object.toString.
        when (kind.toInt()) {
            0 -> {
                val sb = StringBuilder(128)
                sb.append("LoaderManager{")
                // The output looks like "LoaderManager{1a2b3c in Foo{4d5e6f}}". The first hex
                // value is this holder's identity hash and the second is that of the host's class
                // object, not the host instance.
                sb.append(Integer.toHexString(System.identityHashCode(this)))
                sb.append(" in ")
                val hostClass = (first as LifecycleOwner).javaClass
                sb.append(hostClass.simpleName)
                sb.append("{")
                sb.append(Integer.toHexString(System.identityHashCode(hostClass)))
                sb.append("}}")
                return sb.toString()
            }
            // Kind 4 prints both strings, for example "Pair{a b}". A null prints as "null".
            4 -> return "Pair{" + (first as String?) + " " + (second as String?) + "}"
            6 -> {
                val sb2 = StringBuilder(100)
                sb2.append(second!!.javaClass.simpleName)
                sb2.append('{')
                val entries = first as ArrayList<*>
                val size = entries.size
                var i = 0
                while (i < size) {
                    sb2.append(entries.get(i) as String?)
                    // The separator goes only between items, so one entry gives "Foo{x=1}" and
                    // none gives "Foo{}".
                    if (i < size - 1) {
                        sb2.append(", ")
                    }
                    i++
                }
                sb2.append('}')
                return sb2.toString()
            }
            8 -> {
                val matrix = first as GoalVariable?
                var text = "[ "
                if (matrix != null) {
                    // The nine goalStrengthVector values are printed only when first is not null.
                    for (i in 0 until 9) {
                        text = text + (first as GoalVariable).goalStrengthVector[i] + " "
                    }
                }
                return text + "] " + (first as GoalVariable?)
            }
        }
        return super.toString()
    }

    open fun extractResult(info: LottieFrameInfo<Any?>?): Any? {
        // Base result for fillResult: ignores the frame data and returns second, which for kind 2
        // is the value passed to the constructor.
        return second
    }

    override fun equals(other: Any?): Boolean {
        when (kind.toInt()) {
            // Kind 4 holders are equal when both strings match, nulls included. hashCode below
            // uses the same two strings, so equal pairs hash alike.
            4 -> return other is TypedHolder && other.kind == kind && (first as String?) == (other.first as String?) && (second as String?) == (other.second as String?)
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        when (kind.toInt()) {
            // A null string hashes as 0, so a pair of ("a", null) hashes the same as "a" alone.
            // Equal strings in both slots give 0.
            4 -> return (first as String?).hashCode() xor (second as String?).hashCode()
        }
        return super.hashCode()
    }

    // Runs the request once; callers arriving while it is in flight wait for and share its result.
    @JvmName("execute")
    suspend fun execute(request: SharedRequest): Result<Any?> {
        var started = false
        val mutex = first as Mutex
        // Only the caller that finds second null under the lock creates the deferred and sets
        // started. Everyone else gets the existing deferred and waits on it.
        val deferred = mutex.withLock {
            var pending = second as CompletableDeferred<Result<Any?>>?
            if (pending == null) {
                pending = CompletableDeferred()
                second = pending
                started = true
            }
            pending
        }
        if (!started) {
            return deferred.await()
        }
        try {
            val result = request.execute()
            deferred.complete(result)
            return result
        } catch (e: CancellationException) {
            // Cancelling the deferred makes the waiting callers fail with the same cancellation,
            // and the exception is rethrown to this caller.
            deferred.cancel(e)
            throw e
        } catch (e: Throwable) {
            // Other errors do not propagate. They become a failure Result that this caller returns
            // and all waiters receive.
            val failure = Result.failure<Any?>(e)
            deferred.complete(failure)
            return failure
        } finally {
            // NonCancellable lets the reset take the lock even when this coroutine was cancelled.
            // Without it, second could keep the finished deferred, and later callers would get its
            // old outcome instead of running the request.
            withContext(NonCancellable) {
                mutex.withLock {
                    // The identity check clears second only if it still holds this call's
                    // deferred.
                    if (second === deferred) {
                        second = null
                    }
                }
            }
        }
    }

    /**
     * Used by kinds whose first is a LottieFrameInfo: the kind-only constructor's default branch
     * and kind 2.
     */
    fun fillResult(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The same LottieFrameInfo instance is filled on every call, so a caller that keeps it sees it
        // overwritten by the next call.
        val info = first as LottieFrameInfo<Any?>
        info.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress)
        return extractResult(info)
    }

    // Drops map and media selections that no longer resolve to a catalog entry.
    fun refresh(): DefaultPackages {
        // first must be a SettingsStore and second a ResourceCatalog, as set by the generic
        // two-value constructor.
        val catalog = second as ResourceCatalog
        val store = first as SettingsStore
        // One settings snapshot is read up front. The select calls below change the store but not
        // this snapshot, so the other returned fields reflect the state before the reset.
        val settings = store.current()
        val mapKey = settings.mapPackage
        val resolvedMap: String?
        if (mapKey != null) {
            val entry = catalog.find(Destination.MAP, mapKey)
            val key = entry?.packageName
            // For example, a saved map package that the catalog no longer lists clears the stored
            // map choice and returns null for it. A package that is still found is returned with
            // the package name from the catalog entry.
            if (key == null) {
                store.select(Destination.MAP, null)
            }
            resolvedMap = key
        } else {
            resolvedMap = null
        }
        val mediaKey = settings.mediaPackage
        val resolvedMedia: String?
        if (mediaKey != null) {
            val entry = catalog.find(Destination.MEDIA, mediaKey)
            val key = entry?.packageName
            if (key == null) {
                store.select(Destination.MEDIA, null)
            }
            resolvedMedia = key
        } else {
            resolvedMedia = null
        }
        // Only the map and media packages are resolved. The quick packages, ratio, layout, widget
        // and theme values pass through from the snapshot unchanged.
        return DefaultPackages(
            resolvedMap,
            resolvedMedia,
            settings.quickPackages,
            settings.splitRatio,
            settings.layoutStyle,
            settings.floatingHome,
            settings.widgets,
            settings.layoutTheme,
            settings.lastGoodTheme
        )
    }

    fun onResponse(us: Call?, xv: RawResponse?) {
        // Kind 7 parses an HTTP response and hands it to an ApiCallback. Every other kind treats
        // the response as a WebSocket upgrade for the RealWebSocket in first, with the original
        // Request in second.
        when (kind.toInt()) {
            7 -> {
                val callback = first as ApiCallback
                val call = second as OkHttpCall
                val parsedResponse: HttpResponse
                // A parse failure goes to callback.onFailure and ends the call. Exceptions thrown by
                // either callback are printed, never rethrown.
                try {
                    parsedResponse = call.parseResponse(xv)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    try {
                        callback.onFailure(call, e)
                        return
                    } catch (e2: Throwable) {
                        e2.printStackTrace()
                        return
                    }
                }
                try {
                    callback.onResponse(call, parsedResponse)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            else -> {
                // A null response throws here before any handshake check.
                val exchange = xv!!.exchange

                // Evaluate the response.
                val responseBody: WebSocketStreams
                // If the handshake check throws, the failure is reported, the response is passed
                // to Util.closeQuietly and the exchange is passed to bodyComplete(true, true, null)
                // before returning, so no extension parsing happens.
                try {
                    (first as RealWebSocket).checkUpgradeSuccess(xv, exchange)
                    responseBody = exchange.newWebSocketStreams()
                } catch (e: IOException) {
                    (first as RealWebSocket).failWebSocket(e, xv)
                    Util.closeQuietly(xv)
                    exchange?.bodyComplete(true, true, null)
                    return
                }
                // These flags collect the result of parsing every Sec-WebSocket-Extensions header.
                // Any duplicate, malformed or unknown part sets unknownAttributes.
                var compressionEnabled = false
                var unknownAttributes = false
                var clientNoContextTakeover = false
                var serverNoContextTakeover = false
                var serverMaxWindowBits: Int? = null
                var clientMaxWindowBits: Int? = null
                val responseHeaders = xv.headers
                var i = 0
                val size = responseHeaders.size()
                while (i < size) {
                    // The header name is matched case-insensitively, and several such headers all
                    // feed the same flags, so a second permessage-deflate in another header counts
                    // as a duplicate.
                    if (responseHeaders.name(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                        val header = responseHeaders.value(i)
                        var pos = 0
                        while (pos < header.length) {
                            // commaIndex ends the current extension and extPos ends its name. For
                            // example, in "permessage-deflate; server_max_window_bits=10, x-foo"
                            // the name is "permessage-deflate". Its parameters are read up to the
                            // comma, and then "x-foo" is read as a second, unknown extension.
                            val commaIndex = Util.delimiterOffset(header, ',', pos, header.length)
                            val extPos = Util.delimiterOffset(header, ';', pos, commaIndex)
                            val nameStart = Util.indexOfFirstNonAsciiWhitespace(pos, extPos, header)
                            val name = header.substring(
                                nameStart,
                                Util.indexOfLastNonAsciiWhitespace(nameStart, extPos, header)
                            )
                            pos = extPos + 1

                            // Check if this is a permessage-deflate extension.
                            if (name.equals("permessage-deflate", ignoreCase = true)) {
                                // A second permessage-deflate entry marks the response as unknown
                                // but keeps parsing.
                                if (compressionEnabled) {
                                    unknownAttributes = true
                                }
                                compressionEnabled = true

                                // Parse each permessage-deflate extension attribute.
                                while (pos < commaIndex) {
                                    val parameterEnd =
                                        Util.delimiterOffset(header, ';', pos, commaIndex)
                                    val memberDelimiter =
                                        Util.delimiterOffset(header, '=', pos, parameterEnd)
                                    val name2Start = Util.indexOfFirstNonAsciiWhitespace(pos, memberDelimiter, header)
                                    val name2 = header.substring(
                                        name2Start,
                                        Util.indexOfLastNonAsciiWhitespace(name2Start, memberDelimiter, header)
                                    )
                                    val rawValue: String?
                                    if (memberDelimiter < parameterEnd) {
                                        val valueStart = Util.indexOfFirstNonAsciiWhitespace(
                                            memberDelimiter + 1,
                                            parameterEnd,
                                            header
                                        )
                                        var value = header.substring(
                                            valueStart,
                                            Util.indexOfLastNonAsciiWhitespace(
                                                valueStart,
                                                parameterEnd,
                                                header
                                            )
                                        )
                                        // The quote trim needs at least two characters, so a lone
                                        // '"' is kept as is.
                                        if (value.length >= 2 && value.startsWith("\"") && value.endsWith(
                                                "\""
                                            )
                                        ) {
                                            // Trim double quotes off the ends.
                                            value = value.substring(1, value.length - 1)
                                        }
                                        rawValue = value
                                    } else {
                                        rawValue = null
                                    }
                                    // Moving past the ';' (or past the comma at the end) lets the
                                    // loop stop once pos reaches commaIndex.
                                    pos = parameterEnd + 1
                                    if (name2.equals(
                                            "client_max_window_bits",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (clientMaxWindowBits != null) {
                                            unknownAttributes = true
                                        }
                                        // A repeated or non-numeric value marks the response as
                                        // unknown. For example, "client_max_window_bits=abc" gives
                                        // null here.
                                        clientMaxWindowBits = rawValue?.toIntOrNull()
                                        if (clientMaxWindowBits == null) {
                                            unknownAttributes = true
                                        }
                                    } else if (name2.equals(
                                            "client_no_context_takeover",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (clientNoContextTakeover) {
                                            unknownAttributes = true
                                        }

                                        // client_no_context_takeover does not have a value.
                                        if (rawValue != null) {
                                            unknownAttributes = true
                                        }
                                        clientNoContextTakeover = true
                                    } else if (name2.equals(
                                            "server_max_window_bits",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (serverMaxWindowBits != null) {
                                            unknownAttributes = true
                                        }
                                        // The parsed value is range-checked only after all headers
                                        // are read.
                                        serverMaxWindowBits = rawValue?.toIntOrNull()
                                        if (serverMaxWindowBits == null) {
                                            unknownAttributes = true
                                        }
                                    } else if (name2.equals(
                                            "server_no_context_takeover",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (serverNoContextTakeover) {
                                            unknownAttributes = true
                                        }

                                        // server_no_context_takeover does not have a value.
                                        if (rawValue != null) {
                                            unknownAttributes = true
                                        }
                                        serverNoContextTakeover = true
                                    } else {
                                        // Unknown extension attribute.
                                        unknownAttributes = true
                                    }
                                }
                            } else {
                                // Unknown extension.
                                unknownAttributes = true
                            }
                        }
                    }
                    i++
                }
                // The parsed result is stored on the socket before the check below, even when the
                // response is then rejected.
                val webSocketExtensions = WebSocketExtensions(
                    compressionEnabled,
                    clientMaxWindowBits,
                    clientNoContextTakeover,
                    serverMaxWindowBits,
                    serverNoContextTakeover,
                    unknownAttributes
                )
                (first as RealWebSocket).extensions = webSocketExtensions

                // Rejects the response when any attribute was unknown, when client_max_window_bits
                // appears at all, or when server_max_window_bits falls outside 8..15. For example,
                // 7 is rejected and 15 is accepted.
                if (unknownAttributes || clientMaxWindowBits != null ||
                    (serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)
                ) {
                    // Fail the web socket.
                    val webSocket = first as RealWebSocket
                    // The queue is cleared and close is called under the socket's own lock.
                    synchronized(webSocket) {
                        // Pending messages are dropped before close is called, both while holding
                        // the socket's lock.
                        webSocket.messageAndCloseQueue.clear()
                        webSocket.close(
                            "unexpected Sec-WebSocket-Extensions in response header", 1010)
                    }
                }
                try {
                    // The thread name combines the OkHttp name with the request URL after
                    // redaction.
                    val name: String =
                        Util.OKHTTP_NAME + " WebSocket " + (second as Request).url().redact()
                    (first as RealWebSocket).initReaderAndWriter(name, responseBody)
                    val listener = (first as RealWebSocket).owner.listener as WebSocketOpenListener
                    // The open signal is completed before loopReader starts. Any exception from
                    // these steps goes to failWebSocket with no response.
                    listener.openSignal.complete(SocketOpened.INSTANCE)
                    (first as RealWebSocket).loopReader()
                } catch (e: Exception) {
                    (first as RealWebSocket).failWebSocket(e, null)
                }
            }
        }
    }

    // Looks up the attached USB device with the expected vendor and product IDs.
    fun findUsbDevice(): UsbDevice? {
        // Kind 14: returns the first attached device whose vendor and product IDs both match, in
        // the order deviceList yields them, or null when none does.
        val collection = (second as UsbManager).deviceList.values
        for (usbDevice in collection) {
            if (usbDevice.vendorId == 6790 && usbDevice.productId == 29987) {
                return usbDevice
            }
        }
        return null
    }

    fun logout(): Unit {
        try {
            (second as SessionBridge).client.events.emit("logout")
        } catch (e: Exception) {
            // Ignored: the local session is cleared regardless.
        }
        val session = first as SessionStore
        val generation = session.generation
        // The generation counter is bumped under its own lock before the local session is cleared.
        synchronized(generation) { generation.value += 1L }
        ((session.storage as PreferenceStorage).preferences as SharedPreferences).edit().remove("session").apply()
        // The state becomes LOGGED_OUT, and the token, user and profile are then dropped.
        session.state.value = SessionState.LOGGED_OUT
        session.token = null
        session.user = null
        session.profile = null
        return Unit
    }

    fun addEntry(key: Any?, entry: String?) {
        (first as ArrayList<String?>).add("$entry=$key")
    }

    fun onFailure(us: Call?, e: IOException?) {
        when (kind.toInt()) {
            7 -> {
                // Exceptions thrown by the kind 7 callback are printed. Other
                // kinds forward the error to RealWebSocket.failWebSocket.
                try {
                    (first as ApiCallback).onFailure(second as OkHttpCall, e)
                } catch (e2: Throwable) {
                    // The callback's own exception is printed, and the original IOException is not
                    // passed anywhere else.
                    e2.printStackTrace()
                }
            }
            else -> {
                (first as RealWebSocket).failWebSocket(e, null)
            }
        }
    }

    /**
     * Kind 0: prints nothing when there are no loaders. Otherwise each loader gets a header line
     * at prefix s plus two spaces, its details at sub (s plus four spaces), and loader internals
     * at sub plus two more spaces.
     */
    fun dumpLoaders(s: String, fileDescriptor: PrintWriter) {
        val loaderManager = second as LoaderViewModel
        if (loaderManager.loaders.size <= 0) return
        fileDescriptor.`print`(s)
        fileDescriptor.`println`("Loaders:")
        val sub = "$s    "
        var i = 0
        while (i < loaderManager.loaders.size) {
            val li = loaderManager.loaders.values[i] as LoaderInfo
            fileDescriptor.`print`(s)
            fileDescriptor.`print`("  #")
            fileDescriptor.`print`(loaderManager.loaders.keys[i])
            fileDescriptor.`print`(": ")
            fileDescriptor.`println`(li.toString())
            fileDescriptor.`print`(sub)
            fileDescriptor.`print`("mId=")
            // mId is always printed as 0 and mArgs as null. These values are not read from the
            // loader.
            fileDescriptor.`print`(0)
            fileDescriptor.`print`(" mArgs=")
            fileDescriptor.`println`(null as Any?)
            fileDescriptor.`print`(sub)
            fileDescriptor.`print`("mLoader=")
            fileDescriptor.`println`(li.loader)
            val loader = li.loader
            val innerSub = "$sub  "
            fileDescriptor.`print`(innerSub)
            fileDescriptor.`print`("mId=")
            fileDescriptor.`print`(0)
            fileDescriptor.`print`(" mListener=")
            fileDescriptor.`println`(loader.listener)
            // Flag lines appear only when one of their flags is true. For example, a started
            // loader with no content change prints "mStarted=true mContentChanged=false
            // mProcessingChange=false".
            if (loader.started || loader.contentChanged) {
                fileDescriptor.`print`(innerSub)
                fileDescriptor.`print`("mStarted=")
                fileDescriptor.`print`(loader.started)
                fileDescriptor.`print`(" mContentChanged=")
                fileDescriptor.`print`(loader.contentChanged)
                fileDescriptor.`print`(" mProcessingChange=")
                fileDescriptor.`println`(false)
            }
            if (loader.abandoned || loader.reset) {
                fileDescriptor.`print`(innerSub)
                fileDescriptor.`print`("mAbandoned=")
                fileDescriptor.`print`(loader.abandoned)
                fileDescriptor.`print`(" mReset=")
                fileDescriptor.`println`(loader.reset)
            }
            if (loader.task != null) {
                fileDescriptor.`print`(innerSub)
                fileDescriptor.`print`("mTask=")
                fileDescriptor.`print`(loader.task as Any?)
                fileDescriptor.`print`(" waiting=")
                fileDescriptor.`println`(false)
            }
            if (loader.cancellingTask != null) {
                fileDescriptor.`print`(innerSub)
                fileDescriptor.`print`("mCancellingTask=")
                fileDescriptor.`print`(loader.cancellingTask as Any?)
                fileDescriptor.`print`(" waiting=")
                fileDescriptor.`println`(false)
            }
            if (li.callbacks != null) {
                fileDescriptor.`print`(sub)
                fileDescriptor.`print`("mCallbacks=")
                fileDescriptor.`println`(li.callbacks)
                val callbacks = li.callbacks
                val cbSub = "$sub  "
                fileDescriptor.`print`(cbSub)
                fileDescriptor.`print`("mDeliveredData=")
                fileDescriptor.`println`(callbacks.deliveredData)
            }
            fileDescriptor.`print`(sub)
            fileDescriptor.`print`("mData=")
            val data: Any? =
                if (li.data === LoaderInfo.NOT_SET)
                    null
                else
                    li.data
            val sb = StringBuilder(64)
            if (data == null) {
                sb.append("null")
            } else {
                // Non-null data prints as its class's simple name and the identity hash of that
                // class in hex, never the data's own content.
                val cls: Class<out Any> = data.javaClass
                sb.append(cls.simpleName)
                sb.append("{")
                sb.append(Integer.toHexString(System.identityHashCode(cls)))
                sb.append("}")
            }
            fileDescriptor.`println`(sb.toString())
            fileDescriptor.`print`(sub)
            fileDescriptor.`print`("mStarted=")
            // A loader is reported as started when li.activeCount is positive.
            fileDescriptor.`println`(li.activeCount > 0)
            i++
        }
    }

    /** The settings screen's name for [moveToIndex]. */
    fun moveTo(entry: String?, index: Int): Boolean = moveToIndex(entry, index)

    /**
     * Removes a package that went away (as [remove]); true when it was in the list, so the
     * quick-apps page is drawn again.
     */
    fun matches(entry: String?): Boolean = remove(entry)

    fun moveToIndex(entry: String?, index: Int): Boolean {
        entry!!
        val result = second as ArrayList<String>
        // Kind 9 editing: the entry is trimmed before lookup, so " b " finds "b". A null entry
        // throws.
        val currentIndex = result.indexOf(entry.trim())
        if (currentIndex < 0) return false
        if (index < 0) return false
        // The index must name a position that already exists. With three entries, index 3 returns
        // false.
        if (index >= result.size) return false
        if (index != currentIndex) {
            // The index applies to the list after the removal. For example, ["a","b","c"] with
            // moveToIndex("c", 0) gives ["c","a","b"] and true. Moving an entry to its current
            // index changes nothing and returns false.
            result.add(index, result.removeAt(currentIndex))
            return true
        }
        return false
    }

    fun remove(entry: String?): Boolean {
        entry!!
        // Removes the first entry equal to the trimmed text and returns true only if one was
        // found. A null entry throws.
        return (second as ArrayList<String?>).remove(entry.trim())
    }

}
