package cyrodor.gui.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field document that takes no more than a given number of characters, in upper case (a
 * master password is typed again in the extractor's upper-case field)
 */
public class JTextFieldLimit extends PlainDocument
{
	private static final long serialVersionUID = 1L;

	private final int limit;

	public JTextFieldLimit(int limit)
	{
		this.limit = limit;
	}

	@Override
	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
	{
		if (text != null && getLength() + text.length() <= limit)
			super.insertString(offset, text.toUpperCase(), attributes);
	}
}
