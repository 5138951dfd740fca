package unnamed

/** A value guarded by a suspending lock: read and replace [value] only while holding [lock]. */
class LockedSlot(
    @JvmField val lock: Any,
    @JvmField var value: SlotValue?,
)
