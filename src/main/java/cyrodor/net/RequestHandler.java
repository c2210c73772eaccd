package cyrodor.net;

import de.schlichtherle.io.ArchiveDetector;
import de.schlichtherle.io.DefaultArchiveDetector;
import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import cyrodor.core.Application;
import cyrodor.core.cryptography.CustomArchiveDriver;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.Entry;
import cyrodor.core.util.ByteConverter;
import cyrodor.core.util.Miscellaneous;

class RequestHandler extends Thread {
	Socket socket;
	InputStream input;
	OutputStream output;
	BufferedReader reader;

	Container container;

	/**
	 * Keep all the files opened
	 */
	Hashtable<String, FileInputStream> openStreams = new Hashtable<String, FileInputStream>();

	/**
	 * Keep all the files' length
	 */
	Hashtable<String, Long> fileLengths = new Hashtable<String, Long>();

	/**
	 * Will be setting to true when requested to shutdown this connection.
	 */
	private volatile boolean stopped = false;

	/**
	 * Shutdown the connection
	 */
	public void shutdown() {
		if (isAlive()) {
			stopped = true;
		} else {
			Enumeration<FileInputStream> enumeration = openStreams.elements();
			while (enumeration.hasMoreElements()) {
				try {
					FileInputStream stream = enumeration.nextElement();
					stream.close();
				} catch (IOException e) {
				}
			}
			openStreams.clear();
		}
	}

	/**
	 * Constructor
	 * @param socket Socket used to send page content
	 * @param container Container
	 * @throws Exception
	 */
	public RequestHandler(Socket socket, Container container) throws Exception {
		this.socket = socket;

		// Get the streams to read from and write to the socket.
		input = socket.getInputStream();
		output = socket.getOutputStream();

		// For reading the request headers
		reader = new BufferedReader(new InputStreamReader(socket
				.getInputStream()));

		// Set the container
		this.container = container;
	}

	/**
	 * Thread's run method to handle requests concurrently.
	 */
	public void run() {
		try {
			handleRequest();
		} catch (Exception e) {
			// close the socket and the files that the request left open
			try {
				socket.close();
			} catch (IOException x) {
			}
			Enumeration<FileInputStream> enumeration = openStreams.elements();
			while (enumeration.hasMoreElements()) {
				try {
					enumeration.nextElement().close();
				} catch (IOException x) {
				}
			}
			openStreams.clear();
		}
	}

