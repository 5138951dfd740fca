package unnamed

/** A value kept in a [LockedSlot]. */
interface SlotValue
