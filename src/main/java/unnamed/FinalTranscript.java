/*
 * Wraps the recognized text of a finished turn as a TextProvider value whose equality, hash and
 * printed form depend on that text alone.
 */
package unnamed;

/** The final text of a speech recognition turn. */
public final class FinalTranscript implements TextProvider {
    public final String text;

    public FinalTranscript(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FinalTranscript && text.equals(((FinalTranscript) other).text));
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal texts hash alike; a null text throws here and in equals.
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "FinalTranscript(text=" + text + ")";
    }
}
