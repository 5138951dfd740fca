package unnamed;

/** Finds the installed app saved for a destination, or null when it no longer resolves. */
public interface ResourceCatalog {
    LaunchableApp find(Destination destination, String packageName);
}
