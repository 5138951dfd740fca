package unnamed

/** The support menu interface that MenuWrapper wraps into a framework Menu. */
typealias SupportMenu = androidx.core.internal.view.SupportMenu
