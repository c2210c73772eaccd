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
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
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
