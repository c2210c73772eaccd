package cyrodor.core.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.ProgressMonitor;

import cyrodor.core.multithread.WorkListener;

public class ContainerTask
{
    /**
     * The operations a task performs
     */
    public enum Operation
    {
        TestContainer, LoadContainer, LoadPackageItems, SavePackageItems, SaveContainer, AffiliateContainer, Undefined
    }

    public ContainerTask(ProgressMonitor progressMonitor, WorkListener workListener)
    {
        progressCounter = 0;
        progressStep = 0;
        this.progressMonitor = progressMonitor;
        this.workListener = workListener;
    }

    public void RunTask()
    {
        (new ContainerTaskWorker(this)).start();
    }

    protected void updateProgress(int progress, String note)
    {
        if(progressMonitor != null)
        {
            progressMonitor.setProgress(progress);
            if(note != null && note.length() > 0)
                progressMonitor.setNote(note);
        }
    }

    protected boolean isCancelled()
    {
        return progressMonitor != null && progressMonitor.isCanceled();
    }

    public static String getOperationText(ContainerTask.Operation operation)
    {
        String text = null;
        switch(OperationOrdinalMap.operationOrdinals[operation.ordinal()])
        {
        case 2:
            text = strings[6];
            break;

        case 5:
            text = strings[7];
            break;

        case 1:
            text = strings[8];
            break;

        case 3:
            text = strings[9];
            break;

        case 6:
            text = strings[10];
            break;

        case 4:
            text = strings[11];
            break;

        default:
            break;
        }
        return text;
    }

    public boolean doLoadTask()
    {
        boolean debug = Container.debugFlag;
        File file = new File(sourceFileName);
        if(sourceFileName == null || !file.exists())
            throw new IllegalArgumentException(strings[1]);
        FileInputStream fileinputstream = null;
        ContainerInputStream inputstream = null;
        updateProgress(0, strings[2]);
        boolean loaded = false;
        try
        {
            int flags = 0;
label0:
            {
                if(operation == ContainerTask.Operation.LoadPackageItems || operation == ContainerTask.Operation.SavePackageItems)
                {
                    flags = 3;
                    if(!debug)
                        break label0;
                }
                if(operation == ContainerTask.Operation.LoadContainer)
                    flags |= 1;
            }
            long size = file.length();
            fileinputstream = new FileInputStream(file);
            inputstream = new ContainerInputStream(new BufferedInputStream(fileinputstream, 10240), size, sourceContainer, flags);
            inputstream.readInformation();
            loaded = true;
        }
        catch(IOException ioexception)
        {
            loaded = false;
        }
        catch(Exception exception)
        {
            loaded = false;
        }
        finally
        {
            try
            {
label1:
                {
                    if(inputstream != null)
                    {
                        inputstream.close();
                        if(!debug)
                            break label1;
                    }
                    if(fileinputstream != null)
                        fileinputstream.close();
                }
            }
            catch(IOException ioexception)
            {
            }
        }
        if(loaded)
            updateProgress(100, strings[0]);
        return loaded;
    }

