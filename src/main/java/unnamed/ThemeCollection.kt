package unnamed

/** The two tabs of the theme selection screen; [key] is what the saved state stores. */
enum class ThemeCollection(@JvmField val key: String) {
    MY_THEMES("my_themes"),
    ONLINE("online");

    companion object {
        @JvmField
        val entries: List<ThemeCollection> = values().toList()
    }
}
