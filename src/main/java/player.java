/*
 * A MIDlet that asks for a numeric file name, builds a local 3GP path from it and plays that video
 * on a black canvas. startApp shows the entry form, and commandAction routes each soft-key
 * command, with play calling playVideo, which creates, realizes and starts the Player kept in p.
 * The playback commands (time, stop, play, to begin) all use that shared p, so they assume
 * playVideo has already set it.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

public class player extends MIDlet implements CommandListener {
	private Command exit=new Command("exit",Command.EXIT,0);
	private Command play=new Command("play",Command.OK,1);
	private Command time=new Command("time",Command.OK,1);
	private Command stop=new Command("stop",Command.OK,1);
	/**
	 * Kept apart from play because commandAction compares commands by identity, so this one
	 * resumes p instead of loading a new file.
	 */
	private Command play2=new Command("play",Command.OK,1);
	private Command ret=new Command("to begin",Command.OK,1);
	private Display dis;
	private InputStream str;
	private Form f2;
	private Player p;
	private Player p2;
	private Canvas canvas;
	private TextField tf;
	
	public void startApp() { 
		dis=Display.getDisplay(this);
		Form form= new Form("Player");
		tf=new TextField("file name without extention, wich saved in Videos", "3", 25, TextField.NUMERIC);
		form.append(tf);
		form.addCommand(exit);
		form.addCommand(play);
		form.setCommandListener(this);
		dis.setCurrent(form);}
	public void pauseApp() {}
	public void destroyApp(boolean unconditional) {if(p!=null){p.close();}}
	public void commandAction(Command cmd, Displayable dis) {
		if(cmd==exit){ destroyApp(false); notifyDestroyed();}
		if(cmd==play){playVideo();}
		if(cmd==time){ 
			System.out.println(p.getMediaTime());
			}
		if(cmd==stop){try {
			p.stop();
		} catch (MediaException e) {
			}
		}
		if(cmd==play2){try {p.start();
		} catch (MediaException e) {
			}}
		// Closing releases the player, then startApp builds a fresh form whose field is back at
		// "3".
		if(cmd==ret){ p.close();startApp();}
	}
	public void playVideo(){
		Canvas canvas1=new Canvas(){protected void sizeChanged(int w,int h){}
		protected void paint(Graphics g){
			g.setColor(0,0,0);g.fillRect(0,0,200,200);
		}};
		String name=tf.getString();
		
		try {
			p=Manager.createPlayer("file://0:/Videos/"+name+".3gp");
			// Realizing first is needed so getControl can return the VideoControl.
			p.realize();
			
			VideoControl vc;
			if ((vc = (VideoControl) p.getControl("VideoControl")) != null) {
				vc.initDisplayMode(VideoControl.USE_DIRECT_VIDEO,canvas1);
				vc.setVisible(true);}
			canvas1.addCommand(play2);canvas1.addCommand(stop);canvas1.addCommand(exit);
			canvas1.addCommand(ret);
			canvas1.addCommand(time);
			canvas1.setCommandListener(this);
			dis.setCurrent(canvas1);
			// Places the video 15 pixels down in a 176 by 400 area.
			if(vc!=null){vc.setDisplaySize(176,400);vc.setDisplayLocation(0,15);}
			p.start();
		} catch (MediaException e) {
			// Reached when the file is missing or cannot be played; a player that was created is
			// closed.
			Alert a=new Alert("no such file");
			dis.setCurrent(a);if(p!=null){p.close();}
			}catch (IOException e) {
			Alert a=new Alert("no such file");
			dis.setCurrent(a);if(p!=null){p.close();}}}
	
}
