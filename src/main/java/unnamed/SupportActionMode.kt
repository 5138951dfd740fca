package unnamed

/** AppCompat's action mode, as handed to the action-mode callback wrapper. */
typealias SupportActionMode = androidx.appcompat.view.ActionMode
