package cyrodor.core.util;

import cyrodor.core.multithread.RzThread;

/**
 * Class to hold information about a particular profile
 */
public class Profile
{
    public static final String FREE_PROFILE_DBKEY = decode("\u0016\u0048\u0051\u002d" /* free */);
    
    //counts profiles built with the full constructor while RzThread.trackInstances is set
    public static int instanceCount;
    
    //database key for this profile
    private String dbKey = "";
    
    private String mainEmail = "";
    
    //DevPay activation key
    private String devPayActivationKey = "";
    
    //DevPay product code
    private String devPayProductCode = "";
    
    //DevPay product token
    private String devPayProductToken = "";
    
    //DevPay user token
    private String devPayUserToken = "";
    
    //DevPay user access key
    private String devPayUserAccessKey = "";
    
    //DevPay user secret key
    private String devPayUserSecretKey = "";
    
    //name of the DevPay bucket
    private String devPayBucketName = "";
    
    //Defines where media will be stored
    private String storageLocation = decode("\u0025\u0069" /* US */);
    
    //Email address of paypal account
    private String paypalEmail = "";
    
    //Paypal API username
    private String paypalApiUsername = "";
    
    //Paypal API password
    private String paypalApiPassword = "";
    
    //Paypal API signature
    private String paypalApiSignature = "";
    
    //Paypal API currency code
    private String currencyCode = decode("\u0025\u0069\u0070" /* USD */);
    
    //Facebook api key
    private String facebookApiKey = "";
    
    //Facebook api secret
    private String facebookApiSecret = "";
    
    //Facebook app id
    private long facebookAppId = 0L;
    
    //Facebook user id linked to this profile
    private String facebookUserId = "";
    
    //master password of this profile
    private String masterPassword = "";
    
    
    /**
     * Constructor specifying all values
     * @param dbKey
     * @param mainEmail 
     * @param devPayActivationKey
     * @param devPayProductCode
     * @param devPayProductToken
     * @param devPayUserToken
     * @param devPayUserAccessKey
     * @param devPayUserSecretKey
     * @param devPayBucketName
     * @param storageLocation
     * @param paypalEmail
     * @param paypalApiUsername
     * @param paypalApiPassword
     * @param paypalApiSignature
     * @param currencyCode
     * @param facebookApiKey
     * @param facebookApiSecret
     * @param facebookAppId
     * @param facebookUserId
     * @param masterPassword
     */
    public Profile(
        String dbKey,
        String mainEmail,
        String devPayActivationKey,
        String devPayProductCode,
        String devPayProductToken,
        String devPayUserToken,
        String devPayUserAccessKey,
        String devPayUserSecretKey,
        String devPayBucketName,
        String storageLocation,
        String paypalEmail,
        String paypalApiUsername,
        String paypalApiPassword,
        String paypalApiSignature,
        String currencyCode,
        String facebookApiKey,
        String facebookApiSecret,
        long facebookAppId,
        String facebookUserId,
        String masterPassword
    )
    {
        this.dbKey = dbKey;
        this.mainEmail = mainEmail;
        this.devPayActivationKey = devPayActivationKey;
        this.devPayProductCode = devPayProductCode;
        this.devPayProductToken = devPayProductToken;
        this.devPayUserToken = devPayUserToken;
        this.devPayUserAccessKey = devPayUserAccessKey;
        this.devPayUserSecretKey = devPayUserSecretKey;
        this.devPayBucketName = devPayBucketName;
        this.storageLocation = storageLocation;
        this.paypalEmail = paypalEmail;
        this.paypalApiUsername = paypalApiUsername;
        this.paypalApiPassword = paypalApiPassword;
        this.paypalApiSignature = paypalApiSignature;
        this.currencyCode = currencyCode;
        this.facebookApiKey = facebookApiKey;
        this.facebookApiSecret = facebookApiSecret;
        this.facebookAppId = facebookAppId;
        this.facebookUserId = facebookUserId;
        this.masterPassword = masterPassword;
        if (RzThread.trackInstances)
        {
            ++instanceCount;
        }
    }
    
    /**
     * Empty constructor
     */
    public Profile()
    {
        //The empty constructor provides default settings
    }

    /**
     * XOR-decodes a string with a repeating five-char key
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * @return the dbKey
     */
    public String getDbKey()
    {
        return this.dbKey;
    }

    /**
     * @param dbKey the dbKey to set
     */
    public void setDbKey(String dbKey)
    {
        this.dbKey = dbKey;
    }

    /**
     * @return the mainEmail
     */
    public String getMainEmail()
    {
        return this.mainEmail;
    }

    /**
     * @param mainEmail the mainEmail to set
     */
    public void setMainEmail(String mainEmail)
    {
        this.mainEmail = mainEmail;
    }
    /**
     * @return the devPayActivationKey
     */
    public String getDevPayActivationKey()
    {
        return this.devPayActivationKey;
    }

    /**
     * @param devPayActivationKey the devPayActivationKey to set
     */
    public void setDevPayActivationKey(String devPayActivationKey)
    {
        this.devPayActivationKey = devPayActivationKey;
    }

    /**
     * @return the devPayProductCode
     */
    public String getDevPayProductCode()
    {
        return this.devPayProductCode;
    }

