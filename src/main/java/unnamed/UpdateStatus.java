/*
 * The abstract OTA result level shared by UpToDate and UpdateFound; it adds no members.
 */
package unnamed;

public abstract class UpdateStatus extends OtaState {
}
