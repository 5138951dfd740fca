/*
 * An immutable response that holds a status code, an error message and a payload, each filled from
 * the JSON key given in its SerializedName. Value equality, hashing and the text form all cover
 * the three fields. The getters expose only the error message and the payload.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivationResponse {
   @SerializedName("status_code")
   private final Integer statusCode;
   @SerializedName("error_message")
   private final String errorMessage;
   @SerializedName("payload")
   private final ActivationPayload payload;

   public ActivationResponse() {
      // Mask 7 sets bits 1, 2 and 4, so all three fields start as null.
      this((Integer) null, (String) null, (ActivationPayload) null, 7, (DefaultConstructorMarker) null);
   }

   public ActivationResponse(Integer statusCode, String errorMessage, ActivationPayload payload) {
      this.statusCode = statusCode;
      this.errorMessage = errorMessage;
      this.payload = payload;
   }

   @Override
   public final boolean equals(Object o) {
      boolean same;
      if (this == o) {
         same = true;
      } else if (!(o instanceof ActivationResponse)) {
         same = false;
      } else {
         ActivationResponse other = (ActivationResponse) o;
         // Fields are compared in order, and the first mismatch ends the check; both values being
         // null counts as equal.
         if (!CoroutineUtils.areEqual(this.statusCode, other.statusCode)) {
            same = false;
         } else if (!CoroutineUtils.areEqual(this.errorMessage, other.errorMessage)) {
            same = false;
         } else {
            same = CoroutineUtils.areEqual(this.payload, other.payload);
         }
      }

      return same;
   }

   @Override
   public final int hashCode() {
      Integer statusCode = this.statusCode;
      // Each field adds its hash and the sum is multiplied by 31, with null counting as 0. For
      // example, statusCode 200 and two nulls give (200*31 + 0)*31 + 0 = 192200.
      int hash = (statusCode == null ? 0 : statusCode.hashCode()) * 31;
      String errorMessage = this.errorMessage;
      hash = (hash + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
      ActivationPayload payload = this.payload;
      return hash + (payload != null ? payload.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "LuvoxActivationResponse(statusCode=" + this.statusCode + ", errorMessage=" + this.errorMessage + ", payload=" + this.payload + ")";
   }

   // Each set bit of mask replaces the matching argument with null
   public ActivationResponse(Integer statusCode, String errorMessage, ActivationPayload payload, int mask, DefaultConstructorMarker marker) {
      // For example, mask 2 keeps the given status code and payload but sets errorMessage to null.
      this((mask & 1) != 0 ? null : statusCode, (mask & 2) != 0 ? null : errorMessage, (mask & 4) != 0 ? null : payload);
   }

   public final String getErrorMessage() {
      return this.errorMessage;
   }

   public final ActivationPayload getPayload() {
      return this.payload;
   }
}
