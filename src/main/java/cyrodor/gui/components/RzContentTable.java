package cyrodor.gui.components;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The table showing the content list of the creator window
 */
public class RzContentTable extends JTable
{
	private static final long serialVersionUID = 1L;

	public RzContentTable(TableModel model)
	{
		super(model);
	}
}
