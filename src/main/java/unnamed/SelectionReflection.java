/*
 * Looks up three hidden list-selection methods once during class initialization. It publishes them
 * as static fields along with a flag for whether all three were found.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Uses reflection to access <code>private</code>/<code>protected</code> methods
 * on {@link AdapterView} and {@link AbsListView}.
 */
public abstract class SelectionReflection
{
	public static final boolean reflectionAvailable;
	public static final Method positionSelectorMethod, setSelectedPositionIntMethod, setNextSelectedPositionIntMethod;

	static
	{
		// success turns true only after all three lookups pass. If one throws, methods found
		// before it are still published, so check reflectionAvailable rather than single fields.
		boolean success = false;
		Method positionSelector = null, setSelectedPositionInt = null, setNextSelectedPositionInt = null;

		try
		{
			positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class, boolean.class, float.class, float.class);
			positionSelector.setAccessible(true);

			setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
			setSelectedPositionInt.setAccessible(true);

			setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
			setNextSelectedPositionInt.setAccessible(true);

			success = true;
		}
		catch(final NoSuchMethodException e)
		{
			e.printStackTrace();
		}

		reflectionAvailable = success;
		positionSelectorMethod = positionSelector;
		setSelectedPositionIntMethod = setSelectedPositionInt;
		setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
	}
}
