/*
 * Fills accessibility node info and events for two kinds of checkable widget, picked by the
 * constructor that set mode. In c, both paths first let the inherited delegate a populate the node
 * with defaults, then overwrite the checkable, checked and related fields from target. Mode 0
 * copies a CheckableImageButton's fields g and f. Mode 1 takes class name and checkable from an
 * f70 item and derives checked from whether the host view is activated.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableAccessibilityDelegate extends i0 {
    // 0 describes a CheckableImageButton, 1 describes an f70 item
    public final byte mode;
    /**
     * The widget whose state is read; its class matches mode, and both c and b cast it without
     * checking.
     */
    public final Object target;

    public CheckableAccessibilityDelegate(CheckableImageButton view) {
        this.mode = 0;
        this.target = view;
    }

    public CheckableAccessibilityDelegate(f70 checkableItemLayout) {
        this.mode = 1;
        this.target = checkableItemLayout;
    }

    @Override
    public final void c(View host, u0 info) {
        switch (this.mode) {
            case 0:
                this.a.onInitializeAccessibilityNodeInfo(host, info.a);
                CheckableImageButton view = (CheckableImageButton) this.target;
                info.a.setCheckable(view.g);
                info.a.setChecked(view.f);
                break;
            default:
                // getClass() serves as a null check: a null host throws NullPointerException
                // before the node is touched.
                host.getClass();
                this.a.onInitializeAccessibilityNodeInfo(host, info.a);
                f70 item = (f70) this.target;
                info.a.setClassName(item.c);
                boolean checkable = item.d;
                info.a.setCheckable(checkable);
                if (checkable) {
                    int checked = host.isActivated() ? 1 : 0;
                    // From API 36 the int goes to s0.e. Older levels set the boolean flag, true
                    // only for 1, and also keep the int in the node's extras under the compat key.
                    if (Build.VERSION.SDK_INT >= 36) {
                        s0.e(info.a, checked);
                    }
                    else if (checked == 1 || checked == 2 || checked == 0) {
                        info.a.setChecked(checked == 1);
                        info.a.getExtras().putInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.CHECKED_KEY", checked);
                    } else {
                        ArgumentChecks.fail(Intrinsics.stringPlus("Unknown checked argument: ", checked));
                        return;
                    }
                }
                info.a.setSelected(false);
                info.a.setClickable(host.isClickable());
                break;
        }
    }

    @Override
    public void b(View host, AccessibilityEvent event) {
        switch (this.mode) {
            case 0:
                // Only mode 0 adds the checked state to events, after the default population.
                super.b(host, event);
                CheckableImageButton view = (CheckableImageButton) this.target;
                event.setChecked(view.f);
                break;
            default:
                super.b(host, event);
                break;
        }
    }
}
