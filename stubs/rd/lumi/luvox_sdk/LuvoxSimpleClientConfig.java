// Stands in for the Luvox SDK's rd.lumi.luvox_sdk.LuvoxSimpleClientConfig, which is missing from the SDK files
// here: the value class LuvoxSimpleClient hands to its native side (ten values; the native library reads them).
// Field names after voiceType are neutral: the code gives no evidence of their meaning.
package rd.lumi.luvox_sdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LuvoxSimpleClientConfig {
    public final int voiceType;
    public final int option1;
    public final int option2;
    public final int option3;
    public final int option4;
    public final int option5;
    public final String text;
    public final int option6;
    public final boolean flag;
    public final int intervalMs;

    public LuvoxSimpleClientConfig(int voiceType, int option1, int option2, int option3, int option4,
                                   int option5, String text, int option6, boolean flag, int intervalMs) {
        this.voiceType = voiceType;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.text = text;
        this.option6 = option6;
        this.flag = flag;
        this.intervalMs = intervalMs;
    }

    /**
     * Defaults-mask form: bit n set takes the default of argument n. The defaults are the values
     * LuvoxSimpleClient builds its own default config from.
     */
    public LuvoxSimpleClientConfig(int voiceType, int option1, int option2, int option3, int option4,
                                   int option5, String text, int option6, boolean flag, int intervalMs,
                                   int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 2 : voiceType,
                (defaultsMask & 2) != 0 ? 1 : option1,
                (defaultsMask & 4) != 0 ? 0 : option2,
                (defaultsMask & 8) != 0 ? 4 : option3,
                (defaultsMask & 0x10) != 0 ? 2 : option4,
                (defaultsMask & 0x20) != 0 ? 0 : option5,
                (defaultsMask & 0x40) != 0 ? null : text,
                (defaultsMask & 0x80) != 0 ? 0 : option6,
                (defaultsMask & 0x100) != 0 || flag,
                (defaultsMask & 0x200) != 0 ? 500 : intervalMs);
    }
}
