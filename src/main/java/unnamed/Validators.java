/*
 * Checks form input: normalizes phone numbers to a leading-0 form, checks one-time codes, and
 * validates a password against its confirmation, returning ValidationSuccess.INSTANCE or an
 * InvalidResult naming the first failed rule.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class Validators {
    /**
     * Accepts a +84, 84 or 0 prefix, then one of 3, 5, 7, 8 or 9 and exactly eight more digits.
     */
    public static final Regex phonePattern = new Regex("^(?:\\+84|84|0)(3|5|7|8|9)\\d{8}$");
    public static final Regex otpPattern = new Regex("^\\d{6}$");

    public static String normalizePhone(String str) {
        // getClass serves as a null check, so a null input throws NullPointerException.
        str.getClass();
        StringBuilder builder = new StringBuilder();
        int number = str.length();
        for (int index = 0; index < number; index++) {
            char cVar = str.charAt(index);
            if (!LifecycleScopes.isWhitespace(cVar)) {
                builder.append(cVar);
            }
        }
        // Whitespace and hyphens are stripped before matching; for example "+84 912-345-678"
        // becomes "+84912345678", matches, and is returned as "0912345678".
        str = builder.toString().replace("-", "");
        if (!phonePattern.matches(str)) {
            return null;
        }
        // Numbers already starting with 0 come back as stripped; the others have their country
        // prefix swapped for 0.
        if (str.startsWith("+84")) {
            String sb2 = str.substring(3);
            return "0".concat(sb2);
        } else if (str.startsWith("84")) {
            String sb = str.substring(2);
            return "0".concat(sb);
        } else {
            return str;
        }
    }

    public static ResultState isValidOtp(String str) {
        // Exactly six digits, nothing else.
        return otpPattern.matches(str) ? ValidationSuccess.INSTANCE : new InvalidResult(InvalidReason.OTP);
    }

    /**
     * Rules are checked in order: length 8 to 128, a letter, a digit, then exact equality with the
     * confirmation; e.g. "abcdefgh" passes length and letter checks and fails with PASSWORD_DIGIT.
     */
    public static ResultState validatePassword(String str, String str2) {
        Character c;
        str.getClass();
        str2.getClass();
        int length = str.length();
        if (!(8 > length || length >= 129)) {
            int i = 0;
            while (true) {
                int number = str.length();
                if (i < number) {
                    // isLetter and isDigit are Unicode-aware, so non-Latin letters and non-ASCII
                    // digits also count.
                    if (!Character.isLetter(str.charAt(i))) {
                        i = i + 1;
                    } else {
                        int number2 = str.length();
                        label:
                        {
                            for (int j = 0; j < number2; j++) {
                                if (Character.isDigit(str.charAt(j))) {
                                    c = Character.valueOf(str.charAt(j));
                                    break label;
                                }
                            }
                            c = null;
                        }
                        if (c == null) {
                            return new InvalidResult(InvalidReason.PASSWORD_DIGIT);
                        }
                        return !str.equals(str2) ? new InvalidResult(InvalidReason.PASSWORD_CONFIRMATION) : ValidationSuccess.INSTANCE;
                    }
                } else {
                    return new InvalidResult(InvalidReason.PASSWORD_LETTER);
                }
            }
        }
        return new InvalidResult(InvalidReason.PASSWORD_LENGTH);
    }
}
