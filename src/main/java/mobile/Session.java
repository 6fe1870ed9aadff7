/*
 * Session wraps a native session that is known by an integer reference number. Every method except
 * the Object overrides is native and works on that reference. The public constructor makes a new
 * native session through __NewSession, and the package-private one adopts a number that already
 * exists. Both register the number with Seq.trackGoRef so that it stays tied to this wrapper.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class Session implements Seq.Proxy {
	static { Mobile.touch(); }

	private final int refnum;

	/**
	 * Adds a reference on the native side through Seq.incGoRef and returns the same number.
	 */
	@Override public final int incRefnum() 	{
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	public Session(java.lang.String p0, java.lang.String p1, java.lang.String p2) { 
		this.refnum = __NewSession(p0, p1, p2);
		Seq.trackGoRef(refnum, this);
	}
	private static native int __NewSession(java.lang.String p0, java.lang.String p1, java.lang.String p2);

	/**
	 * Adopts a reference number that already exists rather than making a new native session.
	 */
	Session(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

	public native void close() throws Exception;

	public native java.lang.String createRoom(java.lang.String p0, java.lang.String p1) throws Exception;

	public native java.lang.String endpointID();

	public native void join(java.lang.String p0) throws Exception;

	public native void publish(java.lang.String p0, java.lang.String p1) throws Exception;

	public native java.lang.String request(java.lang.String p0, java.lang.String p1, long p2) throws Exception;

	public native void subscribe(java.lang.String p0, FrameListener p1) throws Exception;

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Session)) {
			return false;
		}
		Session that = (Session)o;
		return true;
	}

	@Override public int hashCode() {
		return Arrays.hashCode(new Object[] {			});
	}

	/**
	 * No fields are printed, so the result is always "Session{}".
	 */
	@Override public java.lang.String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Session").append("{");
		return b.append("}").toString();
	}
}
