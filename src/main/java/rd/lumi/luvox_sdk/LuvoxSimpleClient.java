/*
 * Wraps a native client object behind a long handle. The constructor loads the binding library and
 * creates the object, setListener and sendToolResponse forward to it, and close or finalize
 * destroys it. A zero handle marks both failed creation and a closed client. The nine-argument
 * constructor does the real work, while the mask constructor fills in defaults and delegates to
 * it. sendToolResponse takes a callId of the same kind that onToolCall supplies.
 */
package rd.lumi.luvox_sdk;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmptyMaps;

public final class LuvoxSimpleClient implements AutoCloseable {
    private long handle;
    // Strong reference to the listener handed to the native side.
    private LuvoxNativeEventListener listener;

    // Substitutes defaults for the arguments whose bits are set in defaultsMask.
    public LuvoxSimpleClient(
            String licenseKey,
            String licenseId,
            String deviceId,
            String agentId,
            String agentVersion,
            String dataCollectConsent,
            LuvoxSimpleClientConfig config,
            LuvoxToolDefine[] tools,
            Map traceMeta,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Bits 8 through 0x100 cover agentId to traceMeta. The low bits 1, 2 and 4 change nothing
        // here, so the three required strings pass through as given. For example, a mask of 0x48
        // nulls agentId and swaps in the built-in LuvoxSimpleClientConfig, keeping the other
        // arguments.
        this(licenseKey, licenseId, deviceId,
                (defaultsMask & 8) != 0 ? null : agentId,
                (defaultsMask & 0x10) != 0 ? null : agentVersion,
                (defaultsMask & 0x20) != 0 ? null : dataCollectConsent,
                (defaultsMask & 0x40) != 0 ? new LuvoxSimpleClientConfig(2, 1, 0, 4, 2, 0, null, 0, true, 500) : config,
                (defaultsMask & 0x80) != 0 ? new LuvoxToolDefine[0] : tools,
                (defaultsMask & 0x100) != 0 ? EmptyMaps.INSTANCE : traceMeta);
    }

    public LuvoxSimpleClient(
            String licenseKey,
            String licenseId,
            String deviceId,
            String agentId,
            String agentVersion,
            String dataCollectConsent,
            LuvoxSimpleClientConfig config,
            LuvoxToolDefine[] tools,
            Map<String, String> traceMeta
    ) {
        // Each getClass call throws NullPointerException on a null argument; agentId, agentVersion
        // and dataCollectConsent are left unchecked and may be null.
        licenseKey.getClass();
        licenseId.getClass();
        deviceId.getClass();
        config.getClass();
        tools.getClass();
        traceMeta.getClass();

        // The library must be loaded before the first native method call, or nativeCreate fails
        // with UnsatisfiedLinkError; repeated loads of the same library in one class loader are
        // ignored.
        System.loadLibrary("luvox_client_android_binding");

        handle = nativeCreate(licenseKey, licenseId, deviceId, agentId, agentVersion, dataCollectConsent, config, tools, traceMeta);
        // Zero is the native failure signal, so the constructor throws rather than leave an
        // unusable client.
        if (handle == 0L) {
            throw new RuntimeException("Failed to create LuvoxSimpleClient");
        }
    }

    @Override
    public void close() {
        // Resetting handle to zero makes close idempotent, so a later finalize or a second close
        // never destroys the same native object twice.
        if (handle != 0L) {
            nativeDestroy(handle);
            handle = 0L;
        }
    }

    @Override
    public final void finalize() {
        // Releases the native object if the client is collected without being closed; after an
        // explicit close this does nothing.
        close();
    }

    public void setListener(LuvoxNativeEventListener listener) {
        // A null listener throws here before anything reaches native code.
        listener.getClass();
        this.listener = listener;
        nativeSetListener(handle, listener);
    }

    /**
     * Only issueCode and text are checked for null; callId goes to native code unchecked.
     */
    public void sendToolResponse(String callId, String issueCode, String text) {
        issueCode.getClass();
        text.getClass();
        nativeSendToolResponse(handle, callId, issueCode, text);
    }

    public final native long nativeCreate(
            String licenseKey,
            String licenseId,
            String deviceId,
            String agentId,
            String agentVersion,
            String dataCollectConsent,
            LuvoxSimpleClientConfig config,
            LuvoxToolDefine[] tools,
            Map<String, String> traceMeta
    );

    public final native void nativeDestroy(long handle);

    public final native void nativeSetListener(long handle, LuvoxNativeEventListener listener);

    public final native void nativeSendToolResponse(long handle, String callId, String issueCode, String text);
}
