package unnamed;

import java.math.BigDecimal;

/**
 * JSON primitive element (the app's copy of a JSON tree; see lb0): a String, Number or Boolean.
 */
public final class qb0 extends lb0 {
    public final Object c;

    public qb0(Object value) {
        this.c = value;
    }

    @Override
    public final int c() {
        if (this.c instanceof Number) {
            return ((Number) this.c).intValue();
        }
        return Integer.parseInt(f());
    }

    @Override
    public final String f() {
        if (this.c instanceof String) {
            return (String) this.c;
        }
        if (this.c instanceof Number) {
            Number number = (Number) this.c;
            if (number instanceof BigDecimal) {
                return ((BigDecimal) number).toPlainString();
            }
            return number.toString();
        }
        return String.valueOf(this.c);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof qb0) && ((qb0) obj).c.equals(this.c));
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode();
    }
}
