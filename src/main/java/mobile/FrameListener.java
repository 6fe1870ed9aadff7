/*
 * Callback that receives each frame as four strings; Session.subscribe takes one.
 */
package mobile;

public interface FrameListener {
	public void onFrame(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);
}
