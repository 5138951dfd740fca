package unnamed;

/** A toolbar's listener on its menu view: {@link #d} is the toolbar ({@link ToolbarMenuState}). */
public class xl0 implements a2 {
    public final Object d;

    public xl0(Object toolbar) {
        this.d = toolbar;
    }
}