    public boolean doSaveTask()
    {
        boolean debug = Container.debugFlag;
        progressCounter = 0;
        progressStep = 0;
        File file = new File(destinationFileName);
        if(file == null)
            throw new IllegalArgumentException(strings[3]);
        if(file.exists())
        {
            (new File(destinationFileName)).delete();
            file = new File(destinationFileName);
            if(file == null)
                throw new IllegalArgumentException(strings[3]);
        }
        File sourceFile = null;
        if(operation == ContainerTask.Operation.AffiliateContainer)
        {
            sourceFile = new File(sourceFileName);
            if(sourceFileName == null || !sourceFile.exists())
                throw new IllegalArgumentException(strings[1]);
        }
        FileOutputStream fileoutputstream = null;
        ContainerOutputStream outputstream = null;
        FileInputStream fileinputstream = null;
        ContainerInputStream inputstream = null;
        updateProgress(0, strings[2]);
        boolean saved = false;
        try
        {
            int outputFlags = 0;
            int inputFlags = 0;
            if(operation == ContainerTask.Operation.AffiliateContainer)
                inputFlags = 3;
            long sourceSize = 0L;
            if(operation == ContainerTask.Operation.AffiliateContainer)
                sourceSize = sourceFile.length();
            fileoutputstream = new FileOutputStream(file);
            outputstream = new ContainerOutputStream(new BufferedOutputStream(fileoutputstream, 10240), destinationContainer, outputFlags);
            if(operation == ContainerTask.Operation.AffiliateContainer)
            {
                fileinputstream = new FileInputStream(sourceFile);
                inputstream = new ContainerInputStream(new BufferedInputStream(fileinputstream, 10240), sourceSize, sourceContainer, inputFlags);
            }
            outputstream.writeInformation();
            if(operation == ContainerTask.Operation.AffiliateContainer)
                inputstream.readInformation();
            saved = true;
        }
        catch(Exception exception)
        {
            updateProgress(100, (new StringBuilder(String.valueOf(strings[5]))).append(exception.getMessage()).toString());
            saved = false;
        }
        finally
        {
            try
            {
label0:
                {
                    if(outputstream != null)
                    {
                        outputstream.close();
                        if(!debug)
                            break label0;
                    }
                    if(fileoutputstream != null)
                        fileoutputstream.close();
                }
            }
            catch(IOException ioexception)
            {
                // the data left in the buffers did not reach the file
                updateProgress(100, (new StringBuilder(String.valueOf(strings[5]))).append(ioexception.getMessage()).toString());
                saved = false;
            }
            try
            {
label1:
                {
                    if(inputstream != null)
                    {
                        inputstream.close();
                        if(!debug)
                            break label1;
                    }
                    if(fileinputstream != null)
                        fileinputstream.close();
                }
            }
            catch(IOException ioexception)
            {
            }
        }
        if(saved)
            updateProgress(100, strings[4]);
        return saved;
    }

    public Container getDestinationContainer()
    {
        return destinationContainer;
    }

    public void setDestinationContainer(Container container)
    {
        destinationContainer = container;
    }

    public Container getSourceContainer()
    {
        return sourceContainer;
    }

    public void setSourceContainer(Container container)
    {
        sourceContainer = container;
    }

    public ContainerTask.Operation getPendingOperation()
    {
        return operation;
    }

    public void setPendingOperation(ContainerTask.Operation operation)
    {
        this.operation = operation;
    }

    public String getDestinationFileName()
    {
        return destinationFileName;
    }

    public void setDestinationFileName(String fileName)
    {
        destinationFileName = fileName;
    }

    public String getSourceFileName()
    {
        return sourceFileName;
    }

    public void setSourceFileName(String fileName)
    {
        sourceFileName = fileName;
    }

    public byte[] getSourceKey()
    {
        return sourceKey;
    }

    public void setSourceKey(byte key[])
    {
        sourceKey = key;
    }

    public byte[] getDestinationKey()
    {
        return destinationKey;
    }

    public void setDestinationKey(byte key[])
    {
        destinationKey = key;
    }

    WorkListener getWorkListener()
    {
        return workListener;
    }

    private WorkListener workListener;
    private ProgressMonitor progressMonitor;
    private int progressCounter;
    private int progressStep;
    protected ContainerTask.Operation operation;
    protected Container sourceContainer;
    protected Container destinationContainer;
    protected String sourceFileName;
    protected String destinationFileName;
    protected byte sourceKey[];
    protected byte destinationKey[];
    private static final String strings[];

