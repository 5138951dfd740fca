package unnamed;

/**
 * Common type of the sign-in challenges (an OTP sent to a phone is one). It declares no members.
 */
public interface ChallengeBase {
}
