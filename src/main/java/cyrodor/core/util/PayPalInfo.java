/*
 * Holds one set of payment account settings (email, API username, password, signature, currency
 * code) as mutable fields with plain getters and setters; string literals are passed through
 * prepare and then decode before use.
 */
package cyrodor.core.util;

public class PayPalInfo 
{
	private String email = "";
	private String apiUsername = "";
	private String apiPassword = "";
	private String signature = "";	
	/**
	 * The default is decoded when each instance is created; the no-argument constructor keeps it,
	 * while the five-argument constructor replaces it.
	 */
	private String currencyCode = decode(prepare("|![Z^"));
	
	public PayPalInfo()
	{
		;
	}
	
	public PayPalInfo(String email,
					  String apiUsername,
					  String apiPassword,
					  String signature,
					  String currencyCode)
	{
		this.email = email;
		this.apiUsername = apiUsername;
		this.apiPassword = apiPassword;
		this.signature = signature;
		this.currencyCode = currencyCode;
	}
	
	public void setApiUserNameFromEmail(String email)
	{
		// An email without "@" yields one element, so s[1] throws ArrayIndexOutOfBoundsException;
		// text after a second "@" is dropped.
		String s[] = email.split("@");
		apiUsername = s[0] + decode(prepare("<H>I")) + s[1];
	}
	
	public String getEmail() 
	{
		return email;
	}
	public void setEmail(String email) 
	{
		this.email = email;
	}
	public String getApiUsername() 
	{
		return apiUsername;
	}
	public void setApiUsername(String apiUsername) 
	{
		this.apiUsername = apiUsername;
	}
	public String getApiPassword() 
	{
		return apiPassword;
	}
	public void setApiPassword(String apiPassword) 
	{
		this.apiPassword = apiPassword;
	}
	public String getSignature() 
	{
		return signature;
	}
	
	public void setSignature(String signature) 
	{
		this.signature = signature;
	}
	public String getCurrencyCode() 
	{
		return currencyCode;
	}
	
	public void setCurrencyCode(String currencyCode) 
	{
		this.currencyCode = currencyCode;
	}
	
	static private char[] prepare(String text)
	{
			// toCharArray gives a new array each call, so decode can overwrite it in place without
			// altering the literal.
			return text.toCharArray();
	}
		
	// XOR-decodes an obfuscated string literal
	private static String decode(char[] message)
	{
		int keyPos = 0;
		int len = message.length;
			
		boolean repeat = true;
		int index = 0;
		while (repeat)
		{
			for (int i = 0; i < len; i++)
			{
				char s = message[i];
				int c = 0;
				
				// The key cycles with period five, so characters 0 and 5 both use 2, characters 1
				// and 6 both use 75.
				switch (index % 5)
				{
				case 0: c = 2; break;
				case 1: c = 75; break;
				case 2: c = 73; break;
				case 3: c = 104; break;
				case 4: c = 21; break;
				}
				
				message[i] = ((char)(s ^ c));
				index++;
			}
				
			if (len > keyPos)
			{
				repeat = false;
			}
			else
			{
				repeat = true;
			}
		}

		return new String(message).intern();		
	}		
}
