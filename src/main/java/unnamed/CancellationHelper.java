/*
 * Reports whether a flow's CancellationSignal has been canceled, logging a message under the
 * PlayServicesImpl tag.
 */
package unnamed;

import android.os.CancellationSignal;
import android.util.Log;

public final class CancellationHelper {
    public static boolean checkCanceled(CancellationSignal cancellationSignal) {
        // A null signal counts as not canceled.
        if (cancellationSignal == null) {
            Log.i("PlayServicesImpl", "No cancellationSignal found");
        } else if (cancellationSignal.isCanceled()) {
            Log.i("PlayServicesImpl", "the flow has been canceled");
            return true;
        }
        return false;
    }
}
