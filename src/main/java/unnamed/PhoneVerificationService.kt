/*
 * Declares the Retrofit calls for phone sign-in and registration, OTP and code challenges,
 * password setup and change, Google sign-in, and profile reads and writes; Retrofit builds the
 * implementation from the annotations. Each function suspends until the response arrives and
 * returns the body converted to its declared type. Form calls send their fields URL-encoded in the
 * request body. @Body calls send one object through the configured converter. GET calls put their
 * arguments in the query string. Only the two profile calls and changePassword carry an
 * Authorization header, and the caller passes its value with each call.
 */
package unnamed

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The phone, OTP and password endpoints of the account API (Retrofit; paths relative to the API
 * base URL). The paths and form field names are not in the first commit; they are this project's
 * own choice and a stand-in server must follow them. Error answers surface as
 * retrofit2.HttpException: 401 asks for a token refresh, 644 means the session is gone.
 */
interface PhoneVerificationService {
    /**
     * The refresh token goes in the form body, not in a header, and the answer is a full
     * AuthResponse like the sign-in calls.
     */
    @FormUrlEncoded
    @POST("v1/auth/refresh")
    suspend fun refresh(@Field("refresh_token") refreshToken: String): AuthResponse

    @FormUrlEncoded
    @POST("v1/auth/login")
    suspend fun login(@Field("phone") username: String, @Field("password") password: String): AuthResponse

    @FormUrlEncoded
    @POST("v1/auth/login/token")
    suspend fun loginWithToken(@Field("token") token: String): AuthResponse

    /**
     * Has exactly the same fields as register below; only the path tells the server whether the
     * code signs in or creates an account.
     */
    @FormUrlEncoded
    @POST("v1/auth/otp/verify")
    suspend fun verifyOtp(
        @Field("request_id") requestId: Long,
        @Field("phone") phone: String,
        @Field("otp") otp: String,
        @Field("referral_code") referralCode: String,
    ): AuthResponse

    @FormUrlEncoded
    @POST("v1/auth/register")
    suspend fun register(
        @Field("request_id") requestId: Long,
        @Field("phone") phone: String,
        @Field("otp") otp: String,
        @Field("referral_code") referralCode: String,
    ): AuthResponse

    @GET("v1/account/phone")
    suspend fun fetchPhone(): String

    /**
     * Both send calls take the same phone field. This one answers with the challenge number and
     * country code (PhoneOtpDto); requestCode below answers with the account id and password flag
     * (PhoneAccountDto).
     */
    @FormUrlEncoded
    @POST("v1/auth/otp")
    suspend fun requestOtp(@Field("phone") phone: String): PhoneOtpDto

    @FormUrlEncoded
    @POST("v1/auth/code")
    suspend fun requestCode(@Field("phone") phone: String): PhoneAccountDto

    @GET("v1/auth/phone/check")
    suspend fun checkPhone(@Query("phone") phone: String): Boolean

    @FormUrlEncoded
    @POST("v1/auth/code/resend")
    suspend fun resendCode(@Field("request_id") requestId: Long, @Field("attempt") attempt: Int): PhoneAccountDto

    @FormUrlEncoded
    @POST("v1/account/phone/link")
    suspend fun link(@Field("request_id") requestId: Long, @Field("phone") phone: String): String

    /**
     * With a Unit return the response body is not read, so success means only that no exception
     * was thrown.
     */
    @FormUrlEncoded
    @POST("v1/account/phone/unlink")
    suspend fun unlink(@Field("phone") phone: String, @Field("otp") otp: String): Unit

    @POST("v1/auth/otp/resend")
    suspend fun resend(@Body request: ResendOtpRequest): PhoneOtpDto

    /**
     * This verify and the one below share a name; Kotlin picks between them by the body's type, so
     * passing the wrong request type calls the other endpoint.
     */
    @POST("v1/auth/password/setup")
    suspend fun verify(@Body request: V1PasswordSetupRequest): AuthResponse

    @POST("v1/auth/google")
    suspend fun verify(@Body request: AccountAuthRequest): AuthResponse

    @POST("v1/auth/code/verify")
    suspend fun submitCode(@Body request: CodeVerificationRequest): AuthResponse

    /**
     * Overloads the form-based requestCode above; this body version answers with a
     * CodeChallengeDto instead.
     */
    @POST("v1/auth/code/request")
    suspend fun requestCode(@Body request: CodeRequest): CodeChallengeDto

    /**
     * Here the customer id and phone go as form fields; fetchAccountInfo below sends the same
     * values as query parameters.
     */
    @FormUrlEncoded
    @POST("v1/account/profile")
    suspend fun updateProfile(
        @Header("Authorization") authorization: String,
        @Field("customer_id") customerId: Long,
        @Field("full_name") fullName: String,
        @Field("phone_number") phoneNumber: String,
        @Field("client_identity_token") clientIdentityToken: String,
    ): CustomerProfile

    @GET("v1/account/profile")
    suspend fun fetchAccountInfo(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerId: Long,
        @Query("phone_number") phoneNumber: String,
    ): CustomerProfile

    @GET("v1/auth/phone/status")
    suspend fun lookupPhone(@Query("phone") phone: String): AccountStatusDto

    @GET("v1/auth/google/nonce")
    suspend fun fetchNonce(): GoogleNonceDto

    @FormUrlEncoded
    @POST("v1/auth/otp/check")
    suspend fun checkOtp(
        @Field("request_id") requestId: Long,
        @Field("phone") phone: String,
        @Field("otp") otp: String,
    ): String

    /**
     * The customer id travels as a string header here, unlike the numeric field and query
     * parameter of the profile calls.
     */
    @POST("v1/account/password")
    suspend fun changePassword(
        @Body request: PasswordChangeRequest,
        @Header("Authorization") authorization: String,
        @Header("X-Customer-Id") customerId: String,
    ): AuthResponse
}
