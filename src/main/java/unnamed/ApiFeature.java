package unnamed;

import com.google.android.gms.common.Feature;

/** A named, versioned feature a Play services API call needs (Feature). */
public class ApiFeature extends Feature {

    public ApiFeature(long version, String name) {
        super(name, version);
    }
}
