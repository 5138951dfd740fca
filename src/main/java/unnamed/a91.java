package unnamed;

import java.util.ArrayList;

/**
 * An animated transition; p holds its running animators.
 */
public class a91 {
    public final ArrayList p = new ArrayList();
}
