/*
 * Wraps a KeyListener and forwards each of its five calls (key down, key up, other keys, input
 * type and meta-state clearing) to the delegate, returning its result unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * A key listener that forwards to the wrapped one (emoji-aware deletion goes through it).
 */
public class EmojiKeyListenerWrapper implements KeyListener {
    /**
     * Fixed at construction; if it is null, every forwarded call throws NullPointerException.
     */
    public final KeyListener delegate;

    public EmojiKeyListenerWrapper(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // The delegate's true or false passes straight through, so whether the key counts as
        // handled is the delegate's decision.
        return this.delegate.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }
}
