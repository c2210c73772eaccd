package cyrodor.core.util;

/**
 * The string tables that the utility classes ask for. A table literal holds its entries one after
 * another, each as one character giving its length followed by its characters XOR-ed with the
 * table's five-value repeating key.
 */
public class StringsKt
{
	public static final Table kodekey = new Table(new int[] { 21, 87, 3, 66, 118 });

	public static final Single md5checksum = new Single(new int[] { 97, 12, 55, 90, 4 });

	/**
	 * A table of several strings
	 */
	public static class Table
	{
		private final int[] key;

		Table(int[] key)
		{
			this.key = key;
		}

		public String[] decode(String table)
		{
			java.util.List<String> entries = new java.util.ArrayList<String>();
			int pos = 0;
			while (pos < table.length())
			{
				int length = table.charAt(pos++);
				char[] chars = table.substring(pos, pos + length).toCharArray();
				for (int i = 0; i < chars.length; i++)
				{
					chars[i] = (char) (chars[i] ^ key[i % 5]);
				}
				entries.add(new String(chars).intern());
				pos += length;
			}
			return entries.toArray(new String[entries.size()]);
		}
	}

	/**
	 * A table of one string
	 */
	public static class Single
	{
		private final Table table;

		Single(int[] key)
		{
			table = new Table(key);
		}

		public String decode(String text)
		{
			return table.decode(text)[0];
		}
	}
}
