/*
 * Builds Android intents that start route navigation in one of two external apps, chosen by an
 * IntentTarget's ordinal. buildNavigation reads a MapsQuery's destination type and typed text. It
 * then either fills one explicit action intent with destination, mode and request id extras, or
 * builds a navigation URI intent paired with an exit intent and the value 2000L.
 * buildSessionIntent makes a standalone intent for a caller-supplied action that carries a session
 * id.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

public final class NavigationIntents {
    public static final NavigationIntents INSTANCE = new NavigationIntents();

    /**
     * The fixed target package means the intent resolves only inside that app, and its contract
     * version 1 matches the one buildNavigation sends.
     */
    public static Intent buildSessionIntent(String action, String sessionId) {
        Intent intent = new Intent(action);
        intent.setPackage("com.gofa.mobile");
        intent.putExtra("com.gofa.mobile.extra.CONTRACT_VERSION", 1);
        intent.putExtra("com.gofa.mobile.extra.SESSION_ID", sessionId);
        return intent;
    }

    public static NavigationLaunch buildNavigation(MapsQuery request, IntentTarget provider) {
        try {
            String typedQuery = request.query;
            PlaceType type = request.destinationType;
            // A QUERY destination with no text has nothing to navigate to, so null is returned
            // before any intent is built.
            if (type == PlaceType.QUERY && typedQuery == null) {
                return null;
            }
            // Only ordinals 0 and 1 are handled; any other calls Unreachable.fail and returns null
            // if that call comes back.
            switch (provider.ordinal()) {
                case 0:
                    Intent actionIntent = new Intent("com.gofa.mobile.action.SEARCH_AND_NAVIGATE_V1");
                    actionIntent.setPackage("com.gofa.mobile");
                    actionIntent.putExtra("com.gofa.mobile.extra.CONTRACT_VERSION", 1);
                    int i = type.ordinal();
                    if (i == 0) {
                        actionIntent.putExtra("com.gofa.mobile.extra.DESTINATION_TYPE", "HOME");
                    } else if (i == 1) {
                        actionIntent.putExtra("com.gofa.mobile.extra.DESTINATION_TYPE", "WORK");
                    } else if (i == 2) {
                        actionIntent.putExtra("com.gofa.mobile.extra.QUERY", typedQuery);
                    } else {
                        Unreachable.fail();
                        return null;
                    }
                    actionIntent.putExtra("com.gofa.mobile.extra.REQUEST_MODE", "ROUTE_PREVIEW");
                    // A fresh random UUID is made on each call, so two launches for the same
                    // destination still carry different request ids.
                    actionIntent.putExtra("com.gofa.mobile.extra.REQUEST_ID", UUID.randomUUID().toString());
                    return new NavigationLaunch(null, 0L, actionIntent);
                case 1:
                    String str;
                    int i2 = type.ordinal();
                    if (i2 == 0) {
                        str = "google.navigation:place=home";
                    } else if (i2 == 1) {
                        str = "google.navigation:place=work";
                    } else if (i2 == 2) {
                        if (typedQuery != null) {
                            String encode = URLEncoder.encode(typedQuery, StandardCharsets.UTF_8.name());
                            // URLEncoder turns spaces into "+", and those are rewritten to "%20",
                            // while a typed "+" was already encoded as "%2B" and stays as it is.
                            // For example "coffee shop" becomes "coffee+shop" and then
                            // "google.navigation:q=coffee%20shop".
                            str = "google.navigation:q=".concat(StringUtils.replaceAllOccurrences(encode, "+", "%20"));
                        } else {
                            str = null;
                        }
                    } else {
                        Unreachable.fail();
                        return null;
                    }
                    if (str != null) {
                        // Ends any running navigation before the new route is started
                        Intent exitIntent = new Intent("android.intent.action.VIEW", Uri.parse("geo.action:?act=exit_navigation"))
                                .setPackage("com.google.android.apps.maps").addFlags(335544320);
                        return new NavigationLaunch(exitIntent, 2000L,
                                Objects.requireNonNull(new Intent("android.intent.action.VIEW", Uri.parse(str))
                                        .setPackage("com.google.android.apps.maps").addFlags(268435456)));
                    }
                    // Reached only when the third destination branch had null text.
                    return null;
                default:
                    Unreachable.fail();
                    return null;
            }
        } catch (Throwable t) {
            // Any Throwable, including the checked exception that URLEncoder.encode declares,
            // leaves here unchanged and unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (e.g. from URLEncoder) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original object is thrown as is, and
        // the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
