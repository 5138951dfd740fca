package unnamed;

import android.location.Location;

/** Receives the result of a last-location request; the location is null when none is known. */
public interface LocationCallback {
    void onLocation(Location location);
}
