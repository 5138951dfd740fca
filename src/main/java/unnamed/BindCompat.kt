package unnamed

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import java.util.concurrent.Executor

/** Binding to a service with its callbacks on an executor (API 29 and above). */
object BindCompat {
    fun bindWithExecutor(
        context: Context,
        intent: Intent,
        executor: Executor,
        connection: ServiceConnection,
    ): Boolean = context.bindService(intent, 4225, executor, connection)
}
