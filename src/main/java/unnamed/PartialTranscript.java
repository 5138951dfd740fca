package unnamed;

/** Text recognised so far in a speech recognition turn, still open to change. */
public final class PartialTranscript implements TextProvider {
    public final String text;

    public PartialTranscript(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PartialTranscript && text.equals(((PartialTranscript) other).text));
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "PartialTranscript(text=" + text + ")";
    }
}
