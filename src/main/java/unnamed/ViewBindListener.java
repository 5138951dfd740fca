/*
 * Callback with one method that receives a View.
 */
package unnamed;

import android.view.View;

public interface ViewBindListener {
    void onBind(View view);
}