    // Decodes the XOR-obfuscated string constants.
    static 
    {
        String table[] = new String[12];
        String slots[] = table;
        int slot = 0;
        String encoded = "\u007d\u005f\u0009\u0046" /* Done */;
        int next = -1;
label0:
        while(true)
        {
            int current = next;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int end = length;
            char buffer[] = chars;
            int state;
            if(length <= 1)
                state = 0;
            else
                state = 1;
            while(true)
            {
                if(state == 0)
                {
                    char target[] = buffer;
                    int position = index;
                    while(true)
                    {
                        char ch = target[position];
                        int key;
                        switch(index % 5)
                        {
                        case 0:
                            key = 57;
                            break;

                        case 1:
                            key = 48;
                            break;

                        case 2:
                            key = 103;
                            break;

                        case 3:
                            key = 35;
                            break;

                        default:
                            key = 28;
                            break;
                        }
                        target[position] = (char)(ch ^ key);
                        index++;
                        if(end != 0)
                            break;
                        target = buffer;
                        position = end;
                    }
                    state = 1;
                    continue;
                }
                if(end <= index)
                {
                    String decoded = (new String(buffer)).intern();
                    switch(current)
                    {
                    case 0:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 2;
                        encoded = "\u006e\u005f\u0015\u0048\u0075\u0057\u0057\u0049\r\u0032" /* Working... */;
                        next = 1;
                        continue label0;

                    case 1:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 3;
                        encoded = "\u0077\u005f\u0047\u0047\u0079\u004a\u0044\u000e\u004d\u007d\u004d\u0059\u0008\u004d\u003c\u005f\u0059\u000b\u0046" /* No destination file */;
                        next = 2;
                        continue label0;

                    case 2:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 4;
                        encoded = "\u006a\u0051\u0011\u0046\u0078" /* Saved */;
                        next = 3;
                        continue label0;

                    case 3:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 5;
                        encoded = "\u007a\u005f\u0012\u004f\u0078\u0019\u005e\u0008\u0057\u003c\u004a\u0051\u0011\u0046\u0026\u0019" /* Could not save:  */;
                        next = 4;
                        continue label0;

                    case 4:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 6;
                        encoded = "\u0075\u005f\u0006\u0047\u0075\u0057\u0057\u0047\u0040\u0073\u0057\u0044\u0006\u004a\u0072\\\u0042" /* Loading container */;
                        next = 5;
                        continue label0;

                    case 5:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 7;
                        encoded = "\u006a\u0051\u0011\u004a\u0072\u005e\u0010\u0004\u004c\u0072\u004d\u0051\u000e\u004d\u0079\u004b" /* Saving container */;
                        next = 6;
                        continue label0;

                    case 6:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 8;
                        encoded = "\u006d\u0055\u0014\u0057\u0075\u0057\u0057\u0047\u0040\u0073\u0057\u0044\u0006\u004a\u0072\\\u0042" /* Testing container */;
                        next = 7;
                        continue label0;

                    case 7:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 9;
                        encoded = "\u0075\u005f\u0006\u0047\u0075\u0057\u0057\u0047\u004a\u0068\\\u005d\u0014" /* Loading items */;
                        next = 8;
                        continue label0;

                    case 8:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 10;
                        encoded = "\u006a\u0051\u0011\u004a\u0072\u005e\u0010\u0006\u0045\u007a\u0050\\\u000e\u0042\u0068\\\u0010\u0004\u004c\u0072\u004d\u0051\u000e\u004d\u0079\u004b" /* Saving affiliate container */;
                        next = 9;
                        continue label0;

                    case 9:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 11;
                        encoded = "\u006a\u0051\u0011\u004a\u0072\u005e\u0010\u000e\u0057\u0079\u0054\u0043" /* Saving items */;
                        next = 10;
                        continue label0;

                    case 10:
                        slots[slot] = decoded;
                        strings = table;
                        break label0;

                    default:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 1;
                        encoded = "\u006d\u0058\u0002\u0003\u007f\u0056\u005e\u0013\u0042\u0075\u0057\u0055\u0015\u0003\u007a\u0050\\\u0002\u0003\u0078\u0056\u0055\u0014\u0003\u0072\u0056\u0044\u0047\u0046\u0064\u0050\u0043\u0013" /* The container file does not exist */;
                        next = 0;
                        continue label0;
                    }
                }
                state = 0;
            }
        }
    }
}
