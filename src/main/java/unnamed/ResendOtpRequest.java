/*
 * Immutable request body naming a challenge and a channel, with Gson SerializedName keys and
 * equality based on both values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResendOtpRequest {
    @SerializedName("challenge_id")
    private final String challengeId;
    @SerializedName("channel")
    private final String channel;

    /**
     * Both arguments must be non-null; getClass throws NullPointerException for a null one.
     */
    public ResendOtpRequest(String challengeId, String channel) {
        challengeId.getClass();
        channel.getClass();
        this.challengeId = challengeId;
        this.channel = channel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResendOtpRequest)) {
            return false;
        }
        ResendOtpRequest resendOtpRequest = (ResendOtpRequest) obj;
        if (!Intrinsics.areEqual(this.challengeId, resendOtpRequest.challengeId)) {
            return false;
        }
        return Intrinsics.areEqual(this.channel, resendOtpRequest.channel);
    }

    /**
     * Example: a challengeId hash h1 and a channel hash h2 give 31*h1 + h2, so equal requests
     * always hash alike.
     */
    public int hashCode() {
        return this.channel.hashCode() + (this.challengeId.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("V1ResendOtpRequest(challengeId=");
        sb.append(this.challengeId);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(")");
        return sb.toString();
    }
}
