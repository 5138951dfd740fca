/*
 * Mutable holder for nullable start and end values and their primitive long counterparts.
 */
package unnamed;

public final class DateRange
{
	public Long start;
	public Long end;
	public long startMillis;
	public long endMillis;
}
