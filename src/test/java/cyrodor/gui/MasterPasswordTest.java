package cyrodor.gui;

import static org.junit.Assert.*;


import org.junit.Test;

public class MasterPasswordTest extends ExtractorTest
{
	@Test
	public void masterPasswordPlays() throws Exception
	{
		ExtractorForm extractor = open(container("master"), folder.getRoot());
		play(extractor, "MASTER");
		assertTrue(received(one, "/master.wmv", 200));
	}
}
