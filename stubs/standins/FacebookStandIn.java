/*
 * Stand-in for Facebook's sign-in (OAuth, user-agent flow) and the parts of its Graph API that
 * CyroDor's cyrodor.facebook classes call: the login page that redirects with an access token, the
 * user of a token, the user's friends, and whether two users are friends. Users, friendships and
 * the application key come from facebook-users.properties beside this file. A plain HTTP server
 * of the JDK, bound to loopback.
 */
package standins;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class FacebookStandIn implements HttpHandler
{
	private final Map<String, String> names = new TreeMap<String, String>();
	private final Map<String, TreeSet<String>> friends = new HashMap<String, TreeSet<String>>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final String applicationKey;

	public FacebookStandIn(Properties data)
	{
		applicationKey = data.getProperty("application.key");
		for (String key : data.stringPropertyNames())
		{
			if (key.startsWith("user.") && key.endsWith(".name"))
			{
				String id = key.substring(5, key.length() - 5);
				names.put(id, data.getProperty(key));
				friends.putIfAbsent(id, new TreeSet<String>());
				for (String friend : data.getProperty("user." + id + ".friends", "").split(","))
				{
					if (friend.trim().length() == 0)
						continue;
					friends.get(id).add(friend.trim());
					friends.computeIfAbsent(friend.trim(), k -> new TreeSet<String>()).add(id);
				}
			}
		}
	}

	public static HttpServer start(int port, Properties data) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new FacebookStandIn(data));
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod()))
			query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String path = exchange.getRequestURI().getPath();
		String[] parts = path.substring(1).split("/");
		if (path.equals("/oauth/authorize") || path.equals("/login"))
		{
			if (!applicationKey.equals(query.get("client_id")))
			{
				reply(exchange, 400, "text/plain", "unknown application");
				return;
			}
			// every sign-in shows the login page; the user chosen there is signed in
			String user = query.get("user");
			if (user == null || !names.containsKey(user))
			{
				reply(exchange, 200, "text/html", loginPage(query));
				return;
			}
			String token = UUID.randomUUID().toString();
			synchronized (tokens)
			{
				tokens.put(token, user);
			}
			exchange.getResponseHeaders().add("Location", query.get("redirect_uri") + "#access_token=" + token + "&expires_in=0");
			reply(exchange, 302, "text/plain", "");
			return;
		}
		if (path.equals("/connect/login_success.html"))
		{
			reply(exchange, 200, "text/html", "<html><body>Success</body></html>");
			return;
		}
		String user;
		synchronized (tokens)
		{
			user = tokens.get(query.get("access_token"));
		}
		if (user == null)
		{
			reply(exchange, 400, "application/json", "{\"error\":{\"message\":\"Invalid OAuth access token.\"}}");
			return;
		}
		if (parts.length == 1 && parts[0].equals("me"))
			reply(exchange, 200, "application/json", person(user));
		else if (parts.length == 2 && parts[0].equals("me") && parts[1].equals("friends"))
			reply(exchange, 200, "application/json", list(new ArrayList<String>(friends.get(user))));
		else if (parts.length == 3 && parts[1].equals("friends"))
		{
			List<String> found = new ArrayList<String>();
			if (friends.containsKey(parts[0]) && friends.get(parts[0]).contains(parts[2]))
				found.add(parts[2]);
			reply(exchange, 200, "application/json", list(found));
		}
		else
			reply(exchange, 404, "application/json", "{\"error\":{\"message\":\"Unknown path\"}}");
	}

	private String loginPage(Map<String, String> query)
	{
		StringBuilder page = new StringBuilder("<html><body><h1>Log in to Facebook</h1><form method=\"post\" action=\"/login\">");
		page.append("<input type=\"hidden\" name=\"client_id\" value=\"").append(applicationKey).append("\">");
		page.append("<input type=\"hidden\" name=\"redirect_uri\" value=\"").append(query.get("redirect_uri")).append("\">");
		page.append("<select name=\"user\">");
		for (Map.Entry<String, String> entry : names.entrySet())
			page.append("<option value=\"").append(entry.getKey()).append("\">").append(entry.getValue()).append("</option>");
		return page.append("</select><input type=\"submit\" value=\"Log in\"></form></body></html>").toString();
	}

	private String person(String id)
	{
		return "{\"id\":\"" + id + "\",\"name\":\"" + names.get(id) + "\"}";
	}

	private String list(List<String> ids)
	{
		StringBuilder json = new StringBuilder("{\"data\":[");
		for (int i = 0; i < ids.size(); i++)
			json.append(i > 0 ? "," : "").append(person(ids.get(i)));
		return json.append("]}").toString();
	}

	private static Map<String, String> parse(String query)
	{
		Map<String, String> map = new HashMap<String, String>();
		if (query == null)
			return map;
		for (String pair : query.split("&"))
		{
			int i = pair.indexOf('=');
			if (i > 0)
				map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	static Properties load(String name) throws IOException
	{
		Properties properties = new Properties();
		try (InputStream in = FacebookStandIn.class.getResourceAsStream(name))
		{
			properties.load(in);
		}
		return properties;
	}
}
