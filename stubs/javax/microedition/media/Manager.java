/* Stand-in for the phone's media engine, which MicroEmulator lacks. Drive 0: is the folder in
 * media.root. Its player decodes nothing; its media time runs with the clock while started. */
package javax.microedition.media;

import java.io.IOException;
import java.nio.file.*;

import javax.microedition.media.control.VideoControl;

import org.microemu.midp.media.BasicPlayer;

public final class Manager {
	public static Player createPlayer(String locator) throws IOException, MediaException {
		Path f=Paths.get(System.getProperty("media.root","."),locator.substring("file://0:/".length()));
		// A missing file throws IOException; only one with a video track (handler "vide") has a VideoControl.
		VideoPlayer p=new VideoPlayer();p.video=new String(Files.readAllBytes(f),"ISO-8859-1").contains("vide");
		return p;}
}

class VideoPlayer extends BasicPlayer implements VideoControl {
	private long time;
	private long started;
	boolean video;
	
	public void realize() {setState(REALIZED);}
	/**
	 * Goes to STARTED from any state, whereas a real player realizes and prefetches first.
	 */
	public void start() {if(getState()!=STARTED){started=System.currentTimeMillis();setState(STARTED);}}
	public void stop() {if(getState()==STARTED){time=getMediaTime();setState(PREFETCHED);}}
	public long getMediaTime() {
		return getState()==STARTED?time+(System.currentTimeMillis()-started)*1000:time;}
	public void close() {setState(CLOSED);}
	public String getContentType() {return "video/3gpp";}
	public Control[] getControls() {return video?new Control[]{this}:new Control[0];}
	public Control getControl(String type) {return video&&type.endsWith("VideoControl")?this:null;}
	public Object initDisplayMode(int mode, Object canvas) {return null;}
	public void setVisible(boolean visible) {}
	public void setDisplaySize(int width, int height) {}
	public void setDisplayLocation(int x, int y) {}
}
