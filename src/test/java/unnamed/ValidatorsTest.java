/*
 * Checks the Validators rules through their results: normalizePhone gives a string or null, while
 * isValidOtp and validatePassword give ValidationSuccess.INSTANCE or an InvalidResult that is
 * compared by value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The phone, OTP and password rules that the account sign-in and registration forms rest on. */
public class ValidatorsTest {
    @Test
    public void phoneNumbersAreNormalisedToTheLeadingZeroForm() {
        // Spaces, dashes and the 84 country code, with or without +, give way to a leading 0.
        assertEquals("0912345678", Validators.normalizePhone("+84 912-345-678"));
        assertEquals("0912345678", Validators.normalizePhone("84912345678"));
        assertEquals("0312345678", Validators.normalizePhone("0312345678"));
        // A 02 start, nine digits and another country's code all give null.
        assertNull(Validators.normalizePhone("0212345678"));
        assertNull(Validators.normalizePhone("091234567"));
        assertNull(Validators.normalizePhone("+1 912 345 678"));
    }

    @Test
    public void otpIsExactlySixDigits() {
        assertEquals(ValidationSuccess.INSTANCE, Validators.isValidOtp("123456"));
        // These pass only if InvalidResult compares equal by its reason, since each assert builds
        // a new instance.
        assertEquals(new InvalidResult(InvalidReason.OTP), Validators.isValidOtp("12345"));
        assertEquals(new InvalidResult(InvalidReason.OTP), Validators.isValidOtp("12345a"));
    }

    @Test
    public void passwordRulesReportTheFirstFailureInOrder() {
        // Each case passes every earlier rule and fails the next one, which fixes the order as
        // length, letter, digit, then confirmation.
        assertEquals(new InvalidResult(InvalidReason.PASSWORD_LENGTH), Validators.validatePassword("ab1", "ab1"));
        assertEquals(new InvalidResult(InvalidReason.PASSWORD_LETTER), Validators.validatePassword("12345678", "12345678"));
        assertEquals(new InvalidResult(InvalidReason.PASSWORD_DIGIT), Validators.validatePassword("abcdefgh", "abcdefgh"));
        assertEquals(new InvalidResult(InvalidReason.PASSWORD_CONFIRMATION), Validators.validatePassword("abcdefg1", "abcdefg2"));
        assertEquals(ValidationSuccess.INSTANCE, Validators.validatePassword("abcdefg1", "abcdefg1"));
    }
}
