/*
 * Value holder for a single string. Equality and hashing use only that string, and toString prints
 * it as Text(value=...).
 */
package unnamed;

public final class TextContent implements TextValue {
    public final String text;

    public TextContent(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TextContent) {
                TextContent other = (TextContent) o;
                // Comparison is by content, and hashCode below uses the same string, which keeps
                // the equals and hashCode contract.
                if (text.equals(other.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.concat3("Text(value=", text, ")");
    }
}
