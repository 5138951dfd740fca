package unnamed

/** Fetches a session credential for the given transport ("webtransport" or "websocket"). */
interface CredentialProvider {
    suspend fun fetchCredential(protocol: String): SessionCredential
}
