package unnamed;

import android.content.Context;

import com.google.android.material.slider.Slider;

/**
 * The assistant-size slider (a Material Slider).
 */
public final class SizeSlider extends Slider {
    public SizeSlider(Context context) {
        super(context);
    }
}
