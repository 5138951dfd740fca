/*
 * Parcelable credential-creation result carrying a PendingIntent to launch, a ready
 * CreateCredentialResponse, or both; instances are built from parcels by a ParcelableCreator.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.CreateCredentialResponse;

public final class PendingCredentialResponse extends NoContentParcelable {

    public static final Parcelable.Creator<PendingCredentialResponse> CREATOR = new ParcelableCreator((byte) 10);
    public final CreateCredentialResponse credentialResponse;

    public final PendingIntent pendingIntent;

    public PendingCredentialResponse(PendingIntent pendingIntent, CreateCredentialResponse credentialResponse) {
        this.pendingIntent = pendingIntent;
        this.credentialResponse = credentialResponse;
        // At least one of the two values is required; construction with both null is routed to
        // Logger2.fail.
        if (pendingIntent == null && credentialResponse == null) {
            Logger2.fail("pendingIntent or createCredentialResponse must be specified.");
            throw null;
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        out.getClass();
        // Both fields are written as numbered entries 1 and 2 between beginHeader and
        // finishHeader, which closes the section opened here using the returned position.
        int clear = FloatMath.beginHeader(out, 20293);
        FloatMath.writeParcelable(out, 1, this.pendingIntent, i);
        FloatMath.writeParcelable(out, 2, this.credentialResponse, i);
        FloatMath.finishHeader(out, clear);
    }
}
