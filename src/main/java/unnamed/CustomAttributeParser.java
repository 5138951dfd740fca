/*
 * Reads one custom-attribute tag at the parser's current position into a name-to-value map.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * Reads a CustomAttribute or CustomMethod tag: attributeName (or methodName) and its value.
 */
public final class CustomAttributeParser {
    private CustomAttributeParser() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> customAttributes) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        String name = null;
        Object value = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attribute = attrs.getAttributeName(i);
            if ("attributeName".equals(attribute) || "methodName".equals(attribute)) {
                name = attrs.getAttributeValue(i);
            } else if (attribute != null && attribute.startsWith("custom")) {
                // Any attribute whose name starts with custom gives the value as its raw string;
                // when several match, the last one wins.
                value = attrs.getAttributeValue(i);
            }
        }
        // Without a name nothing is stored; with a name but no custom attribute, null is stored
        // and replaces any earlier entry.
        if (name != null) {
            customAttributes.put(name, value);
        }
    }
}
