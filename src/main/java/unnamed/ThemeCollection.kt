package unnamed

/** The two tabs of the theme selection screen; [key] is what the saved state stores. */
enum class ThemeCollection(@JvmField val key: String) {
    MY_THEMES("my_themes"),
    ONLINE("online");

    companion object {
        /** The tabs in declaration order, as a read-only list (walked by ReadOnlyIterator). */
        @JvmField
        val entries: ReadOnlyList = object : ReadOnlyList() {
            private val tabs = values()

            override fun count(): Int = tabs.size

            override fun get(index: Int): Any? = tabs[index]
        }
    }
}
