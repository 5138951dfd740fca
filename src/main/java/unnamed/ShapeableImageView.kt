package unnamed

/** The GLT "com.google.android.material.imageview.ShapeableImageView" node type. */
typealias ShapeableImageView = com.google.android.material.imageview.ShapeableImageView
