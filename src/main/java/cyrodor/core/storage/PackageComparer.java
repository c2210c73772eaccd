/*
 * Orders packages by name with case-sensitive String.compareTo, so a package whose name was set to
 * null throws NullPointerException.
 */
package cyrodor.core.storage;

import java.util.Comparator;

/**
 * compares packages by name
 */
public class PackageComparer implements Comparator<Package>{
	@Override
	public int compare(Package key1, Package key2) {
		String attribute1 = key1.get_Name();
		String attribute2 = key2.get_Name();
		return (attribute1.compareTo(attribute2));
	}
}
