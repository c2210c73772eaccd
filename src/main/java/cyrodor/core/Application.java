package cyrodor.core;

import de.schlichtherle.io.DefaultArchiveDetector;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Random;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import cyrodor.core.cryptography.CustomArchiveDriver;
import cyrodor.core.multithread.BrowserThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.multithread.TerminateThreadListener;
import cyrodor.core.multithread.WMPThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTask;
import cyrodor.core.storage.ContainerTask.Operation;
import cyrodor.core.storage.Entry;
import cyrodor.core.util.ByteConverter;
import cyrodor.core.util.Kodekey;
import cyrodor.core.util.Kodekey.KKState;
import cyrodor.core.util.Kodekey.Type;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.core.util.WindowUtilities;
import cyrodor.facebook.CreateAuthFileThread;
import cyrodor.facebook.FacebookAreFriendsThread;
import cyrodor.facebook.FacebookAuthInfo;
import cyrodor.facebook.FacebookGetAccessTokenThread;
import cyrodor.facebook.FacebookGetUserThread;
import cyrodor.facebook.ReadAuthFileThread;
import cyrodor.gui.CreatorForm;
import cyrodor.gui.ErrorDialog;
import cyrodor.gui.ExtractorForm;
import cyrodor.gui.KKeyCertDlg;
import cyrodor.gui.components.CustomEventQueue;
import cyrodor.net.HttpServer;

public class Application implements TerminateThreadListener
{
	/**
	 * What the program runs as: the creator, the extractor of a container, or a DRM player
	 */
	public enum Mode
	{
		Creator, Extractor, DRM
	}

	private static final String lockFileName;
	private static final String portFileName;
	private static final String tempFilePrefix;

	public static Application theApp;

	private final File lockFile;
	private RandomAccessFile lockFileAccess;
	private WMPThread wmpThread;
	private BrowserThread browserThread;
	private HttpServer httpServer;

	private CreatorForm creatorForm;
	private ExtractorForm extractorForm;

	private FacebookAuthInfo activeAuthInfo=null;
	private FacebookAuthInfo facebookAuthInfo1 = null;
	private FacebookAuthInfo facebookAuthInfo2 = null;
	private FacebookAuthInfo facebookAuthInfo3 = null;
	private Mode mode;
	private String filePath;

	private static boolean suppressExit;
	private static File homeDirectory;
	public static int testModeFlag = 0;

	private static final String[] lookupStrings;

