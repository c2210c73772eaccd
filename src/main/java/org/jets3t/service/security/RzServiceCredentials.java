package org.jets3t.service.security;

/**
 * The credentials of the CyroDor service's own S3 account, given as one setting of the form
 * accessKey:secretKey.
 */
public class RzServiceCredentials extends AWSCredentials
{
	public RzServiceCredentials(String key)
	{
		super(key.substring(0, Math.max(key.indexOf(':'), 0)), key.substring(key.indexOf(':') + 1));
	}
}
