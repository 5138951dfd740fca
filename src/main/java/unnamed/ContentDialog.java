package unnamed;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

/** An AppCompat alert dialog made by {@link AlertDialogBuilder}. */
public class ContentDialog extends AlertDialog {

    public ContentDialog(Context context) {
        super(context);
    }
}
