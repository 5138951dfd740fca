package rd.lumi.luvox_sdk;

public final class R {
    private R() {
    }
}
