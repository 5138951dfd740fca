/*
 * Resumes the owner's handleSession after a suspension. It saves the delivered result, sets the
 * top bit of label and returns whatever handleSession returns, including a suspension marker.
 */
package unnamed;

public final class DelegateContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final UsbSerialController owner;

    public DelegateContinuation(UsbSerialController owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.handleSession(this);
    }
}
