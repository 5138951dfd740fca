package unnamed;

/** A registered menu handler: {@link #a} is its target (p: item selected, consumed?; t: menu closed). */
public class ky {
    public final Target a;

    public ky(Target target) {
        this.a = target;
    }

    public interface Target {
        boolean p();

        void t();
    }
}
