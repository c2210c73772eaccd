package cyrodor.core.storage;

/**
 * The header of one entry of a plain archive: its id, modification time and data size.
 * On the stream it stands before the entry's data as an int and two longs, big-endian.
 */
public class PlainArchiveFormat$Entry
{
    public static final int HEADER_SIZE = 20;

    private int entryID;
    private long modificationTime;
    private long size;

    public int get_EntryID()
    {
        return entryID;
    }

    public void set_EntryID(int id)
    {
        entryID = id;
    }

    public long get_ModificationTime()
    {
        return modificationTime;
    }

    public void set_ModificationTime(long time)
    {
        modificationTime = time;
    }

    public long get_Size()
    {
        return size;
    }

    public void set_Size(long size)
    {
        this.size = size;
    }
}
