/*
 * Mutable serializable float box whose text form is String.valueOf of the value.
 */
package unnamed;

import java.io.Serializable;

public final class FloatHolder implements Serializable
{
	public float value;

	@Override
	public final String toString()
	{
		String floatString = String.valueOf(value);
		return floatString;
	}

}
