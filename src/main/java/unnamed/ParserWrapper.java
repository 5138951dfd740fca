package unnamed;

/** Marks a parser that wraps another one ({@link ValueParser#isWrapper()}). */
public interface ParserWrapper {
}