	static
	{
		lockFileName = decode("\u0056\u0073\u0027\u0059\u000e\u005a\u0078\u007b\u005a\u0005\u0056\u0061" /* cyrodor.lock */);
		tempFilePrefix = decode("\u0056\u0073\u0027\u0059\u000e\u005a\u0078" /* cyrodor */);
		portFileName = decode("\u0056\u0073\u0027\u0059\u000e\u005a\u0078\u007b\u0046\u0005\u0047\u007e" /* cyrodor.port */);

		final String[] encodedStrings = {
				"\u0047\u007d" /* rw */, "\u0076\u0065\u0020\u005a\u000e\u0015\u0064\u003a\u0042\u004a\u0059\u0065\u0036\u005d\u004a\u0041\u0062\u0030\u0016\u000c\\\u0066\u0030\u0016" /* Could not lock the file  */, "\u0056\u0073\u0027\u0059\u000e\u005a\u0078" /* cyrodor */, "\u0076\u0073\u0027\u0059\u002e\u005a\u0078" /* CyroDor */, "\u0071\u0058\u0018\u0016\u0009\u005a\u0064\u0021\u0057\u0003\u005b\u006f\u0027\u0016" /* DRM container  */, "\u0018\u0079\u0030\u0042\u001e\\\u0064\u0032\u0045" /* -settings */, "\u006e\u0058\u000f\u0063\u0023\u0071\u0057" /* [RZUID] */, "\u0056\u0065\u003b\u0042\u000b\\\u0064\u0030\u0044\u0044\u0058\u006f\u0021\u0057\u000e\u0054\u007e\u0034\u0018\u000f\u004d\u007e\u0027\u0057" /* container.metadata.extra */, "\u001b\u006e\u0034\u0042" /* .dat */, "\u0061\u0062\u003c\u0045\u004a\u0056\u0065\u003b\u0042\u000b\\\u0064\u0030\u0044\u004a\u0056\u006b\u003b\u0058\u0005\u0041\u002a\u0037\u0053\u004a\u005a\u007a\u0030\u0058\u000f\u0051\u0024" /* This container cannot be opened. */, "\u0056\u0073\u0027\u0059\u000e\u005a\u0078" /* cyrodor */, "\u0076\u0065\u0020\u005a\u000e\u0015\u0064\u003a\u0042\u004a\u0046\u007e\u0034\u0044\u001e\u0015\u007e\u003d\u0053\u004a\u0046\u0063\u003b\u0051\u0006\u0050\u0027\u003c\u0058\u0019\u0041\u006b\u003b\u0055\u000f\u0015\u0079\u0030\u0044\u001c\u0050\u0078" /* Could not start the single-instance server */,
				"\u0076\u0065\u0020\u005a\u000e\u0015\u0064\u003a\u0042\u004a\u0047\u006f\u0034\u0052\u004a\u0041\u0062\u0030\u0016\u001a\u005a\u0078\u0021\u0016\u0005\u0053\u002a\u0021\u005e\u000f\u0015\u0078\u0020\u0058\u0004\\\u0064\u0032\u0016\u001a\u0047\u0065\u0032\u0044\u000b\u0058" /* Could not read the port of the running program */, "\u0076\u0065\u0020\u005a\u000e\u0015\u0064\u003a\u0042\u004a\u005d\u006b\u003b\u0052\u004a\u0041\u0062\u0030\u0016\u000b\u0047\u006d\u0020\u005b\u000f\u005b\u007e\u0026\u0016\u001e\u005a\u002a\u0021\u005e\u000f\u0015\u0078\u0020\u0058\u0004\\\u0064\u0032\u0016\u001a\u0047\u0065\u0032\u0044\u000b\u0058" /* Could not hand the arguments to the running program */, "\u0057\u0066\u003a\u0055\u0001" /* block */, "\u006e\u004c\u0017\u007f\u002e\u0068" /* [FBID] */, "\u0065\u0066\u0034\u004f\u0008\u0054\u0069\u003e\u0016\u0003\u0046\u002a\u0037\u005a\u0005\u0056\u0061\u0030\u0052\u004a\u005a\u0064\u0075\u0042\u0002\\\u0079\u0075\u0055\u0005\u0058\u007a\u0020\u0042\u000f\u0047\u0024" /* Playback is blocked on this computer. */, "\u001b\u0069\u002c\u0044\u0005\u0051\u0065\u0027" /* .cyrodor */, "\u007d\u0045\u0018\u0073" /* HOME */, "\u006e\u0041\u001a\u0072\u002f\u007e\u004f\u000c\u006b" /* [KODEKEY] */, "\u0045\u0066\u0034\u004f\u0008\u0054\u0069\u003e\u0018\u0008\u0059\u0065\u0036\u005d" /* playback.block */, "\u0076\u0065\u0020\u005a\u000e\u0015\u0064\u003a\u0042\u004a\u0040\u0079\u0030\u0016\u001e\u005d\u006f\u0075\u0042\u000f\u0058\u007a\u003a\u0044\u000b\u0047\u0073\u0075\u0050\u0005\u0059\u006e\u0030\u0044\u0050\u0015" /* Could not use the temporary folder:  */, "\u0076\u0065\u0020\u005a\u000e\u0015\u0064\u003a\u0042\u004a\u0059\u0065\u0036\u005d\u004a\u0054\u002a\u0033\u005f\u0006\u0050\u002a\u003c\u0058\u004a\u0041\u0062\u0030\u0016\u001e\u0050\u0067\u0025\u0059\u0018\u0054\u0078\u002c\u0016\u000c\u005a\u0066\u0031\u0053\u0018\u000f\u002a" /* Could not lock a file in the temporary folder:  */
		};

		final String[] strings = new String[23];
		for (int i = 0; i < encodedStrings.length; i++)
		{
			strings[i] = decode(encodedStrings[i]);
		}
		lookupStrings = strings;

		suppressExit = false;
	}

