package cyrodor.facebook;

import cyrodor.core.multithread.RzThread;

/**
 * Reads the user of an access token and the number of the user's friends from Facebook
 */
public class FacebookGetUserThread extends RzThread
{
	private final String accessToken;
	private FacebookAuthInfo authInfo;

	FacebookGetUserThread(String accessToken)
	{
		this.accessToken = accessToken;
	}

	@Override
	public void run()
	{
		try
		{
			String user = FacebookGraph.get("/me", accessToken);
			String friends = FacebookGraph.get("/me/friends", accessToken);
			authInfo = new FacebookAuthInfo(FacebookGraph.ids(user).get(0), FacebookGraph.name(user), accessToken, FacebookGraph.ids(friends).size());
			result = Result.Completed;
		}
		catch (Exception e)
		{
			error = e;
			result = Result.Error;
		}
	}

	/**
	 * Returns the user of the access token, or null when Facebook cannot tell
	 */
	public static FacebookAuthInfo getFacebookAuthInfo(String accessToken)
	{
		FacebookGetUserThread thread = new FacebookGetUserThread(accessToken);
		thread.start();
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			return null;
		}
		return thread.authInfo;
	}
}
