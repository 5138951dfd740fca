package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Builds a theme's home layout the way the home screen does (AppBridge kind 25 over the verified
 * template and assets), for previews.
 */
public final class GltHomeRenderer {
    public final LayoutInflater inflater;

    public GltHomeRenderer(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * The theme's view tree; an empty frame when the template gives no view, so callers can look
     * up the host views without a null check.
     */
    public View inflate(LayoutRequest theme) {
        View view = new AppBridge(inflater.getContext(), (byte) 25).inflate(theme.layout.template, theme.layout.verifiedAssets);
        return view != null ? view : new FrameLayout(inflater.getContext());
    }
}
