/*
 * Holds the metadata of one package item: name, location, size, modification time, internal entry
 * id, an optional external file and whether it was built in memory. Package.setInformationData
 * fills name, id and location; Package.getDataSize sums the sizes, and a non-null externalFileName
 * is what Package.containsItemsToSave looks for.
 */
package cyrodor.core.storage;

/**
 * describes a single item stored in a package
 */
public class PackageItem {
	protected String name = "";
	protected String location = "";
	protected String externalFileName = null;
	protected boolean created = true;
	protected long size = 0L;
	protected long modificationTime = 0L;
	/**
	 * Items are stored as 1|(index<<16), so index 2 gives 131073 and Package sets the location to
	 * the package name plus ":2".
	 */
	protected int internalEntryID = 0;
	
	public String get_Name() {
		return name;
	}
	public void set_Name(String name) {
		this.name = name;
	}
	
	public String get_Location() {
		return location;
	}
	public void set_Location(String location) {
		this.location = location;
	}
	
	public boolean get_Created() {
		return created;
	}
	public void set_Created(boolean created) {
		this.created = created;
	}
	
	public long get_Size() {
		return size;
	}
	public void set_Size(long size) {
		this.size = size;
	}
	
	public String get_ExternalFileName() {
		return externalFileName;
	}
	public void set_ExternalFileName(String externalFileName) {
		this.externalFileName = externalFileName;
	}
	
	public long get_ModificationTime() {
		return modificationTime;
	}
	public void set_ModificationTime(long modificationTime) {
		this.modificationTime = modificationTime;
	}
	
	public int get_InternalEntryID() {
		return internalEntryID;
	}
	public void set_InternalEntryID(int internalEntryID) {
		this.internalEntryID = internalEntryID;
	}
}
