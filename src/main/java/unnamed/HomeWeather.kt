package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The home screen's weather: [weatherLocation] reads the position (live, else the last saved
 * one) and [binding] loads the weather there, keeping the newer snapshot. [fetch] runs both
 * (WeatherFetchContinuation).
 */
class HomeWeather(
    @JvmField val locations: LocationReader,
    @JvmField val binding: WeatherRepository,
) : WeatherSource {
    suspend fun weatherLocation(): Coordinates? = locations.getLocation()

    /** The snapshot, or a [ResultFailure] (a [MissingStateException] when no position is known). */
    override suspend fun fetch(): Any? = suspendCoroutineUninterceptedOrReturn { caller ->
        // As WeatherSource says: an answer given at once is returned as it is; after a suspension
        // the caller is resumed with it in a ResultBox.
        val body: suspend () -> Any? = { WeatherFetchContinuation(this).invokeSuspend().getOrElse { ResultFailure(it) } }
        body.startCoroutineUninterceptedOrReturn(Continuation(caller.context) { outcome ->
            caller.resumeWith(Result.success(ResultBox(outcome.getOrElse { ResultFailure(it) })))
        })
    }
}
