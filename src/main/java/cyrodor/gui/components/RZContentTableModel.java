package cyrodor.gui.components;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The content list of the creator window: a row number and a file path or URL a row
 */
public class RZContentTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private final ArrayList<String> items = new ArrayList<String>();

	public int getRowCount()
	{
		return items.size();
	}

	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return String.class;
	}

	public Object getValueAt(int row, int column)
	{
		return column == 0 ? Integer.toString(row + 1) : items.get(row);
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return column == 1;
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		items.set(row, value.toString());
		fireTableCellUpdated(row, column);
	}

	public void addEmptyRow()
	{
		items.add("");
		fireTableRowsInserted(items.size() - 1, items.size() - 1);
	}

	public void removeRow(int row)
	{
		if (row < 0 || row >= items.size())
			return;
		items.remove(row);
		fireTableDataChanged();
	}

	public void removeAllItems()
	{
		items.clear();
		fireTableDataChanged();
	}

	/**
	 * Returns the rows that are not empty
	 */
	public ArrayList<String> getItemsAsList()
	{
		ArrayList<String> list = new ArrayList<String>();
		for (String item : items)
		{
			if (item.trim().length() > 0)
				list.add(item.trim());
		}
		return list;
	}
}
