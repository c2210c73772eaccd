package cyrodor.core.storage;

import java.util.ArrayList;
import java.util.Collections;

import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.util.ByteConverter;

public class Package {
	/** package name */
	private String name = "";	//Name
	
	/** description to the package */
	private String description = "";	//Description
	
	/** flags */
	private int flags = DEFAULTFLAGS;	//Flags
	
	/** notice when the package has been created explicitly, not readed from disk */
	private boolean created = true; 
	
	/** internal entry number id */
	private int internalEntryID = 0;
	
	/** a list of all package objects */
	private ArrayList<PackageItem> items = new ArrayList<PackageItem>();
	
	/** default flags */
	public static final int DEFAULTFLAGS = 0;
	
	/**
	 * returns all available entries in that package
	 * @return
	 */
	public int getArchiveEntries() {
		return items.size()+1;
	}
	
	/**
	 * returns the size only by adding all items together
	 * @return
	 */
	public long getDataSize() {
		boolean debugFlag = Container.debugFlag;
		long size = getInformationSize();
		for (int i=0; i<items.size(); i++) {
			size += items.get(i).get_Size();
			if (debugFlag) break;
		}
		return size;
	}
	
	/**
	 * gets absolute files size, needed for encryption
	 * @return
	 */
	public long getArchiveSize() {
		return 96L+getDataSize()+getArchiveEntries()*96;
	}
	
	/**
	 * gets size from final encrypted package
	 * @return
	 */
	public long getOutputSize() {
		return AESCipher.getOutputSize(getArchiveSize());
	}
	
	/**
	 * size of the information block written by getInformationData
	 * @return
	 */
	public int getInformationSize() {
		boolean debugFlag = Container.debugFlag;
		int size = 4+ByteConverter.getWideStringSize(description)+4;
		for (int i=0; i<items.size(); i++) {
			size += 4+ByteConverter.getWideStringSize(items.get(i).get_Name());
			if (debugFlag) break;
		}
		return size;
	}
	
	/**
	 * generates a set of data with name and information to every item
	 * @param data
	 * @param index
	 * @return
	 */
	public int getInformationData(byte[] data, int index) {
		boolean debugFlag = Container.debugFlag;
		int pos = index;
		pos += ByteConverter.setInt(flags, data,pos);
		pos += ByteConverter.setWideString(description, data,pos);
		pos += ByteConverter.setInt(items.size(), data,pos);
		for (int i=0; i<items.size(); i++) {
			PackageItem item = items.get(i);
			pos += ByteConverter.setInt(1|(i<<16), data,pos);
			pos += ByteConverter.setWideString(item.get_Name(), data,pos);
			if (debugFlag) return pos;
		}
		return pos-index;
	}
	
	/**
	 * reads a set of data, and extracts flags, description and item names
	 * @param data
	 * @param index
	 * @param length
	 * @return
	 */
	public int setInformationData(byte[] data, int index, int length) {
		boolean debugFlag = Container.debugFlag;
		int pos = index;
		flags = ByteConverter.getInt(data, pos); pos += 4;
		description = ByteConverter.getWideString(data, pos); pos += ByteConverter.getWideStringSize(description);
		int number = ByteConverter.getInt(data, pos); pos += 4;
		int end = index + length;
		if (number < 0 || pos > end || number > (end - pos) / 4) {
			throw new IllegalArgumentException("invalid item count: "+number);
		}
		for (int i=0; i<number; i++) {
			if (pos < index || pos + 4 > end) {
				throw new IllegalArgumentException("information data truncated");
			}
			PackageItem item = new PackageItem();
			item.set_Created(false);
			int tmpInt = ByteConverter.getInt(data, pos); item.set_InternalEntryID(tmpInt); pos += 4;
			item.set_Name(ByteConverter.getWideString(data, pos)); pos += ByteConverter.getWideStringSize(item.get_Name());
			item.set_Location(name+":"+((tmpInt>>16)&65535));
			items.add(item);
			if (debugFlag) return pos-index;
		}
		created = false;
		return pos-index;
	}
	
	/**
	 * adds an empty collector for new package data
	 * @return
	 */
	public PackageItem addItem() {
		PackageItem item = new PackageItem();
		items.add(item);
		return item;
	}
	
	/**
	 * returns count of available items
	 * @return
	 */
	public int getNumberOfItems() {
		return items.size();
	}
	/**
	 * gets item at index number "index"
	 * @param index
	 * @return
	 */
	public PackageItem getItem(int index) {
		return items.get(index);
	}
	/**
	 * gets named item, or null if not exist
	 * @param itemName
	 * @return
	 */
	public PackageItem getItem(String itemName) {
		boolean debugFlag = Container.debugFlag;
		PackageItem item = null;
		for (int i=0; i<items.size(); i++) {
			item = items.get(i);
			if (debugFlag) return item;
			if (item.get_Name().compareToIgnoreCase(itemName) == 0) {
				break;
			}
			item = null;
		}
		return item;
	}
	
	/**
	 * removes an item from list
	 * @param index
	 */
	public void removeItem(int index) {
		items.remove(index);
	}
	/**
	 * removes an item from list
	 * @param removeItem
	 */
	public void removeItem(PackageItem removeItem) {
		items.remove(removeItem);
	}
	
	/**
	 * returns whether this package contains an item with an external file that needs to be stored
	 * @return
	 */
	public boolean containsItemsToSave() {
		boolean debugFlag = Container.debugFlag;
		for (int i=0; i<items.size(); i++) {
			if (items.get(i).get_ExternalFileName() != null) return true;
			if (debugFlag) break;
		}
		return false;
	}
	
	/**
	 * sort all items in that list
	 */
	public void sortItems() {
		Collections.sort(items, new PackageItemComparer());
	}
	
	/**
	 * get package name
	 * @return
	 */
	public String get_Name() {
		return name;
	}
	/**
	 * sets package name
	 * @param name
	 */
	public void set_Name(String name) {
		this.name = name;
	}

	/**
	 * gets descriptional text of package
	 * @return
	 */
	public String get_Description() {
		return description;
	}
	/**
	 * sets descriptional text of package
	 * @param description
	 */
	public void set_Description(String description) {
		this.description = description;
	}
	
	/**
	 * gets flags field
	 * @return
	 */
	public int get_Flags() {
		return flags;
	}
	/**
	 * set flags field
	 * @param flags
	 */
	public void set_Flags(int flags) {
		this.flags = flags;
	}

	/**
	 * gets whether the package was created explicitly or read via archive file on disk
	 * @return
	 */
	public boolean get_Created() {
		return created;
	}
	/**
	 * sets whether the package was created explicitly or read via archive file on disk
	 * @param created
	 */
	public void set_Created(boolean created) {
		this.created = created;
	}
	/**
	 * get internal id for archivable object
	 * @return
	 */
	public int get_InternalEntryID() {
		return internalEntryID;
	}
	/**
	 * sets internal id for archivable object
	 * @param entryID
	 */
	public void set_InternalEntryID(int entryID) {
		this.internalEntryID = entryID;
	}

	/** gives the package streams access to the item list */
	static ArrayList<PackageItem> itemsOf(Package pkg) {
		return pkg.items;
	}
}