	/**
	 * Handling the requests.
	 * @throws Exception
	 */
	private void handleRequest() throws Exception {
		String line;

		// Read and print out the request headers and end
		outer: while (!stopped) {
			line = reader.readLine();

			Application.debugMessage(line);

			if (line == null || line.equals(LINE_END) || line.equals(""))
				break outer;

			if (line.startsWith(strings[14])) {
				int index = line.indexOf(":");
				String key = line.substring(index + 1);
				Application.debugMessage(strings[5] + key);

				// Try to get the body
				int entryLength = (int) new File(container.getFileName())
						.length();

				Application.debugMessage(strings[3] + entryLength);

				byte[] bodyLength = new byte[4];
				ByteConverter.setInt(entryLength, bodyLength, 0);

				// Write the response.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				if (container.isDeviceMode()) {
					bos.write(1);
				} else {
					bos.write(0);
				}

				inner: for (Entry entry : container.getEntries()) {
					Application.debugMessage(strings[13] + entry.getUrl());
					String entryName = Miscellaneous.getFileName(entry.getUrl());
					Application.debugMessage(strings[7] + entryName);
					if (key.compareToIgnoreCase(entryName) == 0) {
						// found

						bos.write(entry.getKey());
						bos.write(entry.getIv());
						bos.write(bodyLength);

						Application.debugMessage(strings[8]);
						Application.debugMessage(strings[11]);

						bos.writeTo(socket.getOutputStream());

						bos.close();

						break inner;
					}
				}
				break outer;
			}

			StringTokenizer tokens = new StringTokenizer(line);
			if (tokens.nextToken().equals(strings[4])) {
				String fileName = tokens.nextToken();
				fileName = fileName.replace(strings[16], " ");
				FileInputStream fis = null;
				boolean open = true;

				// Opening the file if does not exist in memory
				if (!openStreams.containsKey(fileName)) {
					File.setDefaultArchiveDetector(new DefaultArchiveDetector(
							ArchiveDetector.DEFAULT, Container
									.getExtensionsList(), new CustomArchiveDriver(container.getBodyPassword())));
					File body = new File(container.getBodyFilePath());
					String[] listFile = body.list();
					for (String name : listFile) {
						System.out.println(name);
					}
					File entryFile = new File(body, fileName);

					try {
						// only the files inside the body are served
						if (!entryFile.getCanonicalPath().startsWith(body.getCanonicalPath() + File.separator))
							throw new FileNotFoundException(fileName);
						fis = new FileInputStream(entryFile);
						openStreams.put(fileName, fis);
						fileLengths.put(fileName, entryFile.length());
					} catch (FileNotFoundException e) {
						open = false;
					} catch (Exception e) {
						open = false;
					}
				} else {
					fis = openStreams.get(fileName);
				}

				String CRLF = strings[0];
				String statusLine, contentTypeLine, contentLength = strings[10], errorInfo = null;
				// Headers depend on whether the file could be opened
				if (open) {
					statusLine = strings[2];
					contentTypeLine = strings[12] + contentType(fileName)
							+ LINE_END;
					contentLength = strings[1] + fileLengths.get(fileName)
							+ LINE_END;
				} else {
					statusLine = strings[6];
					contentTypeLine = strings[9];
					errorInfo = strings[15];
				}
				output.write(statusLine.getBytes());
				output.write(CRLF.getBytes());
				output.write(contentTypeLine.getBytes());
				output.write(contentLength.getBytes());
				output.write(LINE_END.getBytes());
				if (open) {
					copyStream(fis, output);
					fis.close();
				} else {
					output.write(errorInfo.getBytes());
				}
			}
		}

		// Close input, output streams and this socket
		try {
			output.close();
			reader.close();
			socket.close();
		} catch (Exception e) {
			return;
		}

