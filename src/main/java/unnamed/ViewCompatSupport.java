package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/**
 * View helpers (androidx ViewCompat): animate() gives the view's property animator.
 */
public final class ViewCompatSupport {
    /** Property animators handed out per view. */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = new WeakHashMap<>();

    private ViewCompatSupport() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animatorMap.put(view, animator);
        return animator;
    }
}
