/*
 * Stand-in for the phone's media engine, which MicroEmulator lacks; it replaces the emulator's
 * Manager. Drive 0: is the folder in the property media.root. Its player decodes nothing (the
 * canvas shows what the MIDlet paints); its media time runs with the clock while it is started.
 */
package javax.microedition.media;

import java.io.File;
import java.io.IOException;

import javax.microedition.media.control.VideoControl;

import org.microemu.midp.media.BasicPlayer;

public final class Manager {
	public static Player createPlayer(String locator) throws IOException, MediaException {
		File f=new File(System.getProperty("media.root","."),locator.substring("file://0:/".length()));
		if(!f.isFile()){throw new IOException("no such file: "+f);}
		return new VideoPlayer();}
}

class VideoPlayer extends BasicPlayer implements VideoControl {
	private long time;
	private long started;
	
	public void realize() {setState(REALIZED);}
	public void start() {if(getState()!=STARTED){started=System.currentTimeMillis();setState(STARTED);}}
	public void stop() {if(getState()==STARTED){time=getMediaTime();setState(PREFETCHED);}}
	public long getMediaTime() {
		return getState()==STARTED?time+(System.currentTimeMillis()-started)*1000:time;}
	public void close() {setState(CLOSED);}
	public String getContentType() {return "video/3gpp";}
	public Control[] getControls() {return new Control[]{this};}
	public Control getControl(String type) {return type.endsWith("VideoControl")?this:null;}
	public Object initDisplayMode(int mode, Object canvas) {return null;}
	public void setVisible(boolean visible) {}
	public void setDisplaySize(int width, int height) {}
	public void setDisplayLocation(int x, int y) {}
}
