package unnamed

/** A text view that supports uniform auto-size before API 27. */
typealias AutoSizeableText = androidx.core.widget.AutoSizeableTextView
