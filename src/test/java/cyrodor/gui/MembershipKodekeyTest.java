package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cyrodor.Gui;
import cyrodor.aws.OnlineStorageTest;
import cyrodor.core.storage.Container;

public class MembershipKodekeyTest extends ExtractorTest
{
	@BeforeClass
	public static void startStandIns() throws Exception
	{
		KodekeyTest.startStandIns();
	}

	@Before
	public void devPayProfile()
	{
		OnlineStorageTest.devPayProfile(KodekeyTest.BUCKET, OnlineStorageTest.SECRET_KEY);
	}

	@Test
	public void aMembershipKodekeyWithoutFacebookPlaysIsStoredAndAnInvalidOneIsRefused() throws Exception
	{
		// a pro-mode file: the code stored in it, it plays on with its new trailer
		Container container = container("coded");
		container.initEntries(new java.util.ArrayList<String>(java.util.Arrays.asList(one.getPath() + " [pro]")));
		KodekeyTest.kodekeyContainer(container, folder.getRoot());
		String code = KodekeyTest.kodekey(container, folder.getRoot(), "generateMembershipNoFBButton");
		ExtractorForm extractor = open(container, folder.getRoot());
		play(extractor, "NMZZZZZZZZZZZZZZZ");
		assertEquals("This container cannot be played with this login or kodekey.", Gui.answer(JOptionPane.OK_OPTION));
		assertFalse(received(one, "/coded.3em", 20));
		play(extractor, code);
		assertTrue(received(one, "/coded.3em", 200));
		File coded = new File(folder.getRoot(), "coded.3em");
		assertEquals("the kodekey is stored in the file", code, cyrodor.core.Application.loadContainer(coded.getPath()).getKodekey());

		// opened again, the file plays at once, with no Facebook login
		closePlayer();
		assertEquals(0, cyrodor.Program.startAgain(coded));
		assertTrue(received(one, "/coded.3em", 200));
	}
}
