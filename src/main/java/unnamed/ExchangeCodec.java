/*
 * Plays one of two roles, depending on the constructor. Built from a CallState, FailureTracker and
 * StreamCodec, it drives a single HTTP exchange. Built from a NestedScrollView, it forwards nested
 * scroll events to parent views. The same Object fields hold different runtime types in each role,
 * so the methods of one role fail with ClassCastException on an instance built for the other. In
 * the exchange role, header reads and stream failures pass their IOExceptions to trackFailure,
 * which marks the pooled connection under that connection's lock.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.aldenia.MainActivity;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public final class ExchangeCodec
{
	public Object streamAllocation;
	/**
	 * Set by trackFailure. dispatchNestedScroll also reads it as the gate that must be true before
	 * any scroll is forwarded.
	 */
	public boolean failed;
	public Object listener;
	public final Object host;
	/**
	 * Holds host.connection() in the exchange role. In the scroll role it starts null and later
	 * holds a reusable two-int scratch array.
	 */
	public Object nestedScrollOffset;
	public ExchangeCodec(CallState streamAllocation, FailureTracker listener, StreamCodec host)
	{
		super();
		// Throws NullPointerException on a null listener before any field is assigned.
		listener.getClass();
		this.streamAllocation = streamAllocation;
		this.listener = listener;
		this.host = host;
		this.nestedScrollOffset = host.connection();
	}

	public ExchangeCodec(NestedScrollView nestedScrollView)
	{
		super();
		this.host = nestedScrollView;
	}

	public IOException streamFailed(boolean requestDone, boolean responseDone, IOException iOException)
	{
		CallState call = (CallState) this.streamAllocation;
		if (iOException != null)
		{
			trackFailure(iOException);
		}
		// Passes responseDone before requestDone, which is the reverse of this method's parameter
		// order.
		return call.messageDone(this, responseDone, requestDone, iOException);
	}
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
		NestedScrollView host = (NestedScrollView) this.host;
		if (this.failed) {
			ViewParent parent = getNestedScrollParent(type);
			if (parent != null) {
				// A scroll with all four deltas zero is not dispatched; offsetInWindow is reset to
				// (0, 0) and false is returned.
				if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
					if (offsetInWindow != null) {
						offsetInWindow[0] = 0;
						offsetInWindow[1] = 0;
					}
					return false;
				}
				int startX = 0;
				int startY = 0;
				if (offsetInWindow != null) {
					// Records the window position before dispatch, so the shift caused by the
					// parent can be measured afterwards.
					host.getLocationInWindow(offsetInWindow);
					startX = offsetInWindow[0];
					startY = offsetInWindow[1];
				}
				// With no caller array, a lazily allocated two-int array is zeroed and reused, so
				// repeated dispatches allocate nothing.
				if (consumed == null) {
					int[] offset = (int[]) this.nestedScrollOffset;
					if (offset == null) {

						offset = new int[2];
						this.nestedScrollOffset = offset;
					}
					offset[0] = 0;
					offset[1] = 0;
					consumed = offset;
				}
				if (parent instanceof ScrollParentV3) {
					((ScrollParentV3) parent).onNestedScroll(host, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
				} else {
					// Parents that cannot report consumption are taken to have consumed all of the
					// unconsumed distance.
					consumed[0] = consumed[0] + dxUnconsumed;
					consumed[1] = consumed[1] + dyUnconsumed;
					if (parent instanceof ScrollParentV2) {
						((ScrollParentV2) parent).onNestedScroll(host, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
					} else if (type == 0) {
						try {
							parent.onNestedScroll(host, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
						} catch (AbstractMethodError e) {
							Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedScroll", e);
						}
					}
				}
				if (offsetInWindow != null) {
					host.getLocationInWindow(offsetInWindow);
					// Example: the view was at (10, 50) before and is at (10, 30) after, so
					// offsetInWindow becomes (0, -20).
					offsetInWindow[0] = offsetInWindow[0] - startX;
					offsetInWindow[1] = offsetInWindow[1] - startY;
				}
				return true;
			}
			return false;
		}
		return false;
	}

	public ViewParent getNestedScrollParent(int type) {
		// Type 0 uses the parent kept in streamAllocation, type 1 uses the one kept in listener,
		// and any other type has no parent.
		if (type != 0) {
			if (type != 1) {
				return null;
			}
			return (ViewParent) this.listener;
		}
		return (ViewParent) this.streamAllocation;
	}

	public SocketStreams openStreams() throws SocketException {
		CallState call = (CallState) this.streamAllocation;
		// earlyExit lets this run only once per call; a second call throws.
		if (call.earlyExit) {
			throw new IllegalStateException("Check failed.");
		}
		call.earlyExit = true;
		call.timeout.exit();
		StreamCodec codec = (StreamCodec) this.host;
		PooledConnection connection = codec.connection();
		Socket socket = connection.socket;
		SourceStream source = connection.source;
		SinkStream sink = connection.sink;
		// Clears the read timeout and stops the connection taking new exchanges before the raw
		// source and sink are handed to SocketStreams.
		socket.setSoTimeout(0);
		connection.stopNewExchanges();
		return new SocketStreams(source, sink, this);
	}
	public ResponseBuilder acquireConnection(boolean expectContinue) {
		try {
			try {
				// Lets the compiler accept the IOException handler below
				if (false) {
					throw (IOException) null;
				}
				ResponseBuilder builder = ((StreamCodec) this.host).readResponseHeaders(expectContinue);
				// A non-null builder is linked back to this exchange; null is returned unchanged.
				if (builder != null) {
					builder.exchange = this;
					return builder;
				}
				return builder;
			} catch (IOException e) {
				// Records the failure on the connection before the same exception is thrown again,
				// unchecked, through rethrow.
				trackFailure(e);
				throw e;
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	public void trackFailure(IOException iOException) {
		this.failed = true;
		((FailureTracker) this.listener).trackFailure(iOException);
		PooledConnection connection = ((StreamCodec) this.host).connection();
		CallState call = (CallState) this.streamAllocation;
		synchronized (connection) {
			if (iOException instanceof StreamResetError) {
				int code = ((StreamResetError) iOException).errorCode;
				// Reset code 8 is tolerated once: only the second such reset on a connection stops
				// new exchanges and counts a route failure.
				if (code == 8) {
					connection.refusedStreamCount++;
					if (connection.refusedStreamCount > 1) {
						connection.noNewExchanges = true;
						connection.routeFailureCount++;
					}
				} else if (code != 9 || !call.canceled) {
					connection.noNewExchanges = true;
					connection.routeFailureCount++;
				}
			} else if (connection.multiplexer == null || (iOException instanceof ConnectionShutdownError)) {
				connection.noNewExchanges = true;
				if (connection.successCount == 0) {
					PooledConnection.connectFailed(call.client, connection.route, iOException);
					connection.routeFailureCount++;
				}
			}
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}
}
