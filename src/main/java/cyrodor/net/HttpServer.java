package cyrodor.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.storage.Container;

public class HttpServer extends RzThread {
	/**
	 * PORT Number
	 */
	public static final int PORT = 9999;

	/**
	 * Set this to false to trigger the server to stop
	 */
	private volatile boolean running = true;

	private Container container;

	/**
	 * The socket that waits for connections; closed to stop the server
	 */
	private volatile ServerSocket server;

	/**
	 * Storing the clients when established connection
	 */
	private CopyOnWriteArrayList<RequestHandler> handlers;

	/**
	 * Set the container to the HttpServer before running.
	 * 
	 * @param container
	 */
	public void setContainer(Container container){
		this.container = container;
	}

	public HttpServer(){
		handlers = new CopyOnWriteArrayList<RequestHandler>();
	}

	/**
	 * Add the container to HttpServer when created.
	 * 
	 * @param container
	 */
	public HttpServer(Container container){
		super();
		this.container = container;
		handlers = new CopyOnWriteArrayList<RequestHandler>();
	}

	@Override
	public void run() {
		// Create the server, for this computer's player only, and wait for connections
		running = true;
		try {
			server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
			while (running) {
				Socket client = server.accept();
				boolean handled = false;
				try {
					if (container != null) {
						RequestHandler handler = new RequestHandler(client,
								container);
						for (RequestHandler done : handlers)
							if (!done.isAlive())
								handlers.remove(done);
						handlers.add(handler);
						handler.start();
						handled = true;
					}
				} catch (Exception e) {
				}
				if (!handled)
					client.close();
			}
			server.close();
		} catch (IOException e) {
			if (running) {
				result = RzThread.Result.Error;
				error = e;
			}
			try {
				if (server != null)
					server.close();
			} catch (IOException x) {
			}
		}
	}

	/**
	 * Close currently opened connection sockets.
	 */
	public void closeConnections() {
		for (RequestHandler handler : handlers) {
			handler.shutdown();
		}
	}

	/**
	 * Stop the HttpServer. Close the current opened connections.
	 */
	public void stopServer() {
		this.running = false;
		try {
			if (server != null)
				server.close();
		} catch (IOException e) {
		}
		for (RequestHandler handler : handlers) {
			handler.shutdown();
		}
	}
}
