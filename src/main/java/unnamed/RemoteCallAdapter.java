package unnamed;

import java.lang.reflect.Type;

/**
 * Adapts an HTTP API call to the type a service method returns (delivering callbacks on an
 * executor when one is set).
 */
public interface RemoteCallAdapter {
    Type responseType();

    Object adapt(AdaptedCall call);
}
