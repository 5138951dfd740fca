package unnamed

/** Phone number helpers of the sign-in screens. */
object PhoneNumbers {
    /** The number in its leading-0 form, or null when it is not a valid Vietnamese mobile number. */
    @JvmStatic
    fun normalizePhone(input: String): String? = Validators.normalizePhone(input)
}
