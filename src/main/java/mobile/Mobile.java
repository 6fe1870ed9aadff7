/*
 * Static entry points into a native library. The static initializer loads that library through Seq
 * and then runs _init, so generateIdentity and newSession can only run after both steps. The
 * nested proxy stands for a FrameListener that lives on the native side and is known only by its
 * reference number.
 */
package mobile;

import go.Seq;

public abstract class Mobile {
	private static native void _init();

	/**
	 * Being abstract with a private constructor, the class only holds static members.
	 */
	private Mobile() {} // uninstantiable

	// touch is called from other bound packages to initialize this package
	public static void touch() {}

	public static native void generateIdentity(java.lang.String p0) throws Exception;

	public static native Session newSession(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws Exception;

	/**
	 * Its onFrame is native, and refnum is the key under which Seq tracks this object.
	 */
	private static final class proxyFrameListener implements Seq.Proxy, FrameListener {
		private final int refnum;

		@Override
		public final int incRefnum() 	{
			Seq.incGoRef(refnum, this);
			return refnum;
		}

		proxyFrameListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

		@Override
		public native void onFrame(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);

	}
	static {
		// The library has to be loaded before _init, because _init is itself native.
		Seq.touch(); // for loading the native library
		_init();
	}
}
