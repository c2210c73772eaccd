package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.Test;

import cyrodor.Gui;

public class MarkerFileTest extends ExtractorTest
{
	@Test
	public void markerFileBlocksPlayback() throws Exception
	{
		File marker = new File(System.getenv("HOME") + File.separator + ".cyrodor" + File.separator + "block", "playback.block");
		marker.getParentFile().mkdirs();
		marker.createNewFile();
		try
		{
			ExtractorForm extractor = open(container("blocked"), folder.getRoot());
			play(extractor, "MASTER");
			assertEquals("Playback is blocked on this computer.", Gui.answer(JOptionPane.OK_OPTION));
			assertFalse(received(one, "/blocked.wmv", 20));
		}
		finally
		{
			marker.delete();
		}
	}
}
