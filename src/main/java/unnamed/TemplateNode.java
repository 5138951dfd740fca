/*
 * Tree of template nodes compared by structure: equals, hashCode and toString all use the type,
 * the attribute map and the child list, and reach into the children through the list's
 * element-wise methods.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One node of a GLT layout template: a whitelisted view type, its attributes in document order
 * and its child nodes.
 */
public final class TemplateNode {
    public final String type;
    public final Map<String, String> attributes;
    public final List<TemplateNode> children;

    /**
     * Keeps the given map and list without copying them, so a later change to either one changes
     * this node's equals and hashCode.
     */
    public TemplateNode(String type, Map attributes, List children) {
        this.type = type;
        this.attributes = attributes;
        this.children = children;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplateNode)) {
            return false;
        }
        TemplateNode that = (TemplateNode) other;
        return this.type.equals(that.type) && this.attributes.equals(that.attributes) && this.children.equals(that.children);
    }

    @Override
    public int hashCode() {
        // Example: hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (this.type.hashCode() * 31 + this.attributes.hashCode()) * 31 + this.children.hashCode();
    }

    @Override
    public String toString() {
        return "TemplateNode(type=" + this.type + ", attributes=" + this.attributes + ", children=" + this.children + ")";
    }
}
