/*
 * Function reference whose call is routed by the kind byte. Kind 0 passes a URI string and an
 * action string to a MainActivity receiver's executeDeepLink. Any other kind passes Coordinates to
 * a CoordinatesHandler receiver's handle. Both branches return Unit.
 */
package unnamed;

import com.aldenia.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActivityCallbackFunction extends FunctionReferenceImpl implements SuspendFunction2 {
    public final byte kind;
    public ActivityCallbackFunction(int argc, Object receiver, Class ownerClass, String name, String descriptor, int flags, byte kind) {
        super(argc, receiver, ownerClass, name, descriptor, flags);
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts the arguments and the receiver to its own types, so kind must match
        // the receiver given to the constructor; a mismatch fails with ClassCastException.
        switch (kind) {
            case 0: {
                String uri = (String) p1;
                String action = (String) p2;

                MainActivity activity = (MainActivity) this.receiver;

                activity.executeDeepLink(uri, action);

                return Unit.INSTANCE;
            }
            default: {
                Coordinates coords = (Coordinates) p1;

                CoordinatesHandler receiver = (CoordinatesHandler) this.receiver;

                receiver.handle(coords);

                return Unit.INSTANCE;
            }
        }
    }

}
