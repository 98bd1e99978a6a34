/*
 * Tests launch the "player" MIDlet headless in MicroEmulator, with a temporary media root that
 * holds Videos/3.3gp containing the bytes "vide". Each test presses commands by label through the
 * display access and calls settle so the display's event queue has run before it checks the
 * current screen, the command labels, or the MIDlet's private player, which is read by reflection.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.util.concurrent.*;

import javax.microedition.lcdui.*;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.microemu.*;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

public class playerTest {
	@Rule public TemporaryFolder media=new TemporaryFolder();
	private MIDlet m;
	private DisplayAccess a;
	
	@Before public void start() throws Exception {
		java.nio.file.Files.write(new File(media.newFolder("Videos"),"3.3gp").toPath(),"vide".getBytes());
		// This must be set before launch, because the media Manager resolves file locators against
		// media.root.
		System.setProperty("media.root",media.getRoot().getPath());
		Headless.main(new String[]{"player"});
		m=MIDletBridge.getCurrentMIDlet();
		a=MIDletBridge.getMIDletAccess(m).getDisplayAccess();settle();}
	/** Waits till the display has handled its events. */
	private void settle() throws Exception {
		// If the queue is stuck, await simply returns after one second without failing, so the
		// assertions that follow report the problem.
		CountDownLatch done=new CountDownLatch(1);a.getDisplay().callSerially(done::countDown);done.await(1,TimeUnit.SECONDS);}
	private String commands() {
		String s="";
		// Labels come in display order, each followed by a comma, so the start screen gives
		// "exit,play,".
		for(Object c:a.getCurrentUI().getCommandsUI()){s+=((CommandUI)c).getCommand().getLabel()+",";}
		return s;}
	private void press(String label) throws Exception {
		for(Object c:a.getCurrentUI().getCommandsUI()){Command cmd=((CommandUI)c).getCommand();
			if(cmd.getLabel().equals(label)){a.commandAction(cmd,a.getCurrent());settle();return;}}
		// An unknown label fails the test rather than passing silently.
		fail(label);}
	private Player player() throws Exception {
		// This reads the private field "p", which stays null until a player has been created.
		java.lang.reflect.Field p=m.getClass().getDeclaredField("p");p.setAccessible(true);return (Player)p.get(m);}
	private TextField field() {return (TextField)((Form)a.getCurrent()).get(0);}
	
	@Test public void startShowsTheForm() {
		assertEquals("Player",((Form)a.getCurrent()).getTitle());
		assertEquals("3",field().getString());
		assertEquals("exit,play,",commands());}
	@Test public void playShowsTheVideo() throws Exception {
		press("play");
		assertEquals("exit,play,stop,to begin,time,",commands());assertEquals(Player.STARTED,player().getState());}
	@Test public void playsAClipWithNoVideo() throws Exception {
		// The empty file lacks the "vide" bytes, so this clip's player offers no VideoControl and
		// play must still start it.
		new File(media.getRoot(),"Videos/4.3gp").createNewFile();field().setString("4");press("play");
		assertEquals(Player.STARTED,player().getState());}
	@Test public void numberWithNoFileGivesAlert() throws Exception {
		field().setString("9");press("play");
		assertEquals("no such file",((Alert)a.getCurrent()).getTitle());assertNull(player());}
	@Test public void timePrintsTheMediaTime() throws Exception {
		press("play");Thread.sleep(20);
		PrintStream out=System.out;ByteArrayOutputStream printed=new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed,true));
		try {press("time");} finally {System.setOut(out);}
		// Media time is in microseconds, so a 20 ms sleep gives at least 20000, and the printed
		// value cannot exceed a later reading.
		long time=Long.parseLong(printed.toString().split("\\s")[0]);
		assertTrue(time>=20000&&time<=player().getMediaTime());}
	@Test public void stopPausesAndPlayResumes() throws Exception {
		press("play");press("stop");
		long held=player().getMediaTime();Thread.sleep(20);assertEquals(held,player().getMediaTime());
		press("play");Thread.sleep(20);assertTrue(player().getMediaTime()>held);}
	@Test public void toBeginClosesThePlayerAndShowsAFreshForm() throws Exception {
		Form first=(Form)a.getCurrent();
		press("play");Player old=player();press("to begin");
		assertEquals(Player.CLOSED,old.getState());
		assertNotSame(first,a.getCurrent());assertEquals("3",field().getString());
		press("play");assertNotSame(old,player());}
	@Test public void exitEndsTheMidlet() throws Exception {
		press("exit");assertNull(MIDletBridge.getMIDletContext(m));}
}
