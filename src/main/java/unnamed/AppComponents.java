package unnamed;

import android.content.Context;

/** The app container as the screens reach it: from(context) is AppUtils.appComponent(context). */
public final class AppComponents {

    private AppComponents() {
    }

    public static AppContainer from(Context context) {
        return AppUtils.appComponent(context);
    }
}
