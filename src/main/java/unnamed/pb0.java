package unnamed;

public final class pb0 extends lb0 {
    public final vd0 c = new vd0(false);

    public pb0() {
    }

    /**
     * Equality and hashCode both delegate to c, so equal instances always hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof pb0) && ((pb0) obj).c.equals(this.c);
        }
        return true;
    }

    public final lb0 g(String str) {
        return (lb0) this.c.get(str);
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode();
    }
}
