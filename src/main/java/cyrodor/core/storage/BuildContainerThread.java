package cyrodor.core.storage;

import de.schlichtherle.io.ArchiveDetector;
import de.schlichtherle.io.DefaultArchiveDetector;
import de.schlichtherle.io.File;

import java.util.Iterator;

import cyrodor.core.cryptography.CustomArchiveDriver;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.util.Miscellaneous;

public class BuildContainerThread
    extends RzThread
{

    public BuildContainerThread(Container container, String destination)
    {
        this.container = container;
        destinationPath = destination;
    }

    @Override
    public void run()
    {
        boolean debug = Container.debugFlag;
        showMessage(message);
        ContainerTask task = new ContainerTask(null, null);
        task.setDestinationContainer(container);
        task.setDestinationFileName(container.getFileName());
        task.setDestinationKey(Container.getPackageKeyFromString(container.getRzKey()));
        task.setPendingOperation(ContainerTask.Operation.SaveContainer);
        if(!task.doSaveTask())
        {
            result = RzThread.Result.Error;
            closeDialog();
            return;
        }
        File.setDefaultArchiveDetector(new DefaultArchiveDetector(ArchiveDetector.DEFAULT, Container.getExtensionsList(), new CustomArchiveDriver(container.getBodyPassword())));
        File archive = new File(destinationPath);
        try
        {
            Iterator<Entry> iterator = container.getEntries().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Entry entry = iterator.next();
                if(debug)
                    return;
                if(!entry.isExternalUrl())
                {
                    File mediaFile = new File(entry.getOriginalUrl());
                    if(mediaFile.isFile() && mediaFile.exists())
                    {
                        String entryPath = entry.getKodekey() + File.separator + mediaFile.getName();
                        if(!mediaFile.copyAllTo(new File(archive, entryPath)))
                            throw new java.io.IOException(mediaFile.getPath());
                    }
                }
            } while(!debug);
            if(!(new File(container.getFileName())).copyAllTo(new File(archive, Miscellaneous.getFileName(destinationPath))))
                throw new java.io.IOException(destinationPath);
            File.umount();
            result = RzThread.Result.Completed;
        }
        catch(Exception exception)
        {
            result = RzThread.Result.Error;
            error = exception;
        }
        catch(Throwable throwable)
        {
            closeDialog();
            throw throwable;
        }
        closeDialog();
    }

    private static final String message;
    private Container container;
    private String destinationPath;

    // Decodes the XOR-obfuscated string constant.
    static 
    {
        char chars[] = "\u0025\u006b\u0020\u001f\u0042\u000e\u0070\u002e\u0053\u0045\u0008\u0070\u003d\u0012\u004f\u0009\u007b\u003b" /* Building container */.toCharArray();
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
                        key = 103;
                        break;

                    case 1:
                        key = 30;
                        break;

                    case 2:
                        key = 73;
                        break;

                    case 3:
                        key = 115;
                        break;

                    default:
                        key = 38;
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
                message = (new String(buffer)).intern();
                break;
            }
            state = 0;
        }
    }

}
