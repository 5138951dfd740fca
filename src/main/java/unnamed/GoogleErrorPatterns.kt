package unnamed

/** Patterns that pull an error code out of the messages of a failed Google sign-in. */
object GoogleErrorPatterns {
    /** An upper-case code with underscores, e.g. DEVELOPER_ERROR (group 1). */
    @JvmField
    val codeRegex = Regex("\\b([A-Z][A-Z0-9]*(?:_[A-Z0-9]+)+)\\b")

    /** An HTTP status, e.g. "HTTP 403" or "http status: 500" (group 1). */
    @JvmField
    val httpStatusRegex = Regex("(?i)\\bHTTP[ /_:]*(?:status[ :]*)?([1-5][0-9]{2})\\b")

    /** The places where a CamelCase class name is split into words. */
    @JvmField
    val wordBoundaryRegex = Regex("(?<=[a-z0-9])(?=[A-Z])")
}
