package cyrodor.net;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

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
	 * Storing the clients when established connection
	 */
	private ArrayList<RequestHandler> handlers;

	/**
	 * Set the container to the HttpServer before running.
	 * 
	 * @param container
	 */
	public void setContainer(Container container){
		this.container = container;
	}

	public HttpServer(){
		handlers = new ArrayList<RequestHandler>();
	}

	/**
	 * Add the container to HttpServer when created.
	 * 
	 * @param container
	 */
	public HttpServer(Container container){
		super();
		this.container = container;
		handlers = new ArrayList<RequestHandler>();
	}

	@Override
	public void run() {
		// Create the server and wait for connections
		running = true;
		try {
			ServerSocket server = new ServerSocket(PORT);
			while (running) {
				Socket client = server.accept();
				try {
					if (container != null) {
						RequestHandler handler = new RequestHandler(client,
								container);
						handlers.add(handler);
						handler.start();
					}
				} catch (Exception e) {
				}
			}
			server.close();
		} catch (IOException e) {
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
		for (RequestHandler handler : handlers) {
			handler.shutdown();
		}
	}
}
