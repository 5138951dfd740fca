package unnamed

/**
 * The frame a value callback is asked about (as Lottie's LottieFrameInfo): start and end frame
 * ([a], [b]), start and end value ([c], [d]), linear and interpolated keyframe progress ([e],
 * [f]) and overall progress ([g]). One instance is refilled for every frame.
 */
class cg0 {
    @JvmField var a = 0f
    @JvmField var b = 0f
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e = 0f
    @JvmField var f = 0f
    @JvmField var g = 0f
}
