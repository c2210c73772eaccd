package cyrodor.core.storage;

/**
 * The header of one entry of a plain archive: its data size, a big-endian long on the stream
 * before the entry's data. The id and modification time that the writers set are not stored.
 */
public class PlainArchiveEntry
{
    public static final int HEADER_SIZE = 8;

    private int entryID;
    private long modificationTime;
    private long size;

    public void set_EntryID(int id)
    {
        entryID = id;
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
