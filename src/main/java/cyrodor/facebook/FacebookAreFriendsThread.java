package cyrodor.facebook;

import cyrodor.core.multithread.RzThread;

/**
 * Asks Facebook whether one user is a friend of each of the others
 */
public class FacebookAreFriendsThread extends RzThread
{
	private final String accessToken;
	private final String fbid;
	private final String[] friendIds;
	private boolean friends = false;

	FacebookAreFriendsThread(String accessToken, String fbid, String[] friendIds)
	{
		this.accessToken = accessToken;
		this.fbid = fbid;
		this.friendIds = friendIds;
	}

	@Override
	public void run()
	{
		try
		{
			friends = true;
			for (String friendId : friendIds)
			{
				if (FacebookGraph.ids(FacebookGraph.get("/" + fbid + "/friends/" + friendId, accessToken)).isEmpty())
					friends = false;
			}
			result = Result.Completed;
		}
		catch (Exception e)
		{
			friends = false;
			error = e;
			result = Result.Error;
		}
	}

	private static boolean check(String accessToken, String fbid, String... friendIds)
	{
		FacebookAreFriendsThread thread = new FacebookAreFriendsThread(accessToken, fbid, friendIds);
		thread.start();
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			return false;
		}
		return thread.friends;
	}

	/**
	 * Whether the two users are friends
	 */
	public static boolean areFriends(String accessToken, String fbid1, String fbid2)
	{
		return check(accessToken, fbid1, fbid2);
	}

	/**
	 * Whether the first user is a friend of both others
	 */
	public static boolean areFriends(String accessToken, String fbid1, String fbid2, String fbid3)
	{
		return check(accessToken, fbid1, fbid2, fbid3);
	}
}
