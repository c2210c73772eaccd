package cyrodor.core.util;

import java.util.Calendar;
import java.util.Date;

import cyrodor.aws.S3CheckKodekeyThread;
import cyrodor.aws.S3CreateKKThread;
import cyrodor.aws.S3ListObjectsThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.storage.Container;

import org.jets3t.service.model.S3Object;

public class Kodekey
{
	private static final String[] strings=StringsKt.kodekey.decode(
/* STRINGS_BEGIN */"\u0005\u0038\u001e\u004d\u0011\"\u0005\u0038\u0011\u0041\u000b\u0032\u0002\u005b\u0005\u0002\u005b\u001a\u001a\u0041\u003f\u006a\u0031\u0056\u007e\u0038\u0067\u0027\u001d\u0070\u002e\u0023\u002b\u0005\u0035\u0039\u006c\u0036\u0056\u0063\u0036\u006f\u002b\u0012\u003b\u0033\u0041\u003f\u006a\u0031\u0056\u007e\u0038\u0067\u0027\u001d\u0070\u002e\u0023\u002b\u0005\u0035\"\u0070\u0027\u0012\u0035\u0020\u006a\u0036\u001e\u0035\u0036\u006d\u002d\u0002\u007d\u0032\u0071\u0062\u0030\u0074\u0034\u0066\u0020\u0019\u007a\u003c\u0023\u0023\u0015\u0076\u0038\u0076\u002c\u0002\u003b\u0036\u0041\u003f\u0066\u0062\u001d\u007a\u0033\u0066\u0029\u0013\u006c\u0077\u0060\u0023\u0018\u007b\u0038\u0077\u0062\u0014\u0070\u0077\u0060\u002a\u0013\u0076\u003c\u0066\u0026\u004c\u0035\u0023\u006b\u0027\u0004\u0070\u0077\u006a\u0031\u0056\u007b\u0038\u0023\u0021\u0019\u007b\u0039\u0066\u0021\u0002\u007c\u0038\u006d\u006c" /* -INST | -FBID | NR | NM | This kodekey is not valid. | This kodekey is used with another Facebook account. | The kodekey cannot be checked: there is no connection. */)/* STRINGS_END */;
	private static final long MILLIS_PER_HOUR = 1000 * 60 * 60;

	/**
	 * The kinds of kodekey, told apart by their prefix
	 */
	public enum Type
	{
		Purchase, Rental, RentalNoFB, Membership, MembershipNoFB, Unknown
	}

	/**
	 * What a kodekey check found
	 */
	public enum KKState
	{
		Valid, Invalid, Expired, Redeemed, RedeemFailed, NoInternet, Unknown
	}
	
	public static Type getKKType(String code)
	{
		if(code.startsWith("P"))
			return Type.Purchase;
		if(code.startsWith("R"))
			return Type.Rental;
		if(code.startsWith(strings[2]))
			return Type.RentalNoFB;
		if(code.startsWith("M"))
			return Type.Membership;
		if(code.startsWith(strings[3]))
			return Type.MembershipNoFB;
		
		return Type.Unknown;
	}

	public static String getErrorMessage(KKState state)
	{
		switch(state)
		{
			case Expired:
				return "This kodekey has expired.";
			case Invalid:
				return strings[4];
			case NoInternet:
				return strings[6];
			case Redeemed:
				return strings[5];
			case RedeemFailed:
				return strings[4];
			default:
				return strings[4];
		}
	}
	
