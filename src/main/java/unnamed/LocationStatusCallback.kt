package unnamed

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The status callback sent with a location-updates request: [completion] completes when the
 * service answers. [resultHolder] is the optional result holder (null when the status alone is
 * reported).
 */
class LocationStatusCallback(
    @JvmField val resultHolder: Any?,
    @JvmField val completion: TaskCompletionSource<Void>,
) : Binder()
