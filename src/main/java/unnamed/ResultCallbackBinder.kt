package unnamed

import android.os.Binder

/**
 * The binder a Play services call sends for its answer: the answer completes [source]. The kind
 * byte says which answer it reads (0 a status, 1 a result).
 */
class ResultCallbackBinder(
    @JvmField val source: TaskSource,
    @JvmField val kind: Byte,
) : Binder()
