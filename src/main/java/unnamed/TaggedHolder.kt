/*
 * TaggedHolder implements several unrelated callback and source interfaces, and the methods that
 * work depend on kind, which is fixed at construction, because each method casts payload to the
 * type that kind's constructor stored. Kind 1 holds a ConcurrentHashMap of connections used by
 * isRunning and stop. Kind 11 holds an ArrayList of alternating header names and values used by
 * addEntry, push, removeOne and build. Kind 7 holds a ContentInfo read by getClip, getFlags,
 * getSource and toString. Calling a method whose expected payload type doesn't match fails on the
 * cast. The companion lazily creates one kind-0 instance.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.view.ContentInfo
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.aldenia.domain.weather.model.WeatherSnapshot
import java.util.ArrayList
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Headers

/** Multi-purpose holder whose behaviour depends on [kind]; [payload] holds the backing object. */
class TaggedHolder : RemoteCall, BaseGmsClient.ConnectionProgressReportCallbacks, ContentInfoSource, Observer<Any?>,
    ActivityResultCallback<Any?>, Flow<Any?>, OnCompleteListener<Any?> {
    /**
     * Chooses which payload the kind-only constructor creates and how toString renders the holder;
     * it cannot change after construction.
     */
    @JvmField
    val kind: Byte

    /**
     * Untyped and reassignable; each method casts it, so it must hold the type that method
     * expects.
     */
    @JvmField
    var payload: Any?

    constructor(kind: Byte) {
        this.kind = kind
        // Kinds other than 1, 11 and 13 start with a null payload, and any method that casts it
        // would fail until it is assigned.
        payload = when (kind.toInt()) {
            1 -> ConcurrentHashMap<ServiceConnection, ServiceConnection>()
            // A capacity of 20 holds ten name/value pairs before the list has to grow.
            11 -> ArrayList<String>(20)
            13 -> HashSet<Any?>()
            else -> null
        }
    }

    /**
     * owner is not stored; the Parcelable becomes the request that accept writes into the
     * transaction.
     */
    constructor(owner: Any, request: Parcelable) {
        kind = 21
        payload = request
    }

    constructor(payload: Any?, kind: Byte) {
        this.kind = kind
        this.payload = payload
    }

    constructor(text: EditText) {
        kind = 8
        payload = CompositeHolder(text, 19.toByte())
    }

    constructor(info: ContentInfo) {
        kind = 7
        payload = info
    }

    /**
     * Each upstream value reaches the downstream collector through a TaggedSink wrapper, so
     * payload must be a Flow here.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (payload as Flow<Any?>).collect(TaggedSink(collector, 1.toByte()))
    }

    /**
     * The completion is wrapped in a ResultCallbackBinder and written as the strong binder ahead
     * of the request, and the parcel is then sent with transaction code 1.
     */
    override fun accept(client: Any?, completion: Any?) {
        val gmsClient: GmsServiceClient = client as GmsServiceClient
        val callback = ResultCallbackBinder(completion as CompletionSource, 0.toByte())
        val service: ServiceProxyBase = gmsClient.q() as ServiceProxy
        val request = payload as Parcelable
        val parcel = service.obtainData()
        // Reading the field forces the codec's class initialisation.
        ParcelHelper.flags
        parcel.writeStrongBinder(callback)
        ParcelHelper.write(parcel, request)
        service.transact(parcel, 1)
    }

    override fun getClip(): ClipData = (payload as ContentInfo).clip

    override fun onActivityResult(result: Any?) {
        val outcome = result as ActivityResult
        val manager = payload as FragmentLaunches
        // Pending launches are consumed from the front of D in order; a result that arrives with
        // nothing pending is only logged.
        val launch = manager.D.pollFirst() as PendingLaunch?
        if (launch == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = launch.who
        val requestCode = launch.requestCode
        // The fragment is found by the who key stored with the launch, and a missing fragment
        // means the result is logged and dropped.
        val fragment = manager.c.c(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data)
    }

    override fun onReportServiceBinding(result: ConnectionResult) {
        // An errorCode of 0 counts as success; any other result goes to the failure listener read
        // from o, and is dropped when o is null.
        val succeeded = result.errorCode == 0
        val client = payload as GmsServiceClient
        if (succeeded) {
            client.l(null, client.w)
            return
        }
        val failureHolder = client.o
        if (failureHolder != null) {
            (failureHolder.listener as BaseGmsClient.BaseOnConnectionFailedListener).onConnectionFailed(result)
        }
    }

    /**
     * payload must be a one-argument function, and its return value is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (payload as (Any?) -> Any?).invoke(value)
    }

    override fun getFlags(): Int = (payload as ContentInfo).flags

    override fun getContentInfo(): ContentInfo = payload as ContentInfo

    /**
     * The task's result is ignored. Under the state's lock, the pending flag is cleared and the
     * held key is read; dispatch with code 2441 then runs outside the lock, and only if a key was
     * held.
     */
    override fun onComplete(result: Task<Any?>) {
        result as Task<*>
        val state = (payload as RegistrationHandle).state
        val key = synchronized(state) {
            state.pending = false
            (state.holder as ValueHolder).value as ListenerKey?
        }
        if (key != null) {
            (state.dispatcher as ListenerDispatcher).dispatch(key, 2441)
        }
    }

    override fun getSource(): Int = (payload as ContentInfo).source

    /**
     * Validates the name and value before storing them, whereas push appends without any checks.
     */
    fun addEntry(name: String, value: String) {
        HeaderRules.checkName(name)
        HeaderRules.checkValue(value, name)
        push(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun push(name: String, value: String) {
        val entries = payload as ArrayList<String>
        entries.add(name)
        // Names sit at even indices and values at odd ones, and only the value is trimmed.
        entries.add(value.trim())
    }

    /**
     * Headers.of receives the flat name,value,name,value array, which relies on the even length
     * that push maintains.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): Headers = Headers.of(*(payload as ArrayList<String>).toTypedArray())

    /** True when there is no snapshot, it is dated in the future, or it is at least an hour old. */
    fun isExpired(): Boolean {
        // For example, a snapshot observed 3,600,000 ms ago is expired, while one observed
        // 3,599,999 ms ago is not.
        val snapshot: WeatherSnapshot? = (payload as CompositeHolder).currentSnapshot()
        val now = System.currentTimeMillis()
        return snapshot == null || snapshot.observedAtEpochMillis > now || now - snapshot.observedAtEpochMillis >= 3_600_000L
    }

    @JvmName("fetchWeather")
    suspend fun fetchWeather(deviceId: String): Result<Any?> = (payload as DeviceLookup).lookup(deviceId)

    /** Removes every name/value pair whose name matches [name], ignoring case. */
    @Suppress("UNCHECKED_CAST")
    fun removeOne(name: String) {
        val entries = payload as ArrayList<String>
        var i = 0
        while (i < entries.size) {
            if (name.equals(entries[i], ignoreCase = true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                // Stepping back two cancels the increment below, so the pair that shifted into
                // slot i is checked as well. For [a,1,A,2] with name "a", i stays 0 for two
                // matches and the list ends empty.
                i -= 2
            }
            i += 2
        }
    }

    /** Unbinds [conn], dropping it from the tracked connections. Unbinding errors are ignored. */
    @Suppress("UNCHECKED_CAST")
    fun stop(context: Context, conn: ServiceConnection) {
        val connections = payload as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        // A DirectServiceConnection is never tracked, so it and any unknown connection fall
        // through to a plain unbind.
        if (conn !is DirectServiceConnection && connections.containsKey(conn)) {
            try {
                val tracked = connections[conn] as ServiceConnection
                try {
                    context.unbindService(tracked)
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                } catch (e: NoSuchElementException) {
                }
            } finally {
                // The entry is removed even if unbindService throws something other than the three
                // ignored exceptions.
                connections.remove(conn)
            }
            return
        }
        try {
            context.unbindService(conn)
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: NoSuchElementException) {
        }
    }

    /**
     * Binds to the service, tracking the connection unless it is a [DirectServiceConnection].
     * Returns whether the binding succeeded.
     */
    @Suppress("UNCHECKED_CAST")
    fun isRunning(
        context: Context,
        callerName: String?,
        intent: Intent,
        connection: ServiceConnection,
        executor: Executor?,
    ): Boolean {
        val connections = payload as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        val component = intent.component
        var bound = false
        // Only intents with an explicit component are checked for a stopped package.
        if (component != null) {
            val packageName = component.packageName
            "com.google.android.gms" == packageName
            // 0x200000 marks a package that is in the stopped state.
            val stopped = try {
                (Wrappers.packageManager(context)
                    .getApplicationInfo(packageName, 0).flags and 0x200000) != 0
            } catch (e: PackageManager.NameNotFoundException) {
                // An unknown package is treated as not stopped, so binding is still attempted.
                false
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.")
                return false
            }
        }
        if (connection !is DirectServiceConnection) {
            // putIfAbsent keeps the first registration. A different but equal connection object
            // already mapped is only logged, and binding still goes ahead.
            val existing = connections.putIfAbsent(connection, connection)
            if (existing != null && connection !== existing) {
                Log.w(
                    "ConnectionTracker",
                    String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        connection, callerName, intent.action
                    )
                )
            }
            val result = try {
                // The executor variant is used only on API 29 or later and only when an executor
                // is given.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    BindCompat.bindWithExecutor(context, intent, executor, connection)
                } else {
                    context.bindService(intent, connection, 4225)
                }
            } catch (e: Throwable) {
                // A bind that throws must not leave a tracked entry behind. The two-argument
                // remove deletes the entry only while it still maps to this connection.
                connections.remove(connection, connection)
                throw e
            }
            if (result) {
                bound = result
            } else {
                // A false result also untracks the connection, so a later stop takes the plain
                // unbind path.
                connections.remove(connection, connection)
            }
        } else {
            // Direct connections are bound without being tracked.
            bound = if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                BindCompat.bindWithExecutor(context, intent, executor, connection)
            } else {
                context.bindService(intent, connection, 4225)
            }
        }
        return bound
    }

    override fun toString(): String = when (kind.toInt()) {
        7 -> "ContentInfoCompat{" + (payload as ContentInfo) + "}"
        // Kind 18 expects a String payload, so the payload "x" renders as <x>.
        18 -> "<" + (payload as String) + ">"
        else -> super.toString()
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @Volatile
        @JvmField
        var sharedInstance: TaggedHolder? = null

        @JvmField
        val outSyncParcelableInfo: SettingsParcel = SettingsParcel(0, 0, 0, false, false)

        @JvmField
        val lock = Any()

        /**
         * The method is synchronized, so concurrent first calls create only one instance, which
         * has kind 0 and a null payload.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder {
            var current = instance
            if (current == null) {
                current = TaggedHolder(0.toByte())
                instance = current
            }
            return current
        }
    }
}
