/*
 * Continuation frame for LocationReader.getLocation. When resumed, it stores the result, sets the
 * top bit of label and calls getLocation again with this same frame.
 */
package unnamed;

public final class ResumableContinuation extends Continuation2
{
	public final LocationReader owner;
	public int label;
	public Object result;

	public ResumableContinuation(LocationReader locationReader, Continuation2 continuation)
	{
		super(continuation);
		this.owner = locationReader;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// OR-ing in Integer.MIN_VALUE leaves the lower bits of label intact.
		this.label |= Integer.MIN_VALUE;
		return owner.getLocation(this);
	}
}
