/*
 * Iterator driven by a coroutine: hasNext resumes the stored source continuation until the state
 * shows a value is ready (2 or 3) or the sequence is finished (4). In state 3, next hands out the
 * buffered nextValue and resets the state to 0, so the following hasNext resumes the source again.
 * The iterator is itself the completion continuation, and resumeWith marks the end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SequenceIterator implements Iterator<Object>, Continuation {
    public byte state;
    public Continuation source;
    public String nextValue;

    /**
     * Maps a state that cannot serve a value to an exception: 4 means exhausted, and 5 means the
     * source was resumed but never came back, which is the state a failed run leaves.
     */
    public final RuntimeException stateException() {
        switch (this.state) {
            case 4:
                return new NoSuchElementException();
            case 5:
                return new IllegalStateException("Iterator has failed.");
            default:
                return new IllegalStateException("Unexpected state of the iterator: " + this.state);
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Reached when the source completes; a failure result throws first and leaves state at 5,
        // so later calls report that the iterator has failed.
        this.state = 4;
    }

    @Override
    public final boolean hasNext() {
        while (true) {
            switch (this.state) {
                case 0:
                    // Resume the producer until it yields a value or finishes
                    this.state = 5;
                    // The source is taken and cleared before it is resumed, so each stored
                    // continuation is resumed at most once; if it throws, state stays 5.
                    Continuation continuation = this.source;
                    this.source = null;
                    continuation.resumeWith(Unit.INSTANCE);
                    break;
                case 1:
                    throw null;
                case 2:
                case 3:
                    return true;
                case 4:
                    return false;
                default:
                    throw stateException();
            }
        }
    }

    @Override
    public final Object next() {
        byte currentState = this.state;
        // States 0 and 1 hold no buffered value, so hasNext fetches one first and the recursive
        // next then acts on the new state.
        if (currentState == 0 || currentState == 1) {
            if (hasNext()) {
                return next();
            }
            Errors.throwNoSuchElement();
            return null;
        } else if (currentState == 2) {
            this.state = 1;
            throw null;
        } else if (currentState != 3) {
            throw stateException();
        } else {
            // Going back to 0 makes the next hasNext resume the source for a further value;
            // nextValue is cleared so the handed-out value is not kept.
            this.state = 0;
            String value = this.nextValue;
            this.nextValue = null;
            return value;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
