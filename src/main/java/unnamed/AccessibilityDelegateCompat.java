/*
 * Wraps a platform View.AccessibilityDelegate and forwards the node-provider, event and node-info
 * calls to it, unwrapping NodeInfoWrapper and wrapping a returned provider in ObjectHolder. Action
 * handling runs in three stages, each reached only if the one before did not handle the action.
 * First come the custom actions stored in the view's action-list tag, then the wrapped delegate,
 * then clickable spans looked up through the view's span tag. Each instance builds its own
 * BridgeDelegate that points back at it.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.aldenia.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat
{
    /**
     * One shared plain delegate serves every wrapper made with the no-argument constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final BridgeDelegate bridge;

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate)
    {
        this.delegate = delegate;
        this.bridge = new BridgeDelegate(this);
    }

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    /**
     * Returns null when the wrapped delegate has no provider, so callers must check before
     * unwrapping the holder.
     */
    public ObjectHolder getAccessibilityNodeProvider(View view)
    {
        AccessibilityNodeProvider accessibilityNodeProvider = this.delegate.getAccessibilityNodeProvider(view);
        if (accessibilityNodeProvider != null) {
            return new ObjectHolder(accessibilityNodeProvider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
    {
        this.delegate.onInitializeAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info)
    {
        this.delegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event)
    {
        this.delegate.onPopulateAccessibilityEvent(view, event);
    }

    public boolean performAccessibilityAction(View view, int action, Bundle args)
    {
        // The tag may be absent; the empty list then lets the loop end at once and hands the
        // action to the wrapped delegate.
        List actionList = (List) view.getTag(R.id.tag_accessibility_actions);

        if (actionList == null) {
            actionList = Collections.EMPTY_LIST;
        }

        boolean commandHandled = false;
        int index = 0;

        // Only the first entry registered for this action id is used.
        while (index < actionList.size())
        {
            AccessibilityActionEntry Action = (AccessibilityActionEntry) actionList.get(index);
            if (Action.getId() != action)
            {
                index++;
                continue;
            }

            Class argClassOrNull = Action.argumentClass;
            ViewBindListener command = Action.command;

            if (command != null)
            {
                if (argClassOrNull != null)
                {
                    try
                    {
                        Object argument = argClassOrNull.getDeclaredConstructor().newInstance();
                        if (argument == null)
                        {
                            throw new NullPointerException();
                        }
                        // No argument type is available here, so any created instance is rejected.
                        throw new ClassCastException();
                    }
                    catch (Exception exception)
                    {
                        // The failure is logged and swallowed rather than aborting the action.
                        String className = argClassOrNull.getName();
                        StringBuilder stringBuilder = new StringBuilder("Failed to execute command with argument class ");
                        stringBuilder.append("ViewCommandArgument");
                        stringBuilder.append(": ");
                        stringBuilder.append(className);

                        Log.e("A11yActionCompat", stringBuilder.toString(), exception);
                    }
                }

                // The command runs even after the argument step has logged a failure. It marks the
                // action handled, so the wrapped delegate is not asked.
                command.onBind(view);
                commandHandled = true;
            }
            // The loop breaks on the first id match even when that entry has no command;
            // commandHandled then stays false and the delegate gets the action.
            break;
        }

        if (!commandHandled) {
            commandHandled = this.delegate.performAccessibilityAction(view, action, args);
        }

        // The clickable-span fallback needs the span action id and a non-null args bundle. A
        // missing id key yields -1, which finds nothing unless a span is stored under -1.
        if (!commandHandled && action == R.id.accessibility_action_clickable_span && args != null)
        {
            int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray clickableSpans = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);

            if (clickableSpans != null)
            {
                // Spans are held weakly, so a missing entry or a collected span ends the fallback
                // and the method returns false.
                WeakReference internalWeakReference = (WeakReference) clickableSpans.get(spanId);
                if (internalWeakReference != null)
                {
                    ClickableSpan clickableSpan = (ClickableSpan) internalWeakReference.get();
                    if (clickableSpan != null)
                    {
                        ClickableSpan[] arrayOfClickableSpans = null;
                        // The span is clicked only if it is still among the ClickableSpans of the
                        // view's current accessibility text, so a stale span from older text is
                        // ignored and false is returned.
                        CharSequence text = view.createAccessibilityNodeInfo().getText();
                        if (text instanceof Spanned) {
                            arrayOfClickableSpans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        }

                        for (int i = 0; arrayOfClickableSpans != null && i < arrayOfClickableSpans.length; i++)
                        {
                            if (clickableSpan.equals(arrayOfClickableSpans[i])) {
                                clickableSpan.onClick(view);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return commandHandled;
    }
}
