package unnamed;

import java.util.regex.Pattern;

/** A regular expression that whole texts are checked against (as Kotlin's Regex.matches). */
public class PatternCheck {

    public final Pattern pattern;

    public PatternCheck(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
