package unnamed;

/** Constructs an instance (as gson's ObjectConstructor). */
public interface ke0 {
    Object l();
}
