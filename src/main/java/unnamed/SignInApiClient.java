/*
 * An API client for identity sign-in, built on ApiClientBase. It uses one AppBridge descriptor,
 * created in the static block, and each instance gets a new id. The static getSignInCredential
 * reads a result Intent. It unmarshals a Status from the "status" extra and a CredentialRecord
 * from the "sign_in_credential" extra, and returns the credential or throws ApiStatusException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class SignInApiClient extends ApiClientBase {
   public static final AppBridge SIGN_IN_API;
   public final String instanceId;

   static {
      ResponseParser parser = new ResponseParser((byte) 2);
      ClientFactory factory = new ClientFactory((byte) 5);
      SIGN_IN_API = new AppBridge("Auth.Api.Identity.SignIn.API", factory, parser);
   }

   public SignInApiClient(Context context, SignInConfig config) {
      super(context, SIGN_IN_API, config, LooperHolder.instance);
      this.instanceId = IdGenerator.newId();
   }

   public static CredentialRecord getSignInCredential(Intent intent) {
      try {
         Status defaultError = Status.i;
         // A null intent throws with the same status that is used when the credential is missing.
         if (intent == null) {
            throw new ApiStatusException(defaultError);
         } else {
            Parcelable.Creator<Status> statusCreator = Status.CREATOR;
            byte[] statusBytes = intent.getByteArrayExtra("status");
            Status status;
            // Without a status extra the status stays null, and that case throws with Status.k
            // rather than the default.
            if (statusBytes == null) {
               status = null;
            } else {
               status = (Status) AppUtils.unmarshallParcelable(statusBytes, statusCreator);
            }

            if (status == null) {
               throw new ApiStatusException(Status.k);
            } else if (status.c > 0) {
               throw new ApiStatusException(status);
            } else {
               Parcelable.Creator<CredentialRecord> credentialCreator = CredentialRecord.CREATOR;
               byte[] credentialBytes = intent.getByteArrayExtra("sign_in_credential");
               CredentialRecord credential;
               if (credentialBytes != null) {
                  credential = (CredentialRecord) AppUtils.unmarshallParcelable(credentialBytes, credentialCreator);
               } else {
                  credential = null;
               }

               // A missing credential extra throws the same default status as a null intent.
               if (credential != null) {
                  return credential;
               } else {
                  throw new ApiStatusException(defaultError);
               }
            }
         }
      } catch (Throwable e) {
         // Any error is rethrown unchanged, so callers receive ApiStatusException exactly as it
         // was thrown.
         throw sneakyThrow(e);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
