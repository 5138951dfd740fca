package unnamed;

import java.util.ArrayList;

/**
 * The root widget of a constraint layout pass (as constraintlayout's ConstraintWidgetContainer):
 * a widget holding the others.
 */
public class WidgetContainer extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
}
