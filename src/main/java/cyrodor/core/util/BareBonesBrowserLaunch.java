package cyrodor.core.util;

import javax.swing.JOptionPane;

public class BareBonesBrowserLaunch {
    private static final String launchCommand;
    private static final String[]strings;
    
    /**
     * Attempts to open the default web browser to the given URL.
     * Errors are reported to the user in a message dialog.
     * 
     * @param url The URL to open
     */
    public static void openURL(String url) {
    	Miscellaneous.OS os = Miscellaneous.getOS();
        String cmd = null;
        try {
            switch (os) {
            case Windows:
                cmd = strings[5] + url;
                Runtime.getRuntime().exec(cmd);
                break;
            case Linux:
                String[] browsers = new String[]{strings[11], strings[1], strings[9], strings[2], strings[7], strings[0]};
                String b = null;
                // the first browser the locator command finds is used
                for (int i = 0; i < browsers.length && b == null; i++) {
                	Process p = Runtime.getRuntime().exec(new String[]{strings[3], browsers[i]});
                	if(p.waitFor() == 0) b = browsers[i];
                }
                if (b == null) throw new Exception(strings[4]);
                    cmd = b;
                Runtime.getRuntime().exec(new String[]{cmd, url});
                break;
            case MacOS:
                Class.forName(strings[8]).getDeclaredMethod(strings[12], new Class[]{String.class}).invoke(null, url);
                break;
            case Undefined:
                throw new Exception(strings[6]);
            }
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(null, strings[10] + e.getLocalizedMessage());
        }
    }

    // string table, stored XOR-masked; the first entry is the launch command
    static {
        String[] encoded = new String[]{"\u004b\u0024\u0077\u0048\u001c\u0043\u0025\u007e" /* xdg-open */, "\u0058\u002f\u007e\u0014\u0006\u0056\u0032\u007f\u0017" /* konqueror */, "\u0055\u0029\u0062\u0000\u0015\\\u0038" /* firefox */, "\u0054\u002f\u007f\u0002\u001f\u0056\u006d\u0073\r\u0001\\\u002d\u0075" /* google-chrome */, "\u0044\u0028\u0079\u0006\u001b" /* which */, "\u0070\u002f\u0065\u0009\u0017\u0013\u002e\u007f\u0011\u0053\u0055\u0029\u007e\u0001\u0053\u0052\u0060\u0067\u0000\u0011\u0013\"\u0062\n\u0004\u0040\u0025\u0062\u004b" /* Could not find a web browser. */, "\u0041\u0035\u007e\u0001\u001f\u005f\u0073\"\u0045\u0006\u0041\u002c\u003e\u0001\u001f\u005f\u006c\u0056\u000c\u001f\u0056\u0010\u0062\n\u0007\\\u0023\u007f\u0009\u003b\u0052\u002e\u0074\u0009\u0016\u0041\u0060" /* rundll32 url.dll,FileProtocolHandler  */, "\u0066\u002e\u007b\u000b\u001c\u0044\u002e\u0030\n\u0003\u0056\u0032\u0071\u0011\u001a\u005d\u0027\u0030\u0016\n\u0040\u0034\u0075\u0008\u005d" /* Unknown operating system. */, "\u005e\u002f\u006a\u000c\u001f\u005f\u0021" /* mozilla */, "\u0050\u002f\u007d\u004b\u0012\u0043\u0030\u007c\u0000\u005d\u0056\u0029\u007f\u004b\u0035\u005a\u002c\u0075\u0028\u0012\u005d\u0021\u0077\u0000\u0001" /* com.apple.eio.FileManager */, "\u0050\u0028\u0062\n\u001e\u005a\u0035\u007d" /* chromium */, "\u0076\u0032\u0062\n\u0001\u0013\u0021\u0064\u0011\u0016\u005e\u0030\u0064\u000c\u001d\u0054\u0060\u0064\n\u0053\u005f\u0021\u0065\u000b\u0010\u005b\u0060\u0067\u0000\u0011\u0013\"\u0062\n\u0004\u0040\u0025\u0062\u005f\u0053" /* Error attempting to launch web browser:  */, "\u004b\u0024\u0077\u0048\u001c\u0043\u0025\u007e" /* xdg-open */, "\\\u0030\u0075\u000b\u0026\u0061\u000c" /* openURL */};
        String[] s = new String[13];
        String command = null;
        for (int n = 0; n < encoded.length; n++) {
            char[] buf = encoded[n].toCharArray();
            int n2 = 0;
            do {
                int key;
                switch (n2 % 5) {
                case 0: {
                    key = 51;
                    break;
                }
                case 1: {
                    key = 64;
                    break;
                }
                case 2: {
                    key = 16;
                    break;
                }
                case 3: {
                    key = 101;
                    break;
                }
                default: {
                    key = 115;
                }
                }
                buf[n2] = (char)(buf[n2] ^ key);
                ++n2;
            } while (n2 < buf.length);
            String string = new String(buf).intern();
            if (n == 0) command = string;
            else s[n - 1] = string;
        }
        launchCommand = command;
        strings = s;
    }
}
