package unnamed;

/**
 * The result of an OTA check. The abstract levels below (OtaState, UpdateStatus, UpdateFound,
 * OtaUpdateAvailable) are the names different callers cast to; the only results are UpToDate and
 * UpdateAvailable.
 */
public abstract class UpdateState {
}
