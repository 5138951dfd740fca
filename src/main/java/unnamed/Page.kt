package unnamed

/** A page of the settings screen. */
typealias Page = SettingsPage
