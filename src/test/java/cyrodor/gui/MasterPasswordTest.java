package cyrodor.gui;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

public class MasterPasswordTest extends ExtractorTest
{
	@Test
	public void masterPasswordPlays() throws Exception
	{
		ExtractorForm extractor = open(container("master"), folder.getRoot());
		play(extractor, "MASTER");
		assertArrayEquals(Files.readAllBytes(one.toPath()), received("/master.wmv"));
	}
}
