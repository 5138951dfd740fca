package unnamed

/**
 * The account calls of the background tasks: [requestRunner] runs a request block and turns a
 * thrown exception into a Failure (kind 4); [accountService] loads the signed-in profile (kind 5).
 */
class AccountRepository(
    @JvmField val requestRunner: RequestRunner,
    @JvmField val accountService: PhoneAccountService,
)
