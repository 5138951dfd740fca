package unnamed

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
    override suspend fun fetch(): Any? = WeatherFetchContinuation(this).invokeSuspend().getOrElse { ResultFailure(it) }
}
