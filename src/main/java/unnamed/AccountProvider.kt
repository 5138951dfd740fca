package unnamed

/** The account services as the sign-in coroutines see them. */
typealias AccountProvider = ServiceRegistry
