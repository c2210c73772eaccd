package cyrodor.core.storage;

import encryptwrapper.Encrypt;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Iterator;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.RzThread.Result;

public class BuildCryptoContainerThread
    extends RzThread
{

    public BuildCryptoContainerThread(Container container, String destination)
    {
        this.container = container;
        destinationPath = destination;
    }

    @Override
    public void run()
    {
        boolean debug = Container.debugFlag;
        showMessage(strings[0]);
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
                if(!entry.isExternalUrl() || debug)
                {
                    Encrypt encrypt = new Encrypt(container.isDeviceMode() ? 32 : 16);
                    int errorCode = encrypt.encryptFile(entry.getOriginalUrl(), destinationPath);
                    if(errorCode != 0)
                        throw new Exception(strings[1] + errorCode);
                    entry.setKey(encrypt.getKey());
                    entry.setIv(encrypt.getIV());
                    entry.setProMode(true);
                }
            } while(!debug);
            ContainerTask task = new ContainerTask(null, null);
            task.setDestinationContainer(container);
            task.setDestinationFileName(container.getFileName());
            task.setDestinationKey(Container.getPackageKeyFromString(container.getRzKey()));
            task.setPendingOperation(ContainerTask.Operation.SaveContainer);
            if(task.doSaveTask())
            {
                FileInputStream fileinputstream = new FileInputStream(container.getFileName());
                FileChannel inputchannel = fileinputstream.getChannel();
                FileOutputStream fileoutputstream = new FileOutputStream(destinationPath, true);
                FileChannel outputchannel = fileoutputstream.getChannel();
                try
                {
                    inputchannel.transferTo(0L, inputchannel.size(), outputchannel);
                }
                finally
                {
                    inputchannel.close();
                    outputchannel.close();
                }
                result = RzThread.Result.Completed;
            }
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

    private static final String strings[];
    private Container container;
    private String destinationPath;

    // Decodes the XOR-obfuscated string constants.
    static 
    {
        String table[] = new String[2];
        String slots[] = table;
        int slot = 0;
        String encoded = "\u0046\u0076\u0058\u0075\u004c\u006d\u006d\u0056\u0039\u004b\u006b\u006d\u0045\u0078\u0041\u006a\u0066\u0043" /* Building container */;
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
                            key = 4;
                            break;

                        case 1:
                            key = 3;
                            break;

                        case 2:
                            key = 49;
                            break;

                        case 3:
                            key = 25;
                            break;

                        default:
                            key = 40;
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
                        strings = table;
                        break label0;

                    default:
                        slots[slot] = decoded;
                        slots = table;
                        slot = 1;
                        encoded = "\u0047\u006c\u0044\u0075\u004c\u0024\u006d\u005e\u006d\u0008\u0061\u006d\u0052\u006b\u0051\u0074\u0077\u0011\u006d\u0040\u0061\u0023\u0057\u0070\u0044\u0061\u002f\u0011\u007c\u005a\u0076\u006c\u0043\u0039" /* Could not encrypt the file, error  */;
                        next = 0;
                        continue label0;
                    }
                }
                state = 0;
            }
        }
    }
}
