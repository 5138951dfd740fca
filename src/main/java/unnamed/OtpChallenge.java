/*
 * Adds nothing to ChallengeBase; it only gives that type another name.
 */
package unnamed;

public interface OtpChallenge extends ChallengeBase {
}
