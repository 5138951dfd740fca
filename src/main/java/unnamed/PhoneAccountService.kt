package unnamed

/**
 * Account-profile endpoints of the account API. AccountSessionManager builds a client for it but
 * keeps none (dead code in the first commit), so no call is declared here.
 */
interface PhoneAccountService
