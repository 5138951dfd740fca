package unnamed;

/**
 * Runs a session result on the UI thread, only while its flow is still the controller's current
 * one (resetSession and endSession bump the generation, so results of older flows are dropped).
 */
public final class ResultRunnable implements Runnable {
    public final long flowId;
    public final AssistantMascotController controller;
    public final ActionCallback action;

    public ResultRunnable(long flowId, AssistantMascotController controller, ActionCallback action) {
        this.flowId = flowId;
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.flowId != this.controller.sessionGeneration) {
            this.controller.logEvent(this.flowId, "session_callback_ignored", "reason=stale_flow");
            return;
        }
        this.action.execute();
    }
}
