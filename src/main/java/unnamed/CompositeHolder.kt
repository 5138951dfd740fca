package unnamed

import com.aldenia.domain.weather.model.WeatherSnapshot

/**
 * A holder of one value whose meaning depends on [kind] (19: an EditText's helper state; the
 * weather kinds: the current snapshot, read by [currentSnapshot]).
 */
class CompositeHolder(
    @JvmField var value: Any?,
    @JvmField val kind: Byte,
) {
    fun currentSnapshot(): WeatherSnapshot? = value as WeatherSnapshot?
}
