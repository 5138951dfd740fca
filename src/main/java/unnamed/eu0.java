package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A regular expression (as Kotlin's Regex): {@link #b} matches whole input, {@link #a} finds. */
public final class eu0 {

    public final Pattern c;

    public eu0(String pattern) {
        this.c = Pattern.compile(pattern);
    }

    /** True when the whole input matches. */
    public boolean b(CharSequence input) {
        return c.matcher(input).matches();
    }

    /** The first match in the input, or null. */
    public static pe0 a(eu0 regex, CharSequence input) {
        Matcher matcher = regex.c.matcher(input);
        if (!matcher.find()) {
            return null;
        }
        return new pe0(matcher, input);
    }
}
