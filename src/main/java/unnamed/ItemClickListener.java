package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aldenia.AldeniaApplication;

/**
 * Click listener chosen by kind. Kind 4 (the floating home bubble's service) brings the home screen
 * back, kind 5 (the now-playing title) re-selects the title so its marquee scrolls again, kind 7
 * (a settings tab) runs the tab's select action.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ItemClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The mascot's tap: runs the gesture bridge's tap action (toggleSession).
                AppBridge gestures = (AppBridge) target;
                ((kotlin.jvm.functions.Function0<?>) gestures.secondary).invoke();
                return;
            }
            case 4: {
                Context context = (Context) target;
                context.startActivity(AldeniaApplication.createReturnHomeIntent(context));
                return;
            }
            case 5: {
                TextView title = (TextView) target;
                title.requestFocus();
                title.setSelected(true);
                return;
            }
            case 7: {
                TabItem tab = (TabItem) target;
                if (tab.onSelect != null) {
                    tab.onSelect.execute();
                }
                return;
            }
            default:
                Unreachable.fail();
        }
    }
}
