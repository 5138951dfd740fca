package unnamed

/** Input of one weather fetch: the position to ask about. */
class WeatherRequest(val location: Coordinates)