    /**
     * @param devPayProductCode the devPayProductCode to set
     */
    public void setDevPayProductCode(String devPayProductCode)
    {
        this.devPayProductCode = devPayProductCode;
    }

    /**
     * @return the devPayProductToken
     */
    public String getDevPayProductToken()
    {
        return this.devPayProductToken;
    }

    /**
     * @param devPayProductToken the devPayProductToken to set
     */
    public void setDevPayProductToken(String devPayProductToken)
    {
        this.devPayProductToken = devPayProductToken;
    }

    /**
     * @return the devPayUserToken
     */
    public String getDevPayUserToken()
    {
        return this.devPayUserToken;
    }

    /**
     * @param devPayUserToken the devPayUserToken to set
     */
    public void setDevPayUserToken(String devPayUserToken)
    {
        this.devPayUserToken = devPayUserToken;
    }

    /**
     * @return the devPayUserAccessKey
     */
    public String getDevPayUserAccessKey()
    {
        return this.devPayUserAccessKey;
    }

    /**
     * @param devPayUserAccessKey the devPayUserAccessKey to set
     */
    public void setDevPayUserAccessKey(String devPayUserAccessKey)
    {
        this.devPayUserAccessKey = devPayUserAccessKey;
    }

    /**
     * @return the devPayUserSecretKey
     */
    public String getDevPayUserSecretKey()
    {
        return this.devPayUserSecretKey;
    }

    /**
     * @param devPayUserSecretKey the devPayUserSecretKey to set
     */
    public void setDevPayUserSecretKey(String devPayUserSecretKey)
    {
        this.devPayUserSecretKey = devPayUserSecretKey;
    }

    /**
     * @return the devPayBucketName
     */
    public String getDevPayBucketName()
    {
        return this.devPayBucketName;
    }

    /**
     * @param devPayBucketName the devPayBucketName to set
     */
    public void setDevPayBucketName(String devPayBucketName)
    {
        this.devPayBucketName = devPayBucketName;
    }

    /**
     * @return the storageLocation
     */
    public String getStorageLocation()
    {
        return this.storageLocation;
    }

    /**
     * @param storageLocation the storageLocation to set
     */
    public void setStorageLocation(String storageLocation)
    {
        this.storageLocation = storageLocation;
    }

    /**
     * @return the paypalEmail
     */
    public String getPaypalEmail()
    {
        return this.paypalEmail;
    }

    /**
     * @param paypalEmail the paypalEmail to set
     */
    public void setPaypalEmail(String paypalEmail)
    {
        this.paypalEmail = paypalEmail;
    }

    /**
     * @return the paypalApiUsername
     */
    public String getPaypalApiUsername()
    {
        return this.paypalApiUsername;
    }

    /**
     * @param paypalApiUsername the paypalApiUsername to set
     */
    public void setPaypalApiUsername(String paypalApiUsername)
    {
        this.paypalApiUsername = paypalApiUsername;
    }

    /**
     * @return the paypalApiPassword
     */
    public String getPaypalApiPassword()
    {
        return this.paypalApiPassword;
    }

    /**
     * @param paypalApiPassword the paypalApiPassword to set
     */
    public void setPaypalApiPassword(String paypalApiPassword)
    {
        this.paypalApiPassword = paypalApiPassword;
    }

    /**
     * @return the paypalApiSignature
     */
    public String getPaypalApiSignature()
    {
        return this.paypalApiSignature;
    }

    /**
     * @param paypalApiSignature the paypalApiSignature to set
     */
    public void setPaypalApiSignature(String paypalApiSignature)
    {
        this.paypalApiSignature = paypalApiSignature;
    }

    /**
     * @return the currencyCode
     */
    public String getCurrencyCode()
    {
        return this.currencyCode;
    }

    /**
     * @param currencyCode the currencyCode to set
     */
    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    /**
     * @return the facebookApiKey
     */
    public String getFacebookApiKey()
    {
        return this.facebookApiKey;
    }

    /**
     * @param facebookApiKey the facebookApiKey to set
     */
    public void setFacebookApiKey(String facebookApiKey)
    {
        this.facebookApiKey = facebookApiKey;
    }

    /**
     * @return the facebookApiSecret
     */
    public String getFacebookApiSecret()
    {
        return this.facebookApiSecret;
    }

    /**
     * @param facebookApiSecret the facebookApiSecret to set
     */
    public void setFacebookApiSecret(String facebookApiSecret)
    {
        this.facebookApiSecret = facebookApiSecret;
    }

    /**
     * @return the facebookAppId
     */
    public long getFacebookAppId()
    {
        return this.facebookAppId;
    }

    /**
     * @param facebookAppId the facebookAppId to set
     */
    public void setFacebookAppId(long facebookAppId)
    {
        this.facebookAppId = facebookAppId;
    }

    /**
     * @return the facebookUserId
     */
    public String getFacebookUserId()
    {
        return this.facebookUserId;
    }

    /**
     * @param facebookUserId the facebookUserId to set
     */
    public void setFacebookUserId(String facebookUserId)
    {
        this.facebookUserId = facebookUserId;
    }

    /**
     * @return the masterPassword
     */
    public String getMasterPassword()
    {
        return this.masterPassword;
    }

    /**
     * @param masterPassword the masterPassword to set
     */
    public void setMasterPassword(String masterPassword)
    {
        this.masterPassword = masterPassword;
    }
}
