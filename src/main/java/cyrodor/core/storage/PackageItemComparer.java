package cyrodor.core.storage;

import java.util.Comparator;

/**
 * comparer class with sort after name
 */	
public class PackageItemComparer implements Comparator<PackageItem> {
	/**
	 * compares items by name, case sensitive
	 */
	@Override
	public int compare(PackageItem key1, PackageItem key2) {
		String attribute1 = key1.get_Name();
		String attribute2 = key2.get_Name();
		return (attribute1.compareTo(attribute2));
	}
}