	public static KKState checkKKState(Container container, String kodekey, String fbid)
	{
		Type kkType = getKKType(kodekey);
		S3CheckKodekeyThread s3IsKodekey = new S3CheckKodekeyThread(container, kodekey);
		s3IsKodekey.start();
		try
		{
			s3IsKodekey.join(10 * 1000); // 10 seconds
		}
		catch(InterruptedException e)
		{
			// Do nothing
		}
		if(s3IsKodekey.getResult() != Result.Completed)
		{
			// Probable no Internet connection
			return KKState.Invalid;
		}
		// Now we know we have an Internet connection
		// 1: For a MembershipNoFB Kodekey, return (true) (end of story)
		if(kkType == Type.MembershipNoFB)
			return KKState.Valid;
		// 2: For a RentalNoFB Kodekey, list the objects and get the Last Modified time
		Date installDate = null;
		if(kkType == Type.RentalNoFB)
		{
			S3ListObjectsThread listObjects = new S3ListObjectsThread(container, kodekey);
			listObjects.start();
			try
			{
				listObjects.join(10 * 1000); // 10 seconds
			}
			catch(InterruptedException e)
			{
				// Do nothing
			}
			if(listObjects.getResult() != Result.Completed)
			{
				return KKState.Invalid;
			}
			S3Object[] ob = listObjects.getS3Objects();
			if(ob == null || ob.length == 0)
			{
				return KKState.Invalid;
			}
			if(ob.length != 1)
			{
				for(S3Object o : ob)
				{
					String key=o.getKey();
					if(key.contains(strings[0]))
					{
						installDate = o.getLastModifiedDate();
						break;
					}
				}
			}
			else
			{
				// 2.1: If there is only the Kodekey itself, create the install marker and take the AWS timestamp
				if(!S3CreateKKThread.createKK(container, kodekey + strings[0] + Calendar.getInstance().getTimeInMillis()))
				{
					return KKState.Invalid;
				}
				installDate = Miscellaneous.getAWSTime();
			}
		}
		else
		{
			// 3: For all the other Kodekeys, do:
			S3ListObjectsThread listObjects = new S3ListObjectsThread(container, kodekey);
			listObjects.start();
			try
			{
				listObjects.join(10 * 1000); // 10 seconds
			}
			catch(InterruptedException e)
			{
				// Do nothing
			}
			if(listObjects.getResult() != Result.Completed)
			{
				return KKState.Invalid;
			}
			S3Object[] ob = listObjects.getS3Objects();
			if(ob == null || ob.length == 0)
			{
				return KKState.Invalid;
			}
			String redeemer="";
			if(ob.length >= 2)
			{
				String tmp = null;
				// 3.1: Check if the Kodekey is redeemed
				for(S3Object o : ob)
				{
					String key=o.getKey();
					if(key.contains(strings[1]))
					{
						// 3.2: If it's redeemed, get what FBID redeemed it
						tmp = key.substring(
								key.lastIndexOf('-') + 5);
						if(tmp != null && !tmp.isEmpty())
						{
							// 3.3: Get the Last Modified time
							installDate = o.getLastModifiedDate();
							break;
						}
					}
				}
				if(tmp != null && tmp.length() > 0)
					redeemer = tmp;
			}

			if(redeemer == null || redeemer.length() == 0)
			{
				// 3.4: Not redeemed:
				// redeem with own FBID
				if(!S3CreateKKThread.createKK(container, Container.getFBIDKodekey(kodekey, fbid)))
				{
					return KKState.RedeemFailed;
				}
				// get AWS timestamp for incrementing Installed time
				installDate = Miscellaneous.getAWSTime();
			}
			else
			{
				// 3.5: Redeemed:
				if(redeemer.compareTo(fbid) != 0)
				{
					return KKState.Redeemed;
				}
			}
		}
		
		// Checking "if the Kodekey has Expired?" is different than checking "if the
		// Kodekey is valid"
		if(kkType == Type.Rental || kkType == Type.RentalNoFB)
		{
			Date awsTime = Miscellaneous.getAWSTime();
			// 4: Check if the Kodekey is Expired.
			// 4.1: Get AWS timestamp
			// 4.2: Get Last Modified time of the Kodekey (calculated in step 2.1/3.3)
			// 4.3: Calculate 'Days' from Kodekey
			// 4.4: Compare (4.1 - 4.2) > 4.3
			// If Not expired
			// OK
			if(awsTime == null)
			{
				// This may be because the internet connection was interrupted in this split-second
				return KKState.Unknown;
			}
			long now = awsTime.getTime();
			long installed = installDate.getTime();
			long diff = now - installed;
			long hours = diff / MILLIS_PER_HOUR;
			
			long expiryHours = getKKExpireHours(kodekey);
			if(hours >= expiryHours)
			{
				return KKState.Expired;
			}
		}
		// 5: All checks passed, Valid Kodekey
		return KKState.Valid;
	}
	
	public static int getKKExpireHours(String kodekey)
	{
		int ret = 0;
		Type kkType = getKKType(kodekey);
		if(kkType == Type.Rental || kkType == Type.RentalNoFB)
		{
			try
			{
				if(kkType == Type.Rental)
				{
					ret = 24 * Integer.parseInt(kodekey.substring(
							1, 2));
				}
				if(kkType == Type.RentalNoFB)
				{
					ret = 24 * Integer.parseInt(kodekey.substring(
							2, 3));
				}
			}
			catch(NumberFormatException e)
			{
				// Keep the value computed so far
			}
		}
		return ret;
	}
}