	// each character is XOR-ed with a five-value repeating key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 53;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 85;
				break;
			case 3:
				key = 54;
				break;
			default:
				key = 106;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	public static void main(String[] args)
	{
		try
		{
			UserPreferences.updateDebugMode();
			UserPreferences.updateProxySettings();
			UserPreferences.updateS3ThreadsCount();

			Toolkit.getDefaultToolkit().getSystemEventQueue().push(new CustomEventQueue());

			WindowUtilities.setNativeLookAndFeel();
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);

			Application.theApp = new Application();
			theApp.launch(args);
		}
		catch (Exception x)
		{
		}
	}

	public static void debugMessage(String message)
	{
	}

	public static void debugMessage(Exception x)
	{
	}

	public FacebookAuthInfo getFacebookAuthInfo()
	{
		return activeAuthInfo;
	}

	public void setFacebookAuthInfo(FacebookAuthInfo authInfo)
	{
		activeAuthInfo = authInfo;
	}

	public FacebookAuthInfo getFacebookAuthInfo1()
	{
		return facebookAuthInfo1;
	}

	public FacebookAuthInfo getFacebookAuthInfo2()
	{
		return facebookAuthInfo2;
	}

	public FacebookAuthInfo getFacebookAuthInfo3()
	{
		return facebookAuthInfo3;
	}

	public Mode getMode()
	{
		return mode;
	}

	public String getFilePath()
	{
		return filePath;
	}
	
	public static void httpServerSetContainer(Container rzContainer) {
		theApp.httpServer.setContainer(rzContainer);;
	}

	public static void httpServerResetContainer() {
		theApp.httpServer.setContainer(null);
	}
	
	public static File getHomeDirectory() {
		return homeDirectory;
	}

	public Application()
	{
		lockFile = Miscellaneous.getTempFile(lockFileName);

		try {
			homeDirectory = new de.schlichtherle.io.File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		} catch (URISyntaxException x) {
			debugMessage(x);
		}
	}

	public static void exit() {
		if (suppressExit)
			return;

		if (Application.theApp.extractorForm != null)
			Application.theApp.extractorForm.stopPlayer();

		if (Application.theApp.wmpThread != null)
			Application.theApp.wmpThread.closeWMP();

		if (Application.theApp.browserThread != null)
			Application.theApp.browserThread.closeBrowser();

		System.exit(0);
	}

	public boolean launch(String[] args)
	{
		testLockSupport();

		FileLock lock = acquireLock();

		if (lock != null) {
			runAsPrimary(lock, args);
			return true;
		}

		sendArgsToPrimary(args);
		return false;
	}

	private void testLockSupport()
	{
		File file = Miscellaneous.getTempFile(Application.tempFilePrefix + new Random().nextInt(Integer.MAX_VALUE));

		try
		{
			RandomAccessFile lockAccess = new RandomAccessFile(file, lookupStrings[0]);
			FileLock lock = lockAccess.getChannel().tryLock();

			if (lock == null)
			{
				throw new RuntimeException(lookupStrings[22] + file);
			}

			FileOutputStream fos = new FileOutputStream(lockAccess.getFD());
			fos.write('a');

			lock.release();
			fos.close();
		}
		catch (IOException x)
		{
			throw new RuntimeException(lookupStrings[21] + file);
		}

		file.delete();
	}

	private FileLock acquireLock()
	{
		FileLock lock;

		try
		{
			lockFileAccess = new RandomAccessFile(lockFile, lookupStrings[0]);
			lock = lockFileAccess.getChannel().tryLock();
		}
		catch (IOException x)
		{
			throw new RuntimeException(lookupStrings[1] + lockFile);
		}

		return lock;
	}

	// won lock, main instance
	private void runAsPrimary(FileLock lock, String[] args)
	{
		try
		{
			SingleInstanceServer singleInstanceServer = new SingleInstanceServer(this, lock);
			singleInstanceServer.start();
		}
		catch (Exception x)
		{
			throw new RuntimeException(lookupStrings[11], x);
		}

		Runtime.getRuntime().addShutdownHook(new ShutdownHook(this, lock));
		startMainApp(args);
	}

	// lost lock, supplementary instance
	private void sendArgsToPrimary(String[] args)
	{
		// short pause before contacting the primary instance
		try
		{
			Thread.sleep(200);
		}
		catch (InterruptedException ignore)
		{
		}

		int port;

		try
		{
			lockFileAccess.close();
			FileInputStream portFileStream = new FileInputStream(Miscellaneous.getTempFile(Application.portFileName));
			BufferedReader in = new BufferedReader(new InputStreamReader(portFileStream));
			port = Integer.valueOf(in.readLine());
			in.close();
			portFileStream.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(lookupStrings[12], e);
		}

		try
		{
			InetAddress loopback = getLoopbackAddress();
			Socket client = new Socket(loopback, port);
			ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());

			out.writeObject(args);
			out.close();
			client.close();

			return;
		}
		catch (IOException e)
		{
			throw new RuntimeException(lookupStrings[13], e);
		}
	}

	// invoke main class in primary instance
	private void startMainApp(String[] args)
	{
		boolean creatorMode = true;

		filePath = "";

		if (args.length > 0)
		{
			de.schlichtherle.io.File containerFile = new de.schlichtherle.io.File(args[0]);

			if (containerFile.exists())
			{
				creatorMode = false;
			}
		}

		if (!creatorMode)
		{
			if (httpServer == null) {
				httpServer = new HttpServer();
				httpServer.start();

				if (testModeFlag != 0)
					httpServer.closeConnections();
			}
			else
				httpServer.closeConnections();

			suppressExit = true;

			if (extractorForm != null) {
				extractorForm.stopPlayer();
			}

			if (wmpThread != null) {
				wmpThread.closeWMP();
				wmpThread = null;
			}

			if (browserThread != null) {
				browserThread.closeBrowser();
				browserThread = null;
			}
			
			try {
				Thread.sleep(500);
			} catch (InterruptedException iex) {}

			Container rzContainer = loadContainer(args[0]);

			if (rzContainer != null) {
				launch: {
					filePath = args[0];

					if (rzContainer.isDrmMode()) {
						debugMessage(lookupStrings[4] + rzContainer.getRzUID());

						mode = Mode.DRM;

						if (rzContainer.isBrowserOnlyMode()) {
							if (rzContainer.getEntries().size() <= 0)
								break launch;
							
							String url = rzContainer.getEntries().get(0).getUrl();
							url = url.replace(Application.lookupStrings[6], rzContainer.getRzUID());

							browserThread = new BrowserThread(url, lookupStrings[3]);
							browserThread.setNoCloseButton(false);	

							browserSize: {
								if (rzContainer.getBrowserWidth() == -1 && rzContainer.getBrowserHeight() == -1) {
									browserThread.setWidthFactor(-1.00f);

									if (testModeFlag == 0)
										break browserSize;
								}

								if (rzContainer.getBrowserWidth() > 0 && rzContainer.getBrowserHeight() > 0) {
									browserThread.setBrowserWidth(rzContainer.getBrowserWidth());
									browserThread.setBrowserHeight(rzContainer.getBrowserHeight());
									if (testModeFlag != 0) {
										browserThread.setBrowserWidth(1024);
										browserThread.setBrowserHeight(800);
									}
								}
								else {
									browserThread.setBrowserWidth(1024);
									browserThread.setBrowserHeight(800);
								}
							}
							browserThread.setTerminateThreadListener(this);
							
							suppressExit = false;
							browserThread.start();

							if (testModeFlag == 0)
								break launch;
						}
						
						httpServer.setContainer(rzContainer);
						
						wmpThread = new WMPThread(rzContainer.getEntriesAsArray());
						wmpThread.setTerminateThreadListener(this);

						if (rzContainer.getBrowserUrl().length() > 0) {
							wmpThread.setWidthFactor(0.34f);
							browserThread = new BrowserThread(rzContainer.getBrowserUrl(), lookupStrings[3]);
							browserThread.setNoCloseButton(true);	
							browserThread.setWidthFactor(0.66f);
							browserThread.setTerminateThreadListener(this);
						}
						
						suppressExit = false;
						wmpThread.start();

						if (rzContainer.getBrowserUrl().length() <= 0)
							break launch;

						browserThread.start();

						if (testModeFlag == 0)
							break launch;
					}
					
					mode = Mode.Extractor;
					
					ReadAuthFileThread readAuthThread = new ReadAuthFileThread(rzContainer.getBodyFilePath());
					readAuthThread.start();

					try {
						readAuthThread.join();
					} catch (InterruptedException iex) {}

					if (readAuthThread.getResult() == Result.Completed) {
						if (readAuthThread.getFacebookAuthInfo1() != null) {
							facebookAuthInfo1 = new FacebookAuthInfo(readAuthThread.getFacebookAuthInfo1());
						}
						
						if (readAuthThread.getFacebookAuthInfo2() != null) {
							facebookAuthInfo2 = new FacebookAuthInfo(readAuthThread.getFacebookAuthInfo2());
						}
						
						if (readAuthThread.getFacebookAuthInfo3() != null) {
							facebookAuthInfo3 = new FacebookAuthInfo(readAuthThread.getFacebookAuthInfo3());
						}
					}
					
					authCheck: {
						if (rzContainer.getKodekey() != null) {
							// check for Rental or Membership kodekey without Facebook
							final Type kkType = Kodekey.getKKType(rzContainer.getKodekey());
							if (kkType == Type.RentalNoFB || kkType == Type.MembershipNoFB) {
								mode = Mode.DRM;
								
								startContainer(rzContainer);
								
								if (testModeFlag == 0)
									break authCheck;
							}
						}

						if (rzContainer.getKodekey() != null && rzContainer.getEndUserFBID().length() > 0 && rzContainer.isScreenerMode()) {
							if (!loginGuest(rzContainer))
								break authCheck;

							mode = Mode.DRM;
							
							startContainer(rzContainer);
							
							if (testModeFlag == 0)
								break authCheck;
						}

						// check for end user
						if (rzContainer.getEndUserFBID().length() > 0) {
							if (facebookAuthInfo1 != null && facebookAuthInfo1.getFbid().compareTo(rzContainer.getEndUserFBID()) == 0) {
								// end user okay
								activeAuthInfo = facebookAuthInfo1;

								if (rzContainer.getKodekey() == null || rzContainer.getKodekey().length() <= 0)
									break authCheck;

								mode = Mode.DRM;
								
								startContainer(rzContainer);
								
								if (testModeFlag == 0)
									break authCheck;
							}

							if (facebookAuthInfo2 != null && facebookAuthInfo2.getFbid().compareTo(rzContainer.getEndUserFBID()) == 0) {
								// end user okay
								if (facebookAuthInfo1 != null && facebookAuthInfo1.getFbid().length() > 0) {
									if (FacebookAreFriendsThread.areFriends(facebookAuthInfo2.getAccessToken(), facebookAuthInfo2.getFbid(), facebookAuthInfo1.getFbid())) {
										// friend okay
										activeAuthInfo = facebookAuthInfo2;

										mode = Mode.DRM;
										
										startContainer(rzContainer);
										
										if (testModeFlag == 0)
											break authCheck;
									}

									// friend failed
									if (!loginGuest(rzContainer))
										break authCheck;

									mode = Mode.DRM;
									
									startContainer(rzContainer);
									
									if (testModeFlag == 0)
										break authCheck;
								}
								
								if (!createAuthFile(1, rzContainer))
									break authCheck;

								activeAuthInfo = facebookAuthInfo2;

								mode = Mode.DRM;
								
								startContainer(rzContainer);
								
								if (testModeFlag == 0)
									break authCheck;
							}

							if (facebookAuthInfo3 != null && facebookAuthInfo3.getFbid().compareTo(rzContainer.getEndUserFBID()) == 0) {
								// end user okay
								if (facebookAuthInfo1 != null && facebookAuthInfo1.getFbid().length() > 0) {
									if (FacebookAreFriendsThread.areFriends(facebookAuthInfo1.getAccessToken(), facebookAuthInfo1.getFbid(), facebookAuthInfo3.getFbid())) {
										// friend okay
										activeAuthInfo = facebookAuthInfo3;

										mode = Mode.DRM;
										
										startContainer(rzContainer);
										
										if (testModeFlag == 0)
											break authCheck;
									}

									// friend failed
									if (!loginGuest(rzContainer))
										break authCheck;

									mode = Mode.DRM;

									startContainer(rzContainer);
									
									if (testModeFlag == 0)
										break authCheck;
								}
								
								if (!createAuthFile(1, rzContainer))
									break authCheck;

								activeAuthInfo = facebookAuthInfo3;

								mode = Mode.DRM;
								
								startContainer(rzContainer);
								
								if (testModeFlag == 0)
									break authCheck;
							}
							
							guestAuth: {
								if (facebookAuthInfo1 != null && facebookAuthInfo2 != null && facebookAuthInfo3 != null) {
									// wrong end user
									loginGuest(rzContainer);
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (facebookAuthInfo1 != null && facebookAuthInfo2 != null) {
									if (!createAuthFile(3, rzContainer))
										break guestAuth;

									activeAuthInfo = facebookAuthInfo3;
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (facebookAuthInfo1 != null && facebookAuthInfo3 != null) {
									if (!createAuthFile(2, rzContainer))
										break guestAuth;

									activeAuthInfo = facebookAuthInfo2;
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (facebookAuthInfo2 != null && facebookAuthInfo3 != null) {
									if (!createAuthFile(1, rzContainer))
										break guestAuth;

									activeAuthInfo = facebookAuthInfo1;
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (facebookAuthInfo1 != null) {
									if (!createAuthFile(2, rzContainer))
										break guestAuth;

									activeAuthInfo = facebookAuthInfo2;
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (facebookAuthInfo2 != null) {
									if (!createAuthFile(1, rzContainer))
										break guestAuth;

									activeAuthInfo = facebookAuthInfo1;
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (facebookAuthInfo3 != null) {
									if (!createAuthFile(1, rzContainer))
										break guestAuth;

									activeAuthInfo = facebookAuthInfo1;
									
									if (testModeFlag == 0)
										break guestAuth;
								}
								
								if (createAuthFile(1, rzContainer))
									activeAuthInfo = facebookAuthInfo1;
							}
							
							if (activeAuthInfo != null) {
								mode = Mode.DRM;
								
								startContainer(rzContainer);
							}
						}
					}
					
					if (mode == Mode.Extractor) {
						showExtractor: {
							if (extractorForm == null) {
								suppressExit = false;
								
								SwingUtilities.invokeLater(new ExtractorLauncher(this, rzContainer));

								if (testModeFlag == 0)
									break showExtractor;
							}
							
							suppressExit = false;
							
							extractorForm.setContainer(rzContainer);
							extractorForm.loadContainer();
							extractorForm.setVisible(true);
							extractorForm.toFront();
						}
					}
					
					if (testModeFlag != 0) {
						suppressExit = false;
						exit();
					}
				}
			}
			else {
				suppressExit = false;
				exit();
			}

			if (testModeFlag == 0)
				return;
		}

		mode = Mode.Creator;
		
		if (creatorForm == null) {
			suppressExit = false;

			boolean editContainer = (args.length > 0 && args[0].compareTo(Application.lookupStrings[5])==0);
			SwingUtilities.invokeLater(new CreatorLauncher(this, editContainer));
			if (testModeFlag == 0)
				return;
		}

		// bring to front
		suppressExit = false;
		creatorForm.toFront();
	}
	
	public static void restart() {
		String[] cmd = {
				new File(getHomeDirectory(), lookupStrings[2]).getAbsolutePath()
		};
		
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		exit();
	}

	public boolean loginGuest(Container rzContainer) {
		boolean bResult = true;

		String accessToken = FacebookGetAccessTokenThread.getAccessToken(rzContainer.getFacebookApiKey());
		if (accessToken != null) {
			FacebookAuthInfo facebookAuthInfo = FacebookGetUserThread.getFacebookAuthInfo(accessToken);
			if (facebookAuthInfo != null) {
				if (rzContainer.getEndUserFBID().length() > 0) {
					// check for end user
					if (rzContainer.getEndUserFBID().compareTo(facebookAuthInfo.getFbid()) != 0)
						bResult = false;
				}
				
				if (bResult) {
					if (rzContainer.isScreenerMode()) {
						// if screener mode then check for guest friend
						if (!FacebookAreFriendsThread.areFriends(accessToken, facebookAuthInfo.getFbid(), rzContainer.getFacebookUserId()))
							bResult = false;
					}
					else {
						// otherwise check for 17 friends
						if (facebookAuthInfo.getFriendsCount() < 17)
							bResult = false;
					}
				}
				
				if (bResult) {
					activeAuthInfo = facebookAuthInfo;
				}
			}
			else
				bResult = false;
		}
		else
			bResult = false;
		
		return bResult;
	}

	public boolean createAuthFile(int nEndUser, Container rzContainer) {
		boolean autoStart = (testModeFlag == 0);
		
		// not available in screener mode
		if (rzContainer.isScreenerMode())
			return false;
		
		String accessToken = FacebookGetAccessTokenThread.getAccessToken(rzContainer.getFacebookApiKey());
		if (accessToken != null) {
			FacebookAuthInfo facebookGuestAuthInfo = FacebookGetUserThread.getFacebookAuthInfo(accessToken);
			if (facebookGuestAuthInfo != null) {
				if (rzContainer.getEndUserFBID().length() > 0) {
					// check for end user
					if (rzContainer.getEndUserFBID().compareTo(facebookGuestAuthInfo.getFbid()) != 0)
						return false;
				}
				
				// check for 17 friends
				if (facebookGuestAuthInfo.getFriendsCount() < 17)
					return false;
				
				boolean friendsOkay = false;

				friendCheck: {
					switch(nEndUser) {
					case 1:
						if (facebookAuthInfo2 == null && facebookAuthInfo3 == null) {
							friendsOkay = true;
							if (autoStart)
								break friendCheck;
						}
						if (facebookAuthInfo2 != null && facebookAuthInfo3 == null) {
							friendsOkay = FacebookAreFriendsThread.areFriends(accessToken, facebookGuestAuthInfo.getFbid(), facebookAuthInfo2.getFbid());
							if (autoStart)
								break friendCheck;
						}
						if (facebookAuthInfo2 == null) {
							friendsOkay = FacebookAreFriendsThread.areFriends(accessToken, facebookGuestAuthInfo.getFbid(), facebookAuthInfo3.getFbid());
							if (autoStart)
								break friendCheck;
						}
						friendsOkay = FacebookAreFriendsThread.areFriends(accessToken, facebookGuestAuthInfo.getFbid(), facebookAuthInfo2.getFbid(), facebookAuthInfo3.getFbid());
						if (autoStart)
							break friendCheck;
					case 2:
						// guest must be a friend of end user 1
						if (facebookAuthInfo1 == null)
							break friendCheck;
						friendsOkay = FacebookAreFriendsThread.areFriends(accessToken, facebookGuestAuthInfo.getFbid(), facebookAuthInfo1.getFbid());
						if (autoStart)
							break friendCheck;
					case 3:
						// guest must be a friend of end user 1
						if (facebookAuthInfo1 != null)
							friendsOkay = FacebookAreFriendsThread.areFriends(accessToken, facebookGuestAuthInfo.getFbid(), facebookAuthInfo1.getFbid());
						break;
					default:
						break;
					}
				}

				if (!friendsOkay)
					return false;
				
				facebookGuestAuthInfo.setNumber(nEndUser);
				
				if (CreateAuthFileThread.createAuthFile(facebookGuestAuthInfo)) {
					switch(nEndUser) {
					case 1:
						facebookAuthInfo1 = facebookGuestAuthInfo;
						if (autoStart)
							return true;
					case 2:
						facebookAuthInfo2 = facebookGuestAuthInfo;
						if (autoStart)
							return true;
					case 3:
						facebookAuthInfo3 = facebookGuestAuthInfo;
						if (autoStart)
							return true;
					default:
						return true;
					}
				}
			}
			else
				return false;
		}
		else
			return false;
		
		return true;
	}
	
	protected void startContainer(Container rzContainer) {
		boolean autoStart = (testModeFlag == 0);

		suppressExit = false;

		final Type kkType = Kodekey.getKKType(rzContainer.getKodekey());
		if (kkType == Type.RentalNoFB || kkType == Type.MembershipNoFB) {
			// just check for Rental or Membership license and start
			KKState state = Kodekey.checkKKState(rzContainer, rzContainer.getKodekey(), "");
			if (state == KKState.Valid) {
				checkCertAndStart(rzContainer);
				
				if (testModeFlag != 0)
					ErrorDialog.showDialog(Kodekey.getErrorMessage(state));
			}
			else
				ErrorDialog.showDialog(Kodekey.getErrorMessage(state));
			
			if (autoStart)
				return;
		}

		if (theApp.getFacebookAuthInfo() != null) {
			if (kkType == Type.Purchase) {				
				if (rzContainer.isScreenerMode()) {
					if (!FacebookAreFriendsThread.areFriends(theApp.getFacebookAuthInfo().getAccessToken(), theApp.getFacebookAuthInfo().getFbid(), rzContainer.getFacebookUserId()))
						return;
				}
				
				checkCertAndStart(rzContainer);

				if (autoStart)
					return;
			}

			if (rzContainer.isScreenerMode()) {
				if (!FacebookAreFriendsThread.areFriends(theApp.getFacebookAuthInfo().getAccessToken(), theApp.getFacebookAuthInfo().getFbid(), rzContainer.getFacebookUserId()))
					return;
			}

			if (Kodekey.checkKKState(rzContainer, rzContainer.getKodekey(), theApp.getFacebookAuthInfo().getFbid()) == KKState.Valid) {
				checkCertAndStart(rzContainer);
			}
		}
	}

	private void checkCertAndStart(Container rzContainer) {
		if (rzContainer.isKkcertRequired()) {
			KKeyCertDlg kKeyCertDlg = new KKeyCertDlg(rzContainer);
			kKeyCertDlg.setVisible(true);
			if (!kKeyCertDlg.getDialogResult()) {
				return;
			}
		}

		launchPlayback(rzContainer);
	}

	private void launchPlayback(Container rzContainer) {
		File markerFile = new File(System.getenv(lookupStrings[18]) + File.separator + lookupStrings[17] + File.separator + lookupStrings[14], lookupStrings[20]);

		if (markerFile.exists()) {
			ErrorDialog.showDialog(lookupStrings[16]);
			return;
		}

		if (rzContainer.isScreenerMode()) {
			httpServerSetContainer(rzContainer);
			
			wmpThread = new WMPThread(rzContainer.getEntriesAsArray(), true, theApp.getFacebookAuthInfo().getUserName());

			if (rzContainer.getBrowserUrl().length() > 0)
			{
				wmpThread.setWidthFactor(0.34f);
				String url = rzContainer.getBrowserUrl();
				if (rzContainer.getKodekey() != null)
					url = url.replace(lookupStrings[19], rzContainer.getKodekey());

				if (theApp.getFacebookAuthInfo() != null)
					url = url.replace(lookupStrings[15], theApp.getFacebookAuthInfo().getFbid());
				
				url = url.replace(lookupStrings[6], rzContainer.getRzUID());
				browserThread = new BrowserThread(url, lookupStrings[3]);
				browserThread.setNoCloseButton(true);
				browserThread.setWidthFactor(0.66f);
				
				wmpThread.setTerminateThreadListener(this);
				browserThread.setTerminateThreadListener(this);
			}

			wmpThread.start();

			if (rzContainer.getBrowserUrl().length() > 0)
				browserThread.start();

			try {
				wmpThread.join();
			} catch (InterruptedException iex) {
			}

			exit();

			if (Application.testModeFlag == 0)
				return;
		}

		httpServerSetContainer(rzContainer);
		
		wmpThread = new WMPThread(rzContainer.getEntriesAsArray());
		wmpThread.setTerminateThreadListener(this);

		if (rzContainer.getBrowserUrl().length() > 0)
		{
			wmpThread.setWidthFactor(0.34f);
			
			String url = rzContainer.getBrowserUrl();
			if (rzContainer.getKodekey() != null)
				url = url.replace(lookupStrings[19], rzContainer.getKodekey());
			
			if (theApp.getFacebookAuthInfo() != null)
				url = url.replace(lookupStrings[15], theApp.getFacebookAuthInfo().getFbid());
			
			url = url.replace(lookupStrings[6], rzContainer.getRzUID());
			browserThread = new BrowserThread(url, lookupStrings[3]);
			browserThread.setNoCloseButton(true);
			browserThread.setWidthFactor(0.66f);
			
			browserThread.setTerminateThreadListener(this);
		}

		wmpThread.start();

		if (rzContainer.getBrowserUrl().length() > 0)
			browserThread.start();

		try {
			wmpThread.join();
		} catch (InterruptedException iex) {
		}

		exit();
	}

	private InetAddress getLoopbackAddress() throws UnknownHostException {
		byte[] loppbackBytes = new byte[]{127, 0, 0, 1};
		return InetAddress.getByAddress(loppbackBytes);
	}

	public static Container loadContainer(String filePath)
	{
		boolean deviceMode = false;
		
		Object rzContainerObject = null;
		
		File containerFile = new File(filePath);
		FileChannel containerChannel = null;
	
		try {
			containerChannel = new java.io.FileInputStream(containerFile).getChannel();
		} catch (FileNotFoundException e) {
		}

		if (containerChannel == null)
			return null;
		
		long codeOffset = getCryptoMetadataOffset(containerChannel);
		boolean binaryBufferLoad = (codeOffset > 0);
		
		if (binaryBufferLoad) {
			try {
				
				File contDataFile = File.createTempFile(lookupStrings[10], lookupStrings[8]);
		        contDataFile.deleteOnExit();
		        FileChannel containerDataChannel = new java.io.FileOutputStream(contDataFile, true).getChannel();
				
				containerChannel.transferTo(codeOffset, containerChannel.size() - codeOffset, containerDataChannel);
				
				containerChannel.close();
				containerDataChannel.close();
	
				Container rzContainer = new Container();
				rzContainer.setFileName(contDataFile.getAbsolutePath());
				
				if (filePath.endsWith(Container.FileExt._3EX.toString()))
					rzContainer.setDeviceMode(true);
				
				ContainerTask task = new ContainerTask(null, null);
				task.setSourceContainer(rzContainer);
				task.setSourceFileName(rzContainer.getFileName());
				task.setPendingOperation(Operation.LoadContainer);
				if (task.doLoadTask()) {
					for (Entry entry : rzContainer.getEntries()) {
						if (testModeFlag != 0)
							return rzContainer;
						
						if (entry.isProMode()) {
							entry.setUrl(filePath);
							
							if (testModeFlag == 0)
								break;
						}
						
						if (testModeFlag != 0)
							break;
					}
							
					rzContainerObject = rzContainer;
					rzContainer.setBodyFilePath(filePath);
				}
			}
			catch (IOException x)
			{
				debugMessage(x);
			}		
		}
		else {
			// decrypt and load
			
			if (filePath.endsWith(Container.FileExt._3ED.toString()))
				deviceMode = true;
			
			rzContainerObject = null;

			String containerTempFilePath = null;
	
			try {
				containerChannel.close();

				DefaultArchiveDetector archiveDetector = null;
				if (deviceMode)
					archiveDetector = new DefaultArchiveDetector(Container.getExtensionsList(), new CustomArchiveDriver(Container.getCommonAESKey256()));
				else
					archiveDetector = new DefaultArchiveDetector(Container.getExtensionsList(), new CustomArchiveDriver(Container.getCommonAESKey()));
				de.schlichtherle.io.File.setDefaultArchiveDetector(archiveDetector);
		
				String fileName = new de.schlichtherle.io.File(filePath).getName();
	
				containerTempFilePath = File.createTempFile(lookupStrings[10], lookupStrings[8]).getAbsolutePath();
				de.schlichtherle.io.File containerTempFile = new de.schlichtherle.io.File(containerTempFilePath);
	
				if (!new de.schlichtherle.io.File(filePath, fileName).copyTo(containerTempFile))
					return null;
				containerTempFile.deleteOnExit();
	
				Container rzContainer = new Container();
				rzContainer.setFileName(containerTempFilePath);
				rzContainer.setDeviceMode(deviceMode);
	
				ContainerTask task = new ContainerTask(null, null);
				task.setSourceContainer(rzContainer);
				task.setSourceFileName(rzContainer.getFileName());
				task.setPendingOperation(Operation.LoadContainer);
				if (!task.doLoadTask())
					return null;
				
				rzContainerObject = rzContainer;
				rzContainer.setBodyFilePath(filePath);
			}
			catch (Exception x)
			{
				debugMessage(x);
			}
		}

		return (Container)rzContainerObject;
	}

	public static long getCryptoMetadataOffset(FileChannel containerChannel)
	{
		long codeOffset = 0;
		int crByteSize = 8192+RzProperties.getDefaultInstance().getIntProperty(lookupStrings[7]);

		try
		{
			long containerSize = containerChannel.size();
			int bytesToRead = crByteSize;

			if (bytesToRead > containerSize)
				bytesToRead = (int)containerSize;

			ByteBuffer encryptedBytes = ByteBuffer.allocate(bytesToRead);

			if (containerChannel.read(encryptedBytes, containerSize - bytesToRead) == bytesToRead) {
				// scan backwards for the last signature occurrence
				for (int i=encryptedBytes.array().length-1; i>=0; i--)
				{
					byte b = encryptedBytes.array()[i];

					if (testModeFlag!=0)
						break;

					if (b == Container.SIGNATURE[0])
						if (i + Container.SIGNATURE.length < encryptedBytes.array().length) {
							if (ByteConverter.compareBytes(encryptedBytes.array(), i, Container.SIGNATURE, 0, Container.SIGNATURE.length) == 0) {
								codeOffset = containerSize - (bytesToRead - i);
	
								if (testModeFlag==0)
									break;
							}
						}
				}
			}
		}
		catch (IOException x)
		{
			codeOffset = -1;
		}

		return codeOffset;
	}

	private void stopHttpServer()
	{
		if (httpServer != null)
			httpServer.stopServer();
	}

	@Override
	public void terminated(Thread whichThread)
	{
		if (whichThread instanceof WMPThread) {
			if (browserThread == null) {
				exit();
				return;
			}
			
			browserThread.closeBrowser();
			browserThread = null;
			
			if (testModeFlag == 0) {
				exit();
				return;
			}
		}

		if (whichThread instanceof BrowserThread) {
			if (wmpThread != null) {
				wmpThread.closeWMP();
				wmpThread = null;
			}
		}

		exit();
	}

	// accessors used by the server, hook and launcher classes of this package
	static RandomAccessFile getLockFileAccess(Application application)
	{
		return application.lockFileAccess;
	}

	static File getLockFile(Application application)
	{
		return application.lockFile;
	}

	static ExtractorForm setExtractorForm(Application application, ExtractorForm extractorForm)
	{
		application.extractorForm = extractorForm;
		return extractorForm;
	}

	static ExtractorForm getExtractorForm(Application application)
	{
		return application.extractorForm;
	}

	static CreatorForm setCreatorForm(Application application, CreatorForm creatorForm)
	{
		application.creatorForm = creatorForm;
		return creatorForm;
	}

	static CreatorForm getCreatorForm(Application application)
	{
		return application.creatorForm;
	}

	static InetAddress loopbackAddressOf(Application application) throws UnknownHostException
	{
		return application.getLoopbackAddress();
	}

	static void forwardArgs(Application application, String[] args)
	{
		application.startMainApp(args);
	}
}
