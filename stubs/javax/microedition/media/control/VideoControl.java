/* Stand-in for the video control, which MicroEmulator lacks: what the MIDlet uses. */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Declares only part of the real interface.
 */
public interface VideoControl extends Control {
	int USE_DIRECT_VIDEO=1;
	
	Object initDisplayMode(int mode, Object canvas);
	void setVisible(boolean visible);
	void setDisplaySize(int width, int height) throws MediaException;
	void setDisplayLocation(int x, int y);
}
