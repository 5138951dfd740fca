package unnamed

/** The change-password form's views, as the change-password coroutine names them. */
typealias ChangePasswordDialogBinding = ChangePasswordViews
