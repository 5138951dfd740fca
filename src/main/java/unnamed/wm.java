package unnamed;

import java.io.IOException;

/** Converts one value to another (as retrofit2.Converter.convert). */
public interface wm {
    Object f(Object value) throws IOException;
}
