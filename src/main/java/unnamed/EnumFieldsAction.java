/*
 * Finds the enum-constant fields declared on targetClass and returns them as an accessible Field
 * array, packaged as a PrivilegedAction so it can run through a privileged call.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction
        implements PrivilegedAction {

    public final Class targetClass;

    public EnumFieldsAction(Class targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public final Object run() {
        Field[] fields = targetClass.getDeclaredFields();
        ArrayList enumFields = new ArrayList(fields.length);
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            Field field = fields[i];
            if (field.isEnumConstant()) {
                enumFields.add(field);
            }
        }
        Field[] enumFieldArray =
                (Field[]) enumFields.toArray(new Field[0]);
        // Access is switched on for the whole array in one call; a class with no enum constants
        // yields an empty array.
        AccessibleObject.setAccessible(enumFieldArray, true);
        return enumFieldArray;
    }
}
