package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * startForeground with a foreground service type (required from API 34).
 */
public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    /** The home bubble's notification, id 1042, as a special-use foreground service. */
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1042, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
