/*
 * A body source with two modes, fixed by which constructor runs. Kind 0 holds a ByteBlock,
 * reporting its size and writing it straight to the sink; kind 1 passes size and writing on to
 * another BodySource. getType returns the stored type in both modes.
 */
package unnamed;

public final class ForwardingSizeSource extends BodySource {
    /**
     * The methods cast source without checking, so source must be a ByteBlock when kind is 0 and a
     * BodySource otherwise; the constructors ensure this.
     */
    public final byte kind;
    public final ContentType type;
    public final Object source;

    public ForwardingSizeSource(ContentType type, ByteBlock source) {
        super();
        this.kind = 0;
        this.type = type;
        this.source = source;
    }

    @Override
    public final long getSize() {
        // Kind 0 asks the block for its size; any other kind asks the wrapped source.
        switch (kind) {
            case 0 -> {
                ByteBlock source = (ByteBlock) this.source;
                return source.size();
            }
            default -> {
                BodySource source = (BodySource) this.source;
                return source.getSize();
            }
        }
    }

    @Override
    public final ContentType getType() {
        switch (kind) {
            case 0 -> {
                ContentType type = this.type;
                return type;
            }
            default -> {
                ContentType type = this.type;
                return type;
            }
        }
    }

    @Override
    public final void writeTo(ByteSink writer) {
        switch (kind) {
            case 0 -> {
                ByteBlock source = (ByteBlock) this.source;
                // The whole block is handed to the sink in one write call.
                writer.write(source);
            }
            default -> {
                BodySource source = (BodySource) this.source;
                source.writeTo(writer);
            }
        }
    }

    /**
     * The arguments come in the reverse order of the ByteBlock constructor; that order, with a
     * BodySource first, is what selects kind 1.
     */
    public ForwardingSizeSource(BodySource source, ContentType type) {
        super();
        this.kind = 1;
        this.source = source;
        this.type = type;
    }
}
