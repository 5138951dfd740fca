package unnamed;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Static helpers under a shortened name: s resolves a colour attribute against a view's theme
 * (MaterialColors.getColor), V prints an uncaught callback failure, c is the empty array of
 * continuations to resume.
 */
public final class ga0 {
    public static final kotlin.coroutines.Continuation[] c = new kotlin.coroutines.Continuation[0];

    private ga0() {
    }

    public static int s(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    public static void V(Throwable error) {
        error.printStackTrace();
    }
}
