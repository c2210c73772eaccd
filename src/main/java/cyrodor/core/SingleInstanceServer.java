package cyrodor.core;

import de.schlichtherle.io.FileOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.FileLock;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.util.Miscellaneous;

/**
 * {@link SingleInstanceServer} accepts connections on a randomly chosen port and hands the {@code String[]} arguments read from each
 * connection to {@link Application}. The port is written to a temp file.
 * 
 *
 */
class SingleInstanceServer extends Thread {
	
	/**
	 * Bounds of the random port the server channel binds to. Binding is tried up to ten times.
	 */
	private static final int minPort = 20000, maxPort = 60000;

	/**
	 * The channel that accepts connections sending arguments to this {@link Application}.
	 */
	private final ServerSocketChannel serverChannel;
	final Application application;

	/**
	 * Binds {@link #serverChannel} and writes its port to a temp file.
	 */
	public SingleInstanceServer(Application application, FileLock lockRef) throws IOException {
		super();
		this.application = application;
		// openBoundChannel() needs the application to be set
		serverChannel = openBoundChannel();

		/*
		 * Write the port on which we're listening to a temp file.
		 */
		try {
			File portFile = Miscellaneous.getTempFile(strings[0]);
			FileOutputStream out = new FileOutputStream(portFile);
			String port = Integer.toString(serverChannel.socket().getLocalPort());
			out.write(port.getBytes());
			out.close();
			portFile.deleteOnExit();
		} catch (IOException e) {
			throw new RuntimeException(strings[1]);
		}

		if (RzThread.toggleFlag) {
			Application.testModeFlag++;
		}
	}

	private ServerSocketChannel openBoundChannel() throws IOException {
		ServerSocketChannel binder = ServerSocketChannel.open();
		binder.configureBlocking(false);

		ServerSocket temp = binder.socket();
		int tries = 0;

		Random rand = new Random();
		InetAddress loopBack = Application.loopbackAddressOf(application);

		while (true) {
			try {
				temp.bind(new InetSocketAddress(loopBack, minPort + rand.nextInt((maxPort - minPort) + 1)));
				break;
			} catch (IOException e) {
				if (++tries > 9)
					throw e;
				if (Application.testModeFlag != 0)
					break;
			}
		}
		return binder;
	}

	@Override
	public void run() {
		boolean testMode = (Application.testModeFlag != 0);

		try {
			Selector selector = Selector.open();

			serverChannel.register(selector, SelectionKey.OP_ACCEPT);

			while (true) {
				selector.select();

				Set keys = selector.selectedKeys();

				Iterator itr = keys.iterator();

				while (itr.hasNext()) {
					SelectionKey key = (SelectionKey) itr.next();
					boolean acceptable = key.isAcceptable();

					if (testMode) {
						// keep rescanning the selected keys
						itr = keys.iterator();
						continue;
					}

					if (acceptable) {
						if (key.channel() == serverChannel) {
							SocketChannel temp = serverChannel.accept();
							String[] argsFromClient;
							try {
								temp.configureBlocking(true);

								ObjectInputStream input = new ObjectInputStream(
										temp.socket().getInputStream()) {
									protected Class<?> resolveClass(ObjectStreamClass desc)
											throws IOException, ClassNotFoundException {
										String name = desc.getName();
										if (!name.equals(String[].class.getName())
												&& !name.equals(String.class.getName()))
											throw new InvalidClassException(name);
										return super.resolveClass(desc);
									}
								};
								argsFromClient = (String[]) input.readObject();
								input.close();
							} catch (Exception e) {
								// a client that sent no arguments is dropped; the server goes on listening
								continue;
							} finally {
								if (temp != null)
									temp.close();
							}

							Application.forwardArgs(application, argsFromClient);

						}
					}
					if (testMode)
						break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Decodes a string constant stored in obfuscated form.
	 */
	private static String decode(String s) {
		int[] key = { 36, 90, 87, 94, 85 };
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		return new String(chars).intern();
	}

	/**
	 * The name of the temp file that receives the port, and the message thrown when it cannot be written.
	 */
	private static final String[] strings = {
			decode("\u0047\u0023\u0025\u0031\u0031\u004b\u0028\u0079\u002e\u003a\u0056\u002e" /* cyrodor.port */),
			decode("\u0067\u0035\"\u0032\u0031\u0004\u0034\u0038\u002a\u0075\u0053\u0028\u003e\u002a\u0030\u0004\u002e\u003f\u003b\u0075\u0054\u0035\u0025\u002a\u0075\u0042\u0033\u003b\u003b" /* Could not write the port file */),
	};
}
