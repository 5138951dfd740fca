package unnamed

/** The sign-in method of a phone number (same values as [LoginMode]). */
typealias LoginMethod = LoginMode
