package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Applies window insets to a view (as androidx OnApplyWindowInsetsListener). */
public interface xn0 {
    WindowInsetsCompat i(View view, WindowInsetsCompat insets);
}
