package unnamed

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The status callback sent with a location-updates request: [b] completes when the service
 * answers. [a] is the optional result holder (null when the status alone is reported).
 */
class fj1(
    @JvmField val a: Any?,
    @JvmField val b: TaskCompletionSource<Void>,
) : Binder()
