/*
 * Runnable that calls drainQueue on its target; both mode branches make that same call.
 */
package unnamed;

public final class ModeRunnable implements Runnable {
    public final byte mode;
    public final InputInjector target;

    public ModeRunnable(InputInjector target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        InputInjector target = this.target;
        switch (mode) {
            case 0:
                target.drainQueue();
                break;
            default:
                target.drainQueue();
        }
    }
}