		try {
			Enumeration<FileInputStream> enumeration = openStreams.elements();
			while (enumeration.hasMoreElements()) {
				FileInputStream stream = enumeration.nextElement();
				stream.close();
			}
			openStreams.clear();
		} catch (Exception e) {
		}
	}

	/**
	 * Copy the FileInputStream to the specified OutputStream
	 * @param input FileInputStream
	 * @param output OutputStream
	 * @throws Exception
	 */
	private void copyStream(FileInputStream input, OutputStream output) throws Exception {
		// writing the files
		byte[] buffer = new byte[1024];
		int count = 0;

		while ((count = input.read(buffer)) != -1 && !stopped) { 
			output.write(buffer, 0, count);
		}
	}

	/**
	 * Used for mimicking MIME type
	 * @param fileName File name
	 * @return MIME type
	 */
	private static String contentType(String fileName) {
		if (fileName.endsWith(strings[29]) || fileName.endsWith(strings[19]))
			return strings[9];
		if (fileName.endsWith(strings[26]) || fileName.endsWith(strings[33])
				|| fileName.endsWith(strings[24]))
			return strings[20];
		if (fileName.endsWith(strings[32]))
			return strings[31];
		if (fileName.endsWith(strings[23]))
			return strings[22];
		if (fileName.endsWith(strings[30]))
			return strings[28];
		if (fileName.endsWith(strings[34]))
			return strings[18];
		if (fileName.endsWith(strings[17]))
			return strings[27];
		if (fileName.endsWith(strings[25]))
			return strings[21];

		return "";
	}

	/**
	 * Used End Of Line in HTTP header
	 */
	static final String LINE_END;

	/**
	 * A string array that contains all the strings
	 */
	private static final String[] strings;

	static {
		String key = "\u0044\u0077" /* 
 */;
		int current = 34;
		String lineEnd = null;

		char[] toDecrypt;
		int position;

		String[] string = new String[35];
		outer: while (true) {
			toDecrypt = key.toCharArray();

			// XOR-ing each character with a five-character cycle
			for (position = 0; position < toDecrypt.length; position++) {
				toDecrypt[position] ^= (position % 5 == 0) ? 'I'
						: (position % 5 == 1) ? '}'
								: (position % 5 == 2) ? '(' : (position % 5 == 3) ? '-'
										: 'A';
			}
			key = new String(toDecrypt).intern();

			switch (current) {
			case 0:
				string[1] = key;
				key = "\u0001\u0029\u007c\u007d\u006e\u0078\u0053\u0018\r\u0073\u0079\u004d\u0008\u0062\n" /* HTTP/1.0 200 OK */;
				current = 1;
				break;
			case 1:
				string[2] = key;
				key = "\u000c\u0013\\\u005f\u0038\u0069\u0011\u004d\u0043\u0026\u003d\u0015\u0012\r" /* Entry length:  */;
				current = 2;
				break;
			case 2:
				string[3] = key;
				key = "\u000e\u0038\u007c" /* GET */;
				current = 3;
				break;
			case 3:
				string[4] = key;
				key = "\u0002\u0018\u0051\r\u0033\u002c\u000c\u005d\u0048\u0032\u003d\u0018\u004c\u0017\u0061" /* Key requested:  */;
				current = 4;
				break;
			case 4:
				string[5] = key;
				key = "\u0001\u0029\u007c\u007d\u006e\u0078\u0053\u0018\r\u0075\u0079\u0049\u0008\u0063\u002e\u003d\u005d\u006e\u0042\u0034\u0027\u0019" /* HTTP/1.0 404 Not Found */;
				current = 5;
				break;
			case 5:
				string[6] = key;
				key = "\u000f\u0014\u0044\u0048\u0061\u0027\u001c\u0045\u0048\u007b\u0069" /* File name:  */;
				current = 6;
				break;
			case 6:
				string[7] = key;
				key = "\u0002\u0018\u0051\r\u0027\u0026\u0008\u0046\u0049" /* Key found */;
				current = 7;
				break;
			case 7:
				string[8] = key;
				key = "\u003d\u0018\u0050\u0059\u006e\u0021\u0009\u0045\u0041" /* text/html */;
				current = 8;
				break;
			case 8:
				string[9] = key;
				key = "\u0044\u0077" /* 
 */;
				current = 9;
				break;
			case 9:
				string[10] = key;
				key = "\u0002\u0018\u0051\r\u0032\u002c\u0013\\" /* Key sent */;
				current = 10;
				break;
			case 10:
				string[11] = key;
				key = "\n\u0012\u0046\u0059\u0024\u0027\u0009\u0005\u0079\u0038\u0039\u0018\u0012\r" /* Content-Type:  */;
				current = 11;
				break;
			case 11:
				string[12] = key;
				key = "\u000c\u0013\\\u005f\u0038\u0073\u005d" /* Entry:  */;
				current = 12;
				break;
			case 12:
				string[13] = key;
				key = "\u0002\u0038\u0071" /* KEY */;
				current = 13;
				break;
			case 13:
				string[14] = key;
				key = "\u0075\u0015\\\u0040\u002d\u0077\u0041\u004a\u0042\u0025\u0030\u0043\u0066\u0042\u0035\u0069\u001b\u0047\u0058\u002f\u002d\u0041\u0007\u004f\u002e\u002d\u0004\u0016\u0011\u006e\u0021\u0009\u0045\u0041\u007f" /* <html><body>Not found</body></html> */;
				current = 14;
				break;
			case 14:
				string[15] = key;
				key = "\u006c\u004f\u0018" /* %20 */;
				current = 15;
				break;
			case 15:
				string[16] = key;
				key = "\u0067\u0010\u0058\u004a" /* .mpg */;
				current = 16;
				break;
			case 16:
				string[17] = key;
				key = "\u0028\u0008\u004c\u0044\u002e\u0066\u0005\u0005\u0040\u0032\u0064\n\u0045\u004c" /* audio/x-ms-wma */;
				current = 17;
				break;
			case 17:
				string[18] = key;
				key = "\u0067\u0015\\\u0040" /* .htm */;
				current = 18;
				break;
			case 18:
				string[19] = key;
				key = "\u003f\u0014\u004c\u0048\u002e\u0066\u0005\u0005\u0040\u0032\u0064\n\u0045\u005b" /* video/x-ms-wmv */;
				current = 19;
				break;
			case 19:
				string[20] = key;
				key = "\u0020\u0010\u0049\u004a\u0024\u0066\u0017\u0058\u0048\u0026" /* image/jpeg */;
				current = 20;
				break;
			case 20:
				string[21] = key;
				key = "\u003f\u0014\u004c\u0048\u002e\u0066\u0005\u0005\u0040\u0032\u003f\u0014\u004c\u0048\u002e" /* video/x-msvideo */;
				current = 21;
				break;
			case 21:
				string[22] = key;
				key = "\u0067\u001c\u005e\u0044" /* .avi */;
				current = 22;
				break;
			case 22:
				string[23] = key;
				key = "\u0067\n\u0045" /* .wm */;
				current = 23;
				break;
			case 23:
				string[24] = key;
				key = "\u0067\u0017\u0058\u004a" /* .jpg */;
				current = 24;
				break;
			case 24:
				string[25] = key;
				key = "\u0067\n\u0045\u005b" /* .wmv */;
				current = 25;
				break;
			case 25:
				string[26] = key;
				key = "\u003f\u0014\u004c\u0048\u002e\u0066\u0010\u0058\u0048\u0026" /* video/mpeg */;
				current = 26;
				break;
			case 26:
				string[27] = key;
				key = "\u0028\u0008\u004c\u0044\u002e\u0066\u0005\u0005\u0040\u0020\u003d\u000f\u0047\u005e\u002a\u0028" /* audio/x-matroska */;
				current = 27;
				break;
			case 27:
				string[28] = key;
				key = "\u0067\u0015\\\u0040\u002d" /* .html */;
				current = 28;
				break;
			case 28:
				string[29] = key;
				key = "\u0067\u0010\u0043\u004c" /* .mka */;
				current = 29;
				break;
			case 29:
				string[30] = key;
				key = "\u0028\u0008\u004c\u0044\u002e\u0066\u0010\u0058\u0048\u0026" /* audio/mpeg */;
				current = 30;
				break;
			case 30:
				string[31] = key;
				key = "\u0067\u0010\u0058\u001e" /* .mp3 */;
				current = 31;
				break;
			case 31:
				string[32] = key;
				key = "\u0067\u001c\u005b\u004b" /* .asf */;
				current = 32;
				break;
			case 32:
				string[33] = key;
				key = "\u0067\n\u0045\u004c" /* .wma */;
				current = 33;
				break;
			case 33:
				string[34] = key;
				break outer;
			case 34:
				lineEnd = key;
				key = "\u0044\u0077" /* 
 */;
				current = -1;
				break;
			default:
				string[0] = key;
				key = "\n\u0012\u0046\u0059\u0024\u0027\u0009\u0005\u0061\u0024\u0027\u001a\\\u0045\u007b\u0069" /* Content-Length:  */;
				current = 0;
			}
		}

		LINE_END = lineEnd;
		strings = string;
	}

}
