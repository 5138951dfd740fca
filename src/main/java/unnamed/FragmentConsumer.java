/*
 * Consumer that sends four kinds of callback to the same androidx.fragment.app.a object, chosen by
 * the kind byte fixed at construction. Kind 0 takes a Configuration, kind 1 an Integer level, kind
 * 2 a MultiWindowModeInfo and any other kind a PictureInPictureModeInfo. Each branch first calls
 * I() and does nothing when it returns false. Otherwise kinds 0 and 2 and the default each make
 * one further call with false, and kind 1 makes its call only for level 80.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.content.res.Configuration;

public final class FragmentConsumer implements Consumer
{
    public final byte kind;

    public final androidx.fragment.app.a fragmentManager;

    public FragmentConsumer(androidx.fragment.app.a fragmentManager, byte kind)
    {
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object value)
    {
        byte kind = this.kind;
        androidx.fragment.app.a fragmentManager = this.fragmentManager;

        switch (kind)
        {
            case 0:
                Configuration config = (Configuration) value;

                boolean isAdded = fragmentManager.I();
                if (isAdded)
                {
                    fragmentManager.h(false);
                }
                break;

            case 1:
                Integer level = (Integer) value;

                boolean added = fragmentManager.I();
                if (added)
                {
                    // Any other level is ignored; for example 60 leaves the object untouched.
                    int b = level.intValue();
                    // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                    if (b == 80)
                    {
                        fragmentManager.m(false);
                    }
                }
                break;

            case 2:
                MultiWindowModeInfo multiInfo = (MultiWindowModeInfo) value;

                boolean hasFragments = fragmentManager.I();
                if (hasFragments)
                {
                    boolean isInMultiWindow = multiInfo.inMultiWindowMode;
                    fragmentManager.n(false);
                }
                break;

            default:
                PictureInPictureModeInfo pictureInPictureInfo = (PictureInPictureModeInfo) value;

                boolean active = fragmentManager.I();
                if (active)
                {
                    boolean isInPip = pictureInPictureInfo.inPictureInPictureMode;
                    fragmentManager.s(false);
                }
                break;
        }
    }
}
