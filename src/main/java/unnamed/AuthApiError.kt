package unnamed

import retrofit2.HttpException

/**
 * An error answer of the account API: the HTTP status and the error code of its body (for example
 * CURRENT_PASSWORD_INCORRECT), or null when the body carried none.
 */
class AuthApiError(
    @JvmField val status: Int,
    @JvmField val code: String?,
    message: String?,
) : Exception(message ?: code ?: "HTTP $status") {
    companion object {
        /** Reads `{"code": ..., "message": ...}` (or `error_code`) from the error body, if any. */
        @JvmStatic
        fun from(error: HttpException): AuthApiError {
            val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull()
            val json = runCatching {
                JsonSupport.gson.fromJson(body, com.google.gson.JsonObject::class.java)
            }.getOrNull()
            fun field(name: String): String? =
                json?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            return AuthApiError(error.code(), field("code") ?: field("error_code"), field("message"))
        }
    }
}
