package cyrodor.facebook;

/**
 * A Facebook account authorized in one of the three end-user slots: its slot number, id, name,
 * access token and number of friends.
 */
public class FacebookAuthInfo
{
	private int number;
	private String fbid;
	private String userName;
	private String accessToken;
	private int friendsCount;

	public FacebookAuthInfo(String fbid, String userName, String accessToken, int friendsCount)
	{
		this.fbid = fbid;
		this.userName = userName;
		this.accessToken = accessToken;
		this.friendsCount = friendsCount;
	}

	public FacebookAuthInfo(FacebookAuthInfo other)
	{
		this(other.fbid, other.userName, other.accessToken, other.friendsCount);
		this.number = other.number;
	}

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public String getFbid()
	{
		return fbid;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public int getFriendsCount()
	{
		return friendsCount;
	}
}
