package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Test;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.StandIns;

public class FacebookAccountsTest
{
	static File authFile(int number)
	{
		return new File(System.getProperty("user.home"), "facebook" + number + ".fbauth");
	}

	// waits until the auth file is written whole
	static void waitFor(File file) throws Exception
	{
		for (int i = 0; i < 300 && !(file.exists() && new String(Files.readAllBytes(file.toPath())).contains("token=")); i++)
			Thread.sleep(100);
	}

	@Test
	public void accountsAreAuthorizedAndAFriendOfAccountOneIsRequired() throws Exception
	{
		StandIns.startFacebook();
		Program.start();
		for (int i = 1; i <= 3; i++)
			authFile(i).delete();

		int exits = Program.exits;
		OptionsDlg options = Gui.show(new OptionsDlg());
		Gui.click((JButton) Gui.field(options, "primaryAuthButton"));
		Gui.signIn("1001");
		waitFor(authFile(1));
		assertTrue(new String(Files.readAllBytes(authFile(1).toPath())).contains("id=1001"));
		// the program restarts with the account: it runs its launcher, then exits
		for (int i = 0; i < 100 && Program.exits == exits; i++)
			Thread.sleep(100);
		assertEquals(exits + 1, Program.exits);

		options = Gui.show(new OptionsDlg());
		assertTrue(((JButton) Gui.field(options, "secondaryAuthButton")).isEnabled());
		Gui.click((JButton) Gui.field(options, "secondaryAuthButton"));
		Gui.signIn("1002");
		waitFor(authFile(2));
		assertTrue(new String(Files.readAllBytes(authFile(2).toPath())).contains("id=1002"));

		options = Gui.show(new OptionsDlg());
		Gui.click((JButton) Gui.field(options, "tertiaryAuthButton"));
		Gui.signIn("1003");
		assertEquals("This account is no friend of Facebook account 1.", Gui.answer(JOptionPane.OK_OPTION));
		assertFalse(authFile(3).exists());
		for (int i = 1; i <= 3; i++)
			authFile(i).delete();
	}
}
