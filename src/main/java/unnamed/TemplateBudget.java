package unnamed;

/**
 * Node counter shared by one template tree while it is parsed (GltArchiveReader.parseTemplateNode).
 */
public final class TemplateBudget {
    public int nodeCount;
}
