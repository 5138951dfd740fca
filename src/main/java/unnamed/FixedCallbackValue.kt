package unnamed

/**
 * The value a fixed animation value callback (TypedHolder kind 2) answers with for every frame;
 * the animated property's own value type extends it.
 */
open class FixedCallbackValue
