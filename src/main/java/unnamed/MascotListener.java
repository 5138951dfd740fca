package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.aldenia.R;

/**
 * Two roles of the mascot controller. As the RECORD_AUDIO request's result callback: while the
 * controller waits for the permission, a grant starts the session of the current flow and a denial
 * ends the flow. As the root's insets listener: the system bars and the display cutout become the
 * controller's insets, and the mascot is clamped into them again.
 */
public final class MascotListener implements ActivityResultCallback<Boolean>, OnApplyWindowInsetsListener {
    public final AssistantMascotController controller;

    public MascotListener(AssistantMascotController controller) {
        this.controller = controller;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        AssistantMascotController controller = this.controller;
        long flowId = controller.sessionGeneration;
        // The result ends the pending request (its generation, kept by toggleSession), so a later
        // tap may ask again.
        controller.dragHelper.delegate = null;
        if (controller.mascotState != MascotState.PERMISSION) {
            controller.logEvent(flowId, "microphone_permission_result_ignored", "reason=not_pending");
            return;
        }
        if (Boolean.TRUE.equals(granted)) {
            controller.logEvent(flowId, "microphone_permission", "result=granted");
            controller.startSession(flowId);
            return;
        }
        controller.logEvent(flowId, "microphone_permission", "result=denied");
        controller.resetSession();
        Toast.makeText(controller.activity, R.string.assistant_microphone_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        AssistantMascotController controller = this.controller;
        controller.insets = new CalloutMargins(bars.left, bars.top, bars.right, bars.bottom);
        controller.moveMascot(controller.mascotView.getX(), controller.mascotView.getY());
        return insets;
    }
}
