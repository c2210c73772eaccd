package cyrodor.gui.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that turns what is typed into upper case
 */
public class UpperCaseField extends JTextField
{
	private static final long serialVersionUID = 1L;

	@Override
	protected Document createDefaultModel()
	{
		return new PlainDocument()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
			{
				super.insertString(offset, text == null ? null : text.toUpperCase(), attributes);
			}
		};
	}
}
