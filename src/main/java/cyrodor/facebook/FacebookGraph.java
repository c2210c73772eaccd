package cyrodor.facebook;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyrodor.core.util.RzProperties;

/**
 * Calls to Facebook's Graph API, at the address the settings give
 */
class FacebookGraph
{
	static final String GRAPH_URL_PROPERTY = "facebook.url";

	private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]*)\"");
	private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"");

	static String getGraphUrl()
	{
		return RzProperties.getDefaultInstance().getStringProperty(GRAPH_URL_PROPERTY);
	}

	/**
	 * GETs a Graph path with the access token and returns the JSON answer
	 */
	static String get(String path, String accessToken) throws IOException
	{
		URL url = new URL(getGraphUrl() + path + "?access_token=" + URLEncoder.encode(accessToken, StandardCharsets.UTF_8));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try (InputStream in = connection.getInputStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		finally
		{
			connection.disconnect();
		}
	}

	static List<String> ids(String json)
	{
		List<String> ids = new ArrayList<String>();
		Matcher m = ID.matcher(json);
		while (m.find())
			ids.add(m.group(1));
		return ids;
	}

	static String name(String json)
	{
		Matcher m = NAME.matcher(json);
		return m.find() ? m.group(1) : "";
	}
}
