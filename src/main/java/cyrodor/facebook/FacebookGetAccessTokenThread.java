package cyrodor.facebook;

import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;

import cyrodor.core.multithread.BrowserThread;
import cyrodor.core.multithread.RzThread;

/**
 * Signs the user in to Facebook in the program's browser window (OAuth, user-agent flow) and takes
 * the access token from the address Facebook redirects to.
 */
public class FacebookGetAccessTokenThread extends RzThread implements LocationListener
{
	static final String LOGIN_SUCCESS = "/connect/login_success.html";
	private static final String TOKEN_PARAMETER = "access_token=";

	private final String apiKey;
	private BrowserThread browserThread;
	private volatile String accessToken;

	FacebookGetAccessTokenThread(String apiKey)
	{
		this.apiKey = apiKey;
	}

	@Override
	public void run()
	{
		String graph = FacebookGraph.getGraphUrl();
		browserThread = new BrowserThread(graph + "/oauth/authorize?client_id=" + apiKey + "&redirect_uri=" + graph + LOGIN_SUCCESS + "&type=user_agent", "Facebook");
		browserThread.setLocationListener(this);
		browserThread.start();
		try
		{
			browserThread.join();
			result = accessToken != null ? Result.Completed : Result.Cancelled;
		}
		catch (InterruptedException e)
		{
			result = Result.Cancelled;
		}
	}

	public void changing(LocationEvent event)
	{
	}

	public void changed(LocationEvent event)
	{
		int index = event.location.indexOf(TOKEN_PARAMETER);
		if (event.location.contains(LOGIN_SUCCESS) && index >= 0)
		{
			String token = event.location.substring(index + TOKEN_PARAMETER.length());
			accessToken = token.contains("&") ? token.substring(0, token.indexOf('&')) : token;
			browserThread.closeBrowser();
		}
	}

	/**
	 * Returns the access token of the user who signs in, or null when the window is closed first
	 */
	public static String getAccessToken(String apiKey)
	{
		FacebookGetAccessTokenThread thread = new FacebookGetAccessTokenThread(apiKey);
		thread.start();
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			return null;
		}
		return thread.accessToken;
	}
}
