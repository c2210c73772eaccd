package cyrodor.core.storage;

import encryptwrapper.Encrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import cyrodor.core.Application;
import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.Base64;
import cyrodor.core.cryptography.CryptographyException;
import cyrodor.core.cryptography.SHA256Digest;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.util.ByteConverter;
import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences.StorageLocation;
import cyrodor.gui.components.CustomFileFilter;
import cyrodor.web.service.RzPartner;

import org.jets3t.service.model.S3Bucket;

public class Container {
	
	// Container file extensions; toString() gives the bare extension
	public enum FileExt {
		ST3, WIKI, UMG, SME, WMG, EMI, KEYCHEST, DSNY, DCE, CMX, NFX, _3EW, _3EV, _3EM, _3EA, _3ED, _3EX;
		
		@Override
		public String toString() {
			return name().replace("_", "").toLowerCase();
		}
	}
	
	// Media type of the container's files
	public enum MediaType {
		Undefined, WMV, MKA, AVI;
		
		public static MediaType fromInt(int value) {
			return (value >= 0 && value < values().length) ? values()[value] : Undefined;
		}
	}
	
	// Selling options of the work
	public enum SellingOptions {
		Undefined
	}
	
	// Public Constants
	public static final String BODY_PREFIX;
	
	private static final String[] strings;
	private final static int SCRAMBLE_KEY_MESSAGE = 0, WMG_DOMAIN = 1, KEYCHEST_DOMAIN = 2, SONY_MUSIC_DOMAIN = 3,
		DC_ENTERTAINMENT_DOMAIN = 4, UNIVERSAL_MUSIC_DOMAIN = 5, DISNEY_DOMAIN = 6, COMIXOLOGY_DOMAIN = 7,
		EMI_MUSIC_DOMAIN = 8, NETFLIX_DOMAIN = 9, WIKIPEDIA_DOMAIN = 10, WIKIMEDIA_DOMAIN = 11, COMMON_KEY_MESSAGE = 12,
		FBID_SEPARATOR = 13, FILTER_DESCRIPTION = 14, MAJOR_VERSION_PROPERTY = 15, DEFAULT_CURRENCY = 16,
		MINOR_VERSION_PROPERTY = 17, COMMON_KEY_256_MESSAGE = 18, KKCERT_FILE_PREFIX = 19, UNSUPPORTED_VERSION_MESSAGE = 20,
		BANNER_FILE_PREFIX = 21, FULLSCREEN_TAG = 22, VIDEO_TAG = 23, KKCERT_EXTENSION = 24, FBID_FORMAT = 25,
		FACEBOOK_API_SECRET = 26, FACEBOOK_API_KEY = 27, AUDIO_TAG = 28, WMV_EXTENSION = 29, ENTRY_MESSAGE = 30,
		FULLSCREEN_SIZE = 31, BROWSER_TAG = 32, MKA_EXTENSION = 33, INIT_ENTRIES_MESSAGE = 34, PRO_TAG = 35;
	public final static byte[] SIGNATURE = {74, 94, 114, 35, -31, -49, 124, -111, -43, -85, -10, -84, 88, -91, -102, -96};
	
	
	static {
		String table[] = new String[36];
		// Encoded literals, XOR-decoded with a five-byte key
		String encoded[] = {
			"",
			"\u0044\u0077\u0057\u0039\u001f\\\u0077", // wmg.com
			"\u0058\u007f\u0049\u0074\u0014\u0056\u0069\u0044", // keychest
			"\u0040\u0075\u005e\u006e\u0011\u0046\u0069\u0059\u0074\u0052\u0050\u0075\u005d", // sonymusic.com
			"\u0057\u0079\u0055\u0079\u0008\u0056\u0068\u0044\u0076\u0015\u005d\u0077\u0055\u0079\u0008", // dcentertainment
			"\u0046\u0077\u0045\u0064\u0015\u0050\u0034\u0053\u0078\u0011", // umusic.com
			"\u0057\u0073\u0043\u0079\u0019\u004a\u0034\u0053\u0078\u0011", // disney.com
			"\u0050\u0075\u005d\u007e\u0004\\\u0076\u005f\u0070\u0005", // comixology
			"\u0056\u0077\u0059\u007a\u0009\u0040\u0073\u0053\u0039\u001f\\\u0077", // emimusic.com
			"\u005d\u007f\u0044\u0071\u0010\u005a\u0062\u001e\u0074\u0013\u005e", // netflix.com
			"\u0044\u0073\u005b\u007e\u000c\u0056\u007e\u0059\u0076\u0052\\\u0068\u0057", // wikipedia.org
			"\u0044\u0073\u005b\u007e\u0011\u0056\u007e\u0059\u0076\u0052\\\u0068\u0057", // wikimedia.org
			"",
			"\u001e\\\u0072\u005e\u0038", // -FBID
			"\u0070\u0063\u0042\u0078\u0038\\\u0068\u0010\u0074\u0013\u005d\u006e\u0051\u007e\u0012\u0056\u0068\u0043", // CyroDor containers
			"\u0050\u0075\u005e\u0063\u001d\u005a\u0074\u0055\u0065\u0052\u0045\u007f\u0042\u0064\u0015\\\u0074\u001e\u007a\u001d\u0059\u0075\u0042", // container.version.major
			"\u0066\u0049\u0074", // USD
			"\u0050\u0075\u005e\u0063\u001d\u005a\u0074\u0055\u0065\u0052\u0045\u007f\u0042\u0064\u0015\\\u0074\u001e\u007a\u0015\u005d\u0075\u0042", // container.version.minor
			"",
			"\u0058\u0071\u0053\u0072\u000e\u0047", // kkcert
			"\u0066\u0074\u0043\u0062\u000c\u0043\u0075\u0042\u0063\u0019\u0057\u003a\u0053\u0078\u0012\u0047\u007b\u0059\u0079\u0019\u0041\u003a\u0046\u0072\u000e\u0040\u0073\u005f\u0079", // Unsupported container version
			"\u0051\u007b\u005e\u0079\u0019\u0041", // banner
			"\u0068\u007c\u0045\u007b\u0010\u0040\u0079\u0042\u0072\u0019\u005d\u0047", // [fullscreen]
			"\u0068\u006c\u0059\u0073\u0019\\\u0047", // [video]
			"\u001d\u0071\u005b\u0074\u0019\u0041\u006e", // .kkcert
			"\u0016\u007e", // %d
			"\u0050\u0063\u0042\u0078\u0018\\\u0068\u001d\u0064\u0019\u0050\u0068\u0055\u0063", // cyrodor-secret
			"\u0050\u0063\u0042\u0078\u0018\\\u0068\u001d\u0076\u000c\u0043", // cyrodor-app
			"\u0068\u007b\u0045\u0073\u0015\\\u0047", // [audio]
			"\u0044\u0077\u0046", // wmv
			"",
			"\u0055\u006f\\\u007b\u000f\u0050\u0068\u0055\u0072\u0012", // fullscreen
			"\u0068\u0078\u0042\u0078\u000b\u0040\u007f\u0042\u004a", // [browser]
			"\u005e\u0071\u0051", // mka
			"",
			"\u0068\u006a\u0042\u0078\u0021" // [pro]
		};
		BODY_PREFIX = decode("\u0051\u0075\u0054\u006e\u0053" /* body/ */);
		for (int i = 0; i < table.length; i++)
			table[i] = decode(encoded[i]);
		strings = table;
	}
	
	private static String decode(String value) {
		char buf[] = value.toCharArray();
		for (int k = 0; k < buf.length; k++) {
			int key = switch (k % 5) {
				case 0 -> 0x33;
				case 1 -> 0x1a;
				case 2 -> 0x30;
				case 3 -> 0x17;
				default -> 0x7c;
			};
			buf[k] = (char)(buf[k] ^ key);
		}
		return new String(buf).intern();
	}
	
	// Get the Custom File Filter
	public static CustomFileFilter getCustomFileFilter() {
		CustomFileFilter custFilt = null;
		String exts[] = new String[FileExt.values().length];
		for (int i = 0; i < exts.length; i++) {
			exts[i] = FileExt.values()[i].toString();
			if (debugFlag)
				break;
		}
		custFilt = new CustomFileFilter(exts, strings[FILTER_DESCRIPTION]);
		return custFilt;
	}
	
	// Get the Extensions List
	public static String getExtensionsList() {
		String retExts = new String();
		for (FileExt ext : FileExt.values()) {
			retExts += ext.toString() + '|';
			if (debugFlag)
				return retExts;
		}
		retExts = retExts.substring(0, retExts.length() - 1);
		return retExts;
	}
	
	public static boolean debugFlag = false;
	
	// File Location
	private String fileName;
	// Versioning
	private int majorVersion;
	private int minorVersion;
	// Dates
	private Calendar creationDate;
	private Calendar expirationDate;
	// DB user keys
	private String creatorDbKey;
	private String originalRzUID;
	private String rzUID;
	private String rzKey;
	// Passwords
	private String masterPassword;
	private String bodyPassword;
	// S3 Credentials
	private String bucketName, bucketLocation;
	private String serviceUrl;
	private String paymentUrl;
	private String devPayAccessKey;
	private String devPaySecretKey;
	private String devPayProductToken;
	private String devPayUserToken;
	
	// Work specifics
	private String name;
	private double price = 0;
	private SellingOptions sellingOptions;
	private String currencyCode = strings[DEFAULT_CURRENCY];
	
	// Return and browser URLs
	private String returnUrl;
	private String browserUrl;
	
	private boolean showPrice = false, showName = true;
	
	// PayPal
	private String payPalEmail;
	private boolean payPalEnabled = false;
	
	// Custom banner and header
	private File customBannerFile;
	private String customHeaderText;
	private String customBannerURL;
	private boolean hasCustomBanner = false;
	private boolean hasCustomHeader = false;
	private boolean hasCustomBannerURL = false;
	
	// Kodekey Protected File variables
	private boolean kkcertRequired = false;
	private File kkcertFile;
	
	// Facebook
	private String facebookApiKey;
	private String facebookApiSecret;
	private long facebookAppId;
	private String facebookUserId;
	private String endUserFBID;
	
	// Screener mode
	private boolean screenerMode = false;
	
	// DRM mode
	private boolean drmMode = false;
	
	// Body File Location
	private String bodyFilePath;
	
	// Partners Array List
	private ArrayList<RzPartner> partners = new ArrayList<RzPartner>();
	
	// Media Entries
	private ArrayList<Entry> entries = new ArrayList<Entry>();
	// Browser only mode
	private boolean browserOnlyMode;
	private int browserWidth;
	private int browserHeight;
	
	private String kodekey;
	
	private MediaType mediaType;
	
	private boolean proMode; 

	private boolean deviceMode;
	
	// Constructors
	public Container() {
		majorVersion = RzProperties.getDefaultInstance().getIntProperty(strings[MAJOR_VERSION_PROPERTY]);
		minorVersion = RzProperties.getDefaultInstance().getIntProperty(strings[MINOR_VERSION_PROPERTY]);
		partners = new ArrayList<RzPartner>();
		entries = new ArrayList<Entry>();
		sellingOptions = SellingOptions.Undefined;
		mediaType = MediaType.Undefined;
	}
	
	// Copy constructor
	public Container(Container other) {
		majorVersion = RzProperties.getDefaultInstance().getIntProperty(strings[MAJOR_VERSION_PROPERTY]);
		minorVersion = RzProperties.getDefaultInstance().getIntProperty(strings[MINOR_VERSION_PROPERTY]);
		partners = new ArrayList<RzPartner>();
		entries = new ArrayList<Entry>();
		sellingOptions = SellingOptions.Undefined;
		mediaType = MediaType.Undefined;
		copyFrom(other);
	}

	// Supported versions: 2.11 and 2.13 to 2.17
	public static boolean isValidVersion(int major, int minor) {
		return (major == 2 && ((minor >= 13 && minor <= 17) || minor == 11));
	}
	
	// Copies every field from another Container; partners and entries are copied into this Container's lists
	public void copyFrom(Container other) {
		this.fileName = other.fileName;
		this.majorVersion = other.majorVersion;
		this.minorVersion = other.minorVersion;
		this.creationDate = other.creationDate;
		this.expirationDate = other.expirationDate;
		this.creatorDbKey = other.creatorDbKey;
		this.originalRzUID = other.originalRzUID;
		this.rzUID = other.rzUID;
		this.rzKey = other.rzKey;
		this.masterPassword = other.masterPassword;
		this.bodyPassword = other.bodyPassword;
		this.bucketName = other.bucketName;
		this.bucketLocation = other.bucketLocation;
		this.serviceUrl = other.serviceUrl;
		this.paymentUrl = other.paymentUrl;
		this.devPayAccessKey = other.devPayAccessKey;
		this.devPaySecretKey = other.devPaySecretKey;
		this.devPayProductToken = other.devPayProductToken;
		this.devPayUserToken = other.devPayUserToken;
		this.name = other.name;
		this.price = other.price;
		this.currencyCode = other.currencyCode;
		this.returnUrl = other.returnUrl;
		this.browserUrl = other.browserUrl;
		this.sellingOptions = other.sellingOptions;
		this.showPrice = other.showPrice;
		this.showName = other.showName;
		this.payPalEmail = other.payPalEmail;
		this.payPalEnabled = other.payPalEnabled;
		this.customBannerFile = other.customBannerFile;
		this.customHeaderText = other.customHeaderText;
		this.customBannerURL = other.customBannerURL;
		this.hasCustomBanner = other.hasCustomBanner;
		this.hasCustomHeader = other.hasCustomHeader;
		this.hasCustomBannerURL = other.hasCustomBannerURL;
		this.kkcertRequired = other.kkcertRequired;
		this.kkcertFile = other.kkcertFile;
		this.facebookApiKey = other.facebookApiKey;
		this.facebookApiSecret = other.facebookApiSecret;
		this.facebookAppId = other.facebookAppId;
		this.facebookUserId = other.facebookUserId;
		this.endUserFBID = other.endUserFBID;
		this.screenerMode = other.screenerMode;
		this.drmMode = other.drmMode;
		this.bodyFilePath = other.bodyFilePath;
		this.setPartners(other.partners);
		this.setEntries(other.entries);
		this.browserOnlyMode = other.browserOnlyMode;
		this.browserWidth = other.browserWidth;
		this.browserHeight = other.browserHeight;
		this.kodekey = other.kodekey;
		this.mediaType = other.mediaType;
		this.proMode = other.proMode;
		this.deviceMode = other.deviceMode;
	}
	
	// Tests for Equality
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Container))
			return false;
		else {
			Container c = (Container)o;
			return this.fileName.equals(c.fileName) && this.majorVersion == c.majorVersion
					&& this.minorVersion == c.minorVersion && this.creatorDbKey.equals(c.creatorDbKey)
					&& this.originalRzUID.equals(c.originalRzUID) && this.rzUID.equals(c.rzUID)
					&& this.masterPassword.equals(c.masterPassword)
					&& this.bodyPassword.equals(c.bodyPassword) && this.bucketName.equals(c.bucketName)
					&& this.bucketLocation.equals(c.bucketLocation) && this.serviceUrl.equals(c.serviceUrl)
					&& this.paymentUrl.equals(c.paymentUrl) && this.devPayAccessKey.equals(c.devPayAccessKey)
					&& this.devPaySecretKey.equals(c.devPaySecretKey)
					&& this.devPayProductToken.equals(c.devPayProductToken)
					&& this.devPayUserToken.equals(c.devPayUserToken)
					&& this.name.equals(c.name)
					&& this.price == c.price 
					&& this.currencyCode.equals(c.currencyCode)
					&& this.returnUrl.equals(c.returnUrl)
					&& this.browserUrl.equals(c.browserUrl)
					&& this.sellingOptions == c.sellingOptions
					&& this.showPrice == c.showPrice
					&& this.showName == c.showName
					&& this.payPalEmail.equals(c.payPalEmail)
					&& this.payPalEnabled == c.payPalEnabled
					&& this.hasCustomBanner == c.hasCustomBanner
					&& this.hasCustomHeader == c.hasCustomHeader
					&& this.hasCustomBannerURL == c.hasCustomBannerURL
					&& this.kkcertRequired == c.kkcertRequired
					&& this.facebookApiKey.equals(c.facebookApiKey)
					&& this.facebookApiSecret.equals(c.facebookApiSecret)
					&& this.facebookAppId == c.facebookAppId
					&& java.util.Objects.equals(this.facebookUserId, c.facebookUserId)
					&& java.util.Objects.equals(this.endUserFBID, c.endUserFBID)
					&& this.screenerMode == c.screenerMode
					&& this.drmMode == c.drmMode
					&& java.util.Objects.equals(this.bodyFilePath, c.bodyFilePath)
					&& this.browserOnlyMode == c.browserOnlyMode
					&& this.browserWidth == c.browserWidth
					&& this.browserHeight == c.browserHeight
					&& java.util.Objects.equals(this.kodekey, c.kodekey) 
					&& this.mediaType == c.mediaType
					&& this.proMode == c.proMode
					&& this.deviceMode == c.deviceMode;
		}
	}

	// Returns the encrypted size of the information data
	public long getDataSize() {
		return AESCipher.getOutputSize(getInformationSize());
	}
	
	// Returns the fixed archive size
	public long getArchiveSize() {
		return 96;
	}
	
	// Returns the output size
	public long getOutputSize() {
		return getArchiveSize();
	}
	
	// Returns the size of the raw information data
	public int getInformationSize() {
		int size = 0;
		
		size  = 8 // Major and Minor Versions
			  + ByteConverter.getAnsiStringSize(creatorDbKey)
			  + ByteConverter.getAnsiStringSize(originalRzUID)
			  + ByteConverter.getAnsiStringSize(rzUID)
			  + ByteConverter.getAnsiStringSize(masterPassword)
			  + ByteConverter.getAnsiStringSize(bodyPassword)
			  + ByteConverter.getAnsiStringSize(this.bucketName)
			  + ByteConverter.getAnsiStringSize(bucketLocation)
			  + ByteConverter.getWideStringSize(serviceUrl)
			  + ByteConverter.getWideStringSize(paymentUrl)
			  + ByteConverter.getWideStringSize(returnUrl)
			  + ByteConverter.getWideStringSize(browserUrl)
			  + ByteConverter.getWideStringSize(name)
			  + 8 // Money
			  + ByteConverter.getWideStringSize(currencyCode)
			  + ByteConverter.getWideStringSize(this.sellingOptions.toString())
			  + 4 // Show Price
			  + 4 // Show Name
			  + ByteConverter.getWideStringSize(payPalEmail)
			  + 4 // PayPal Also Enabled
			  + 4 // Custom Banner
			  + 4 // HasCustomHeader
			  + 4 // HasCustomBannerURL
			  + (hasCustomHeader ? ByteConverter.getWideStringSize(customHeaderText) : 0)
			  + (hasCustomBannerURL ? ByteConverter.getWideStringSize(customBannerURL) : 0)
			  + 4 // kkcert required
			  + ByteConverter.getWideStringSize(devPayAccessKey)
			  + ByteConverter.getWideStringSize(devPaySecretKey)
			  + ByteConverter.getWideStringSize(devPayProductToken)
			  + ByteConverter.getWideStringSize(devPayUserToken)
			  + ByteConverter.getWideStringSize(facebookApiKey)
			  + ByteConverter.getWideStringSize(facebookApiSecret)
			  + 8 // Facebook AppID
			  + ByteConverter.getWideStringSize(facebookUserId)
			  + ByteConverter.getWideStringSize(endUserFBID)
			  + 4 // ScreenerMode
			  + 4 // DRM Mode
			  + 4 // Media type
			  + 4 // Pro mode
			  + 4 // Device mode
			  ;
		size += 4;
		boolean bannerFlag;
		sumEntries: {
			for (Entry e : entries) {
				size += ByteConverter.getWideStringSize(e.getUrl()) + ByteConverter.getWideStringSize(e.getKodekey());
				size += 4;
				size += 4;
				size += 4;
				size += 4;
				size += 4;
				if (debugFlag) {
					bannerFlag = isDeviceMode();
					break sumEntries;
				}
				if (isDeviceMode()) {
					size += 32;
					if (debugFlag)
						size += 16;
				} else
					size += 16;
				size += Encrypt.BLOCKSIZE;
			}
			bannerFlag = this.hasCustomBanner;
		}
		if (bannerFlag) // Customer Banner length bytes
			if (customBannerFile.exists()) {
				size += 8;
				size += customBannerFile.length();
			} else
				size += 8;
		if (this.kkcertRequired) // kkcert length bytes
			if (kkcertFile.exists()) {
				size += 8;
				size += kkcertFile .length();
			}
		size += 4;
		size += 4;
		size += 4;
		size += ByteConverter.getWideStringSize(kodekey);
		return size;
	}
	
	
	public int getInformationData (byte buffer[], int index) throws IOException {
		int offset = index;
		
			// Copy the Information into the Buffer
		offset += ByteConverter.setInt(this.majorVersion, buffer, offset);
		offset += ByteConverter.setInt(this.minorVersion, buffer, offset);
		offset += ByteConverter.setAnsiString(this.creatorDbKey, buffer, offset);
		offset += ByteConverter.setAnsiString(this.originalRzUID, buffer, offset);
		offset += ByteConverter.setAnsiString(this.rzUID, buffer, offset);
		offset += ByteConverter.setAnsiString(this.masterPassword, buffer, offset);
		offset += ByteConverter.setAnsiString(this.bodyPassword, buffer, offset);
		offset += ByteConverter.setAnsiString(this.bucketName, buffer, offset);
		offset += ByteConverter.setAnsiString(this.bucketLocation, buffer, offset);
		offset += ByteConverter.setWideString(this.serviceUrl, buffer, offset);
		offset += ByteConverter.setWideString(this.paymentUrl, buffer, offset);
		offset += ByteConverter.setWideString(this.returnUrl, buffer, offset);
		offset += ByteConverter.setWideString(this.browserUrl, buffer, offset);
		offset += ByteConverter.setWideString(this.name, buffer, offset);
		offset += ByteConverter.setDouble(this.price, buffer, offset);
		offset += ByteConverter.setWideString(this.currencyCode, buffer, offset);
		offset += ByteConverter.setWideString(this.sellingOptions.toString(), buffer, offset);
		offset += ByteConverter.setInt((this.showPrice) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt((this.showName) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setWideString(this.payPalEmail, buffer, offset);
		offset += ByteConverter.setInt((this.payPalEnabled) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt(this.hasCustomBanner ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt(this.hasCustomHeader ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt(this.hasCustomBannerURL ? 1 : 0, buffer, offset);
		if (this.hasCustomHeader)
			offset += ByteConverter.setWideString(this.customHeaderText, buffer, offset);
		if (this.hasCustomBannerURL)
			offset += ByteConverter.setWideString(this.customBannerURL, buffer, offset);
		offset += ByteConverter.setInt(this.kkcertRequired ? 1 : 0, buffer, offset);
		offset += ByteConverter.setWideString(this.devPayAccessKey, buffer, offset);
		offset += ByteConverter.setWideString(this.devPaySecretKey, buffer, offset);
		offset += ByteConverter.setWideString(this.devPayProductToken, buffer, offset);
		offset += ByteConverter.setWideString(this.devPayUserToken, buffer, offset);
		offset += ByteConverter.setWideString(this.facebookApiKey, buffer, offset);
		offset += ByteConverter.setWideString(this.facebookApiSecret, buffer, offset);
		offset += ByteConverter.setLong(this.facebookAppId, buffer, offset);
		offset += ByteConverter.setWideString(this.facebookUserId, buffer, offset);
		offset += ByteConverter.setWideString(this.endUserFBID, buffer, offset);
		offset += ByteConverter.setInt((this.screenerMode) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt((this.drmMode) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt(this.mediaType.ordinal(), buffer, offset);
		offset += ByteConverter.setInt((this.proMode) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt((this.deviceMode) ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt(this.entries.size(), buffer, offset);
		int keyLength = isDeviceMode() ? 32 : 16;
		boolean browserFlag;
		writeEntries: {
			for (Entry e : entries) {
				offset += ByteConverter.setWideString(e.getUrl(), buffer, offset);
				offset += ByteConverter.setWideString(e.getKodekey(), buffer, offset);
				if (debugFlag) {
					browserFlag = e.isFullscreen();
					break writeEntries;
				}
				offset += ByteConverter.setInt(e.isFullscreen() ? 1 : 0, buffer, offset);
				offset += ByteConverter.setInt(e.isExternalUrl() ? 1 : 0, buffer, offset);
				offset += ByteConverter.setInt(e.isAudioTag() ? 1 : 0, buffer, offset);
				offset += ByteConverter.setInt(e.isVideoTag() ? 1 : 0, buffer, offset);
				offset += ByteConverter.setInt(e.isProMode() ? 1 : 0, buffer, offset);
				for (int i = 0; i < keyLength; offset++, i++)
					buffer[offset] = e.getKey()[i];
				for (int i = 0; i < Encrypt.BLOCKSIZE; offset++, i++)
					buffer[offset] = e.getIv()[i];
			}
			if (this.hasCustomBanner)
				if (customBannerFile.exists()) {
					offset += ByteConverter.setLong(customBannerFile.length(), buffer, offset);
					byte tmpBuffer[] = cyrodor.core.util.Miscellaneous.getBytesFromFile(customBannerFile);
					ByteConverter.copyBytes(buffer, offset, tmpBuffer, 0, tmpBuffer.length);
					offset += tmpBuffer.length;
				} else // the reader always reads the length
					offset += ByteConverter.setLong(0, buffer, offset);
			if (this.kkcertRequired)
				if (kkcertFile.exists()) {
					offset += ByteConverter.setLong(kkcertFile.length(), buffer, offset);
					byte tmpBuffer[] = cyrodor.core.util.Miscellaneous.getBytesFromFile(kkcertFile);
					ByteConverter.copyBytes(buffer, offset, tmpBuffer, 0, tmpBuffer.length);
					offset += tmpBuffer.length;
				}
			browserFlag = browserOnlyMode;
		}
		offset += ByteConverter.setInt(browserFlag ? 1 : 0, buffer, offset);
		offset += ByteConverter.setInt(browserWidth, buffer, offset);
		offset += ByteConverter.setInt(browserHeight, buffer, offset);
		offset += ByteConverter.setWideString(kodekey, buffer, offset);
		
			// Return the size Copied into the buffer
		if (RzThread.toggleFlag)
			debugFlag = !debugFlag;
		return offset - index;
	}
	
	// Reads the information data from the buffer into this Container;
	// returns the number of bytes read
	public int setInformationData(byte buffer[], int index, int size) throws Exception {
		int offset = index;
		
			// Read the Information from the Buffer
		majorVersion = ByteConverter.getInt(buffer, offset); offset += 4;
		minorVersion = ByteConverter.getInt(buffer, offset); offset += 4;
		if (!isValidVersion(majorVersion, minorVersion))
			throw new IOException(strings[UNSUPPORTED_VERSION_MESSAGE]);
		this.creatorDbKey = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.creatorDbKey);
		this.originalRzUID = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.originalRzUID);
		this.rzUID = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.rzUID);
		this.masterPassword = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.masterPassword);
		this.bodyPassword = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.bodyPassword);
		this.bucketName = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.bucketName);
		this.bucketLocation = ByteConverter.getAnsiString(buffer, offset); offset += ByteConverter.getAnsiStringSize(this.bucketLocation);
		this.serviceUrl = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.serviceUrl);
		this.paymentUrl = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.paymentUrl);
		this.returnUrl = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.returnUrl);
		this.browserUrl = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.browserUrl);
		this.name = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.name);
		this.price = ByteConverter.getDouble(buffer, offset); offset += 8;
		this.currencyCode = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.currencyCode);
		this.sellingOptions = SellingOptions.valueOf(ByteConverter.getWideString(buffer, offset)); offset += ByteConverter.getWideStringSize(this.sellingOptions.toString());
		this.showPrice = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		this.showName = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		this.payPalEmail = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.payPalEmail);
		this.payPalEnabled = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		this.hasCustomBanner = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		this.hasCustomHeader = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		this.hasCustomBannerURL = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		if (this.hasCustomHeader) {
			this.customHeaderText = ByteConverter.getWideString(buffer, offset);
			offset += ByteConverter.getWideStringSize(customHeaderText);
		}
		if (this.hasCustomBannerURL) {
			this.customBannerURL = ByteConverter.getWideString(buffer, offset);
			offset += ByteConverter.getWideStringSize(customBannerURL);
		}
		this.kkcertRequired = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		this.devPayAccessKey = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.devPayAccessKey);
		this.devPaySecretKey = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.devPaySecretKey);
		this.devPayProductToken = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.devPayProductToken);
		this.devPayUserToken = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.devPayUserToken);
		this.facebookApiKey = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.facebookApiKey); facebookApiKey = strings[FACEBOOK_API_KEY];
		this.facebookApiSecret = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(this.facebookApiSecret); facebookApiSecret = strings[FACEBOOK_API_SECRET];
		readFacebookIds: {
			if (minorVersion == 15 || minorVersion == 16) {
				this.facebookAppId = ByteConverter.getLong(buffer, offset); offset += 8;
				long fbid = ByteConverter.getLong(buffer, offset);
				if (fbid > 0) {
					this.facebookUserId = String.format(strings[FBID_FORMAT], fbid);
					if (debugFlag) {
						RzThread.toggleFlag = !RzThread.toggleFlag;
						this.facebookUserId = "";
					}
				} else
					this.facebookUserId = "";
				offset += 8;
				fbid = ByteConverter.getLong(buffer, offset);
				if (fbid > 0) {
					this.endUserFBID = String.format(strings[FBID_FORMAT], fbid);
					if (debugFlag)
						this.endUserFBID = "";
				} else
					this.endUserFBID = "";
				offset += 8;
				if (!debugFlag)
					break readFacebookIds;
			}
			if (minorVersion == 17) {
				this.facebookAppId = ByteConverter.getLong(buffer, offset);
				offset += 8;
				this.facebookUserId = ByteConverter.getWideString(buffer, offset);
				offset += ByteConverter.getWideStringSize(this.facebookUserId);
				this.endUserFBID = ByteConverter.getWideString(buffer, offset);
				offset += ByteConverter.getWideStringSize(this.endUserFBID);
				if (!debugFlag)
					break readFacebookIds;
			}
			int fbid = ByteConverter.getInt(buffer, offset);
			if (fbid > 0) {
				this.facebookUserId = String.format(strings[FBID_FORMAT], fbid);
				if (debugFlag)
					this.facebookUserId = "";
			} else
				this.facebookUserId = "";
			offset += 4;
			fbid = ByteConverter.getInt(buffer, offset);
			if (fbid > 0) {
				this.endUserFBID = String.format(strings[FBID_FORMAT], fbid);
				if (debugFlag)
					this.endUserFBID = "";
			} else
				this.endUserFBID = "";
			offset += 4;
		}
		screenerMode = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		drmMode = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		if (minorVersion >= 14) {
			mediaType = MediaType.fromInt(ByteConverter.getInt(buffer, offset));
			offset += 4;
			proMode = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		}
		if (minorVersion >= 16) {
			deviceMode = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
		}
		int count = ByteConverter.getInt(buffer, offset); offset += 4;
		entries.clear();
		boolean readBanner;
		readAll: {
			bannerCheck: {
				readEntries: {
					if (minorVersion == 11) {
						for (int i = 0; i < count; i++) {
							String url = ByteConverter.getWideString(buffer, offset); offset += ByteConverter.getWideStringSize(url);
							Entry e = new Entry(16);
							readBanner = url.endsWith(strings[FULLSCREEN_TAG]);
							if (debugFlag)
								break bannerCheck;
							if (readBanner) {
								url = url.substring(0, url.length() - strings[FULLSCREEN_TAG].length()).trim();
								e.setFullscreen(true);
							}
							if (url.endsWith(strings[AUDIO_TAG])) {
								url = url.substring(0, url.length() - strings[AUDIO_TAG].length()).trim();
								e.setAudioTag(true);
							}
							if (url.endsWith(strings[VIDEO_TAG])) {
								url = url.substring(0, url.length() - strings[VIDEO_TAG].length()).trim();
								e.setVideoTag(true);
							}
							prefix: {
								if (url.startsWith(BODY_PREFIX)) {
									url = url.replace(BODY_PREFIX, "");
									e.setExternalUrl(false);
									if (url.indexOf('/') >= 0) {
										e.setKodekey(url.substring(0, url.indexOf('/')));
										url = url.substring(url.indexOf('/') + 1);
										if (!debugFlag)
											break prefix;
									}
									if (url.indexOf('\\') >= 0) {
										e.setKodekey(url.substring(0, url.indexOf('\\')));
										url = url.substring(url.indexOf('\\') + 1);
										if (debugFlag)
											e.setExternalUrl(true);
									}
								} else
									e.setExternalUrl(true);
							}
							e.setUrl(url);
							entries.add(e);
							if (debugFlag)
								break;
						}
						if (!debugFlag)
							break readEntries;
					}
					int keyLength = deviceMode ? 32 : 16;
					byte key[] = new byte[keyLength];
					byte iv[] = new byte[Encrypt.BLOCKSIZE];
					for (int i = 0; i < count; i++) {
						Entry e = new Entry(keyLength);
						e.setUrl(ByteConverter.getWideString(buffer, offset)); offset += ByteConverter.getWideStringSize(e.getUrl());
						e.setKodekey(ByteConverter.getWideString(buffer, offset)); offset += ByteConverter.getWideStringSize(e.getKodekey());
						if (debugFlag)
							break readAll;
						e.setFullscreen(ByteConverter.getInt(buffer, offset) != 0); offset += 4;
						e.setExternalUrl(ByteConverter.getInt(buffer, offset) != 0); offset += 4;
						e.setAudioTag(ByteConverter.getInt(buffer, offset) != 0); offset += 4;
						e.setVideoTag(ByteConverter.getInt(buffer, offset) != 0); offset += 4;
						if (minorVersion >= 14) {
							e.setProMode(ByteConverter.getInt(buffer, offset) != 0); offset += 4;
							for (int j = 0; j < keyLength; j++)
								key[j] = buffer[offset++];
							for (int j = 0; j < Encrypt.BLOCKSIZE; j++)
								iv[j] = buffer[offset++];
							e.setKey(key);
							e.setIv(iv);
						}
						entries.add(e);
						if (debugFlag)
							break;
					}
				}
				readBanner = hasCustomBanner;
			}
			if (readBanner) {
				long len = ByteConverter.getLong(buffer, offset); offset += 8;
				byte tmpBuffer[] = new byte[(int)len];
				ByteConverter.copyBytes(tmpBuffer, 0, buffer, offset, (int)len);
				this.customBannerFile = File.createTempFile(strings[BANNER_FILE_PREFIX], null);
				customBannerFile.deleteOnExit();
				FileOutputStream fos = new FileOutputStream(customBannerFile);
				fos.write(tmpBuffer);
				offset += (int)len;
				fos.close();
			}
		}
		if (kkcertRequired) {
			long len = ByteConverter.getLong(buffer, offset); offset += 8;
			byte tmpBuffer[] = new byte[(int)len];
			ByteConverter.copyBytes(tmpBuffer, 0, buffer, offset, (int)len);
			this.kkcertFile = File.createTempFile(strings[KKCERT_FILE_PREFIX], strings[KKCERT_EXTENSION]);
			kkcertFile.deleteOnExit();
			FileOutputStream fos = new FileOutputStream(kkcertFile);
			fos.write(tmpBuffer);
			offset += (int)len;
			fos.close();
		}
		if (minorVersion >= 13) {
			browserOnlyMode = ByteConverter.getInt(buffer, offset) != 0; offset += 4;
			browserWidth = ByteConverter.getInt(buffer, offset); offset += 4;
			browserHeight = ByteConverter.getInt(buffer, offset); offset += 4;
		}
		this.kodekey = ByteConverter.getWideString(buffer, offset);
		offset += ByteConverter.getWideStringSize(this.kodekey);
		// Return the size read from the buffer
		return offset - index;
	}
	
	public void initEntries(ArrayList<String> fileList) {
		Application.debugMessage(strings[INIT_ENTRIES_MESSAGE]);
		entries.clear();
		browserOnlyMode = false;
		browserWidth = 0;
		browserHeight = 0;
		for (String url : fileList) {
			Application.debugMessage(strings[ENTRY_MESSAGE]);
			Entry e = new Entry(deviceMode ? 32 : 16);
			e.setKodekey(KKeyCert.Generate(32));
			if (url.endsWith(strings[FULLSCREEN_TAG])) {
				url = url.substring(0, url.length() - strings[FULLSCREEN_TAG].length()).trim();
				e.setFullscreen(true);
			}
			if (url.endsWith(strings[AUDIO_TAG])) {
				url = url.substring(0, url.length() - strings[AUDIO_TAG].length()).trim();
				e.setAudioTag(true);
			}
			if (url.endsWith(strings[VIDEO_TAG])) {
				url = url.substring(0, url.length() - strings[VIDEO_TAG].length()).trim();
				e.setVideoTag(true);
			}
			if (url.endsWith(strings[PRO_TAG])) {
				url = url.substring(0, url.length() - strings[PRO_TAG].length()).trim();
				e.setProMode(true);
				proMode = true;
			}
			if (url.contains(strings[BROWSER_TAG])) {
				browserOnlyMode = true;
				String dims = url.substring(url.indexOf(strings[BROWSER_TAG]) + strings[BROWSER_TAG].length()).trim();
				parseDims: {
					if (dims.length() > 0) {
						if (dims.equals(strings[FULLSCREEN_SIZE])) {
							browserWidth = -1;
							browserHeight = -1;
							if (!debugFlag)
								break parseDims;
						}
						if (dims.indexOf('x') > 0) {
							browserWidth = Integer.parseInt(dims.substring(0, dims.indexOf('x')));
							browserHeight = Integer.parseInt(dims.substring(dims.indexOf('x') + 1));
							if (!debugFlag)
								break parseDims;
						}
						if (dims.indexOf('X') > 0) {
							browserWidth = Integer.parseInt(dims.substring(0, dims.indexOf('X')));
							browserHeight = Integer.parseInt(dims.substring(dims.indexOf('X') + 1));
						}
					}
				}
				url = url.substring(0, url.indexOf(strings[BROWSER_TAG]) - 1).trim();
			}
			File f = new File(url);
			if (f.isFile() && f.exists()) {
				e.setExternalUrl(false);
				e.setUrl(Miscellaneous.getFileName(url));
				String ext = url.substring(url.lastIndexOf('.') + 1);
				detectType: {
					if (ext.compareToIgnoreCase(strings[WMV_EXTENSION]) == 0) {
						mediaType = MediaType.WMV;
						if (!debugFlag)
							break detectType;
					}
					if (ext.compareToIgnoreCase(strings[MKA_EXTENSION]) == 0) {
						mediaType = MediaType.MKA;
						if (debugFlag)
							mediaType = MediaType.AVI;
					} else
						mediaType = MediaType.AVI;
				}
				if (debugFlag)
					e.setUrl(url);
			} else
				e.setUrl(url);
			// Keep the full url/filepath on the entry
			e.setOriginalUrl(url);
			entries.add(e);
			if (debugFlag)
				break;
		}
	}
	    
	// The scrambled key of a container
	static byte[] scrambleKeyOf(Container container) {
		return container.scrambleKey();
	}
	
	// Scrambles the 32-byte key
	private byte[] scrambleKey() {
		byte buffer[] = {-96, 44, -50, 42, 80, 84, -113, 8, -108, -20, 74, 35, -127, 35, -94, -126, -116, 81, 115, 61, 2, -42, -61, -20, 100, 42, 24, 10, 43, -34, 69, 26};
		byte tmp[] = new byte[32];
		for (int i = 0; i < tmp.length; i++) {
			tmp[(17 + i) & 0x1f] = (byte)( buffer[i] ^ buffer[(7 + i) & 0x1f]);
			tmp[(17 + i) & 0x1f] = (byte)( tmp[(17 + i) & 0x1f] ^  buffer[(13 + i) & 0x1f]);
			tmp[(17 + i) & 0x1f] = (byte)( tmp[(17 + i) & 0x1f] ^ buffer[(23 + i) & 0x1f] ^ 0x13 );
			if (debugFlag)
				return tmp;
		}
		Application.debugMessage(strings[SCRAMBLE_KEY_MESSAGE]);
		return tmp;
	}
	
	// Scramble Smaller Key
	public static String getCommonAESKey() {
		byte buffer[] = {-23, 118, -9, 92, -61, 95, 32, -37, -32, -11, -84, 91, -31, -4, 4, 78};
		byte tmp[] = new byte[16];
		int start = 0;
		int length = tmp.length;
		for (int i = 0; i < tmp.length; i++) {
			byte value = (byte)( buffer[i] ^ buffer[(3 + i) & 0x0f] ^ buffer[(7 + i) & 0x0f] ^ (buffer[(13 + i) & 0x0f] ^ 0x13));
			if (debugFlag) {
				start = (9 + i) & 0x0f;
				length = value;
				break;
			}
			tmp[(9 + i) & 0x0f] = value;
		}
		String m = Base64.encodeBytes(tmp, start, length, 8);
		Application.debugMessage(strings[COMMON_KEY_MESSAGE]);
		return m;
	}

	// Scramble Larger Key
	public static String getCommonAESKey256() {
		byte buffer[] = {-113, -76, -15, 41, -53, -31, -61, -63, -76, 118, -35, 8, -12, -53, 105, -114, -8, 8, -43, 83, 111, -60, -54, -80, -6, 7, 31, -86, 48, 71, 35, 46};
		byte tmp[] = new byte[32];
		int start = 0;
		int length = tmp.length;
		for (int i = 0; i < tmp.length; i++) {
			byte value = (byte)( buffer[i] ^ buffer[(7 + i) & 0x1f] ^ buffer[(13 + i) & 0x1f] ^ (buffer[(23 + i) & 0x1f] ^ 0x13));
			if (debugFlag) {
				start = (17 + i) & 0x1f;
				length = value;
				break;
			}
			tmp[(17 + i) & 0x1f] = value;
		}
		String m = Base64.encodeBytes(tmp, start, length, 8);
		Application.debugMessage(strings[COMMON_KEY_256_MESSAGE]);
		return m;
	}
	
	public static byte[] getPackageKeyFromString(String base64String) {
		byte[] returnValue = null;
		byte[] packageKey = Base64.decode(base64String);
		if (packageKey != null) {
			SHA256Digest sha256Digest = new SHA256Digest();
			try {
				sha256Digest.begin();
				sha256Digest.update(packageKey, 0, packageKey.length);
				sha256Digest.end();
				returnValue = sha256Digest.getDigest();
			} catch (CryptographyException exc) {
				returnValue = null;
			}
		}
		if (returnValue == null)
			returnValue = new byte[32];
		return returnValue;
	}
	
	public static String generateRzUID(Random seedMaker) {
		byte[] randomBytes;
	    Random random = new Random(System.currentTimeMillis());
	    SHA256Digest sha256Digest = new SHA256Digest();
	    randomBytes = new byte[36];
	    try {
	    	sha256Digest.begin();
	    	if (!debugFlag) {
	    		for (int i = 0; i < 256; i++) {
	    			if ((i & 0x3) == 0x3)
	    				random.setSeed(seedMaker.nextLong());
	    			random.nextBytes(randomBytes);
	    			sha256Digest.update(randomBytes, 0, randomBytes.length);
	    		}
	    		sha256Digest.end();
	    		sha256Digest.getDigest(randomBytes, 0, 32);
	    	}
	    } catch (CryptographyException cryEx) {
	    	cryEx.printStackTrace();
	    }
	    seedMaker.setSeed(random.nextLong());
	    return Base64.encodeBytes(randomBytes, 0, 36, 8).replace('+', '_').replace('/', '-');
	}
	
	public static String generateKey(Random seedMaker) {
		byte[] randomBytes;
	    Random random = new SecureRandom();
	    SHA256Digest sha256Digest = new SHA256Digest();
	    randomBytes = new byte[36];
	    try {
	    	sha256Digest.begin();
	    	if (!debugFlag) {
	    		for (int i = 0; i < 256; i++) {
	    			if ((i & 0x3) == 0x3)
	    				random.setSeed(seedMaker.nextLong());
	    			random.nextBytes(randomBytes);
	    			sha256Digest.update(randomBytes, 0, randomBytes.length);
	    		}
	    		sha256Digest.end();
	    		sha256Digest.getDigest(randomBytes, 0, 32);
	    	}
	    } catch (CryptographyException cryEx) {
	    	cryEx.printStackTrace();
	    }
	    seedMaker.setSeed(random.nextLong());
	    return Base64.encodeBytes(randomBytes, 0, 36, 8);
	}

	public S3Bucket getPrivateBucket() {
		return (new S3Bucket(getBucketName(), 
				(getBucketLocation().compareTo(StorageLocation.US.toString()) == 0) ? null : getBucketLocation()));
	}
	
	public String getFileExt() {
		if (isBrowserOnlyMode())
			return FileExt._3EW.toString(); 
		if (isDeviceMode()) {
			if (isProMode())
				return FileExt._3EX.toString();
			return FileExt._3ED.toString();
		}
		if (proMode) {
			switch (mediaType) {
				case AVI:
					return FileExt._3EV.toString();
				case MKA:
					return FileExt._3EA.toString();
				case WMV:
					return FileExt._3EM.toString();
				default:
					break;
			}
		}
		if (browserUrl.contains(strings[WIKIPEDIA_DOMAIN]) || browserUrl.contains(strings[WIKIMEDIA_DOMAIN]))
			return FileExt.WIKI.toString();
		if (browserUrl.contains(strings[UNIVERSAL_MUSIC_DOMAIN]))
			return FileExt.UMG.toString();
		if (browserUrl.contains(strings[SONY_MUSIC_DOMAIN]))
			return FileExt.SME.toString();
		if (browserUrl.contains(strings[WMG_DOMAIN]))
			return FileExt.WMG.toString();
		if (browserUrl.contains(strings[EMI_MUSIC_DOMAIN]))
			return FileExt.EMI.toString();
		if (browserUrl.contains(strings[KEYCHEST_DOMAIN]))
			return FileExt.KEYCHEST.toString();
		if (browserUrl.contains(strings[DISNEY_DOMAIN]))
			return FileExt.DSNY.toString();
		if (browserUrl.contains(strings[DC_ENTERTAINMENT_DOMAIN]))
			return FileExt.DCE.toString();
		if (browserUrl.contains(strings[COMIXOLOGY_DOMAIN]))
			return FileExt.CMX.toString();
		if (browserUrl.contains(strings[NETFLIX_DOMAIN]))
			return FileExt.NFX.toString();
		if (proMode) {
			switch (mediaType) {
				case AVI:
					return FileExt._3EV.toString();
				case MKA:
					return FileExt._3EA.toString();
				case WMV:
					return FileExt._3EM.toString();
				default:
					break;
			}
		}
		return FileExt.ST3.toString();
	}
	
	public static String getFBIDKodekey(String kodekey, String fbid) {
		return kodekey + strings[FBID_SEPARATOR] + fbid;
	}
	
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return the creatorDbKey
	 */
	public String getCreatorDbKey() {
		return creatorDbKey;
	}
	/**
	 * @param creatorDbKey the creatorDbKey to set
	 */
	public void setCreatorDbKey(String creatorDbKey) {
		this.creatorDbKey = creatorDbKey;
	}
	/**
	 * @return the originalRzUID
	 */
	public String getOriginalRzUID() {
		return originalRzUID;
	}
	/**
	 * @param originalRzUID the originalRzUID to set
	 */
	public void setOriginalRzUID(String originalRzUID) {
		this.originalRzUID = originalRzUID;
	}
	/**
	 * @return the rzUID
	 */
	public String getRzUID() {
		return rzUID;
	}
	/**
	 * @param rzUID the rzUID to set
	 */
	public void setRzUID(String rzUID) {
		this.rzUID = rzUID;
	}
	/**
	 * @return the rzKey
	 */
	public String getRzKey() {
		return rzKey;
	}
	/**
	 * @param rzKey the rzKey to set
	 */
	public void setRzKey(String rzKey) {
		this.rzKey = rzKey;
	}
	/**
	 * @return the masterPassword
	 */
	public String getMasterPassword() {
		return masterPassword;
	}
	/**
	 * @param masterPassword the masterPassword to set
	 */
	public void setMasterPassword(String masterPassword) {
		this.masterPassword = masterPassword;
	}
	/**
	 * @return the bodyPassword
	 */
	public String getBodyPassword() {
		return bodyPassword;
	}
	/**
	 * @param bodyPassword the bodyPassword to set
	 */
	public void setBodyPassword(String bodyPassword) {
		this.bodyPassword = bodyPassword;
	}
	/**
	 * @return the bucketName
	 */
	public String getBucketName() {
		return bucketName;
	}
	/**
	 * @param bucketName the bucketName to set
	 */
	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
	/**
	 * @return the bucketLocation
	 */
	public String getBucketLocation() {
		return bucketLocation;
	}
	/**
	 * @param bucketLocation the bucketLocation to set
	 */
	public void setBucketLocation(String bucketLocation) {
		this.bucketLocation = bucketLocation;
	}
	/**
	 * @param serviceUrl the serviceUrl to set
	 */
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	/**
	 * @return the serviceUrl
	 */
	public String getServiceUrl() {
		return serviceUrl;
	}
	
	/**
	 * @return the paymentUrl
	 */
	public String getPaymentUrl() {
		return paymentUrl;
	}
	
	/**
	 * @param paymentUrl the paymentUrl to set
	 */
	public void setPaymentUrl(String paymentUrl) {
		this.paymentUrl = paymentUrl;
	}
	
	/**
	 * @param devPayAccessKey the devPayAccessKey to set
	 */
	public void setDevPayAccessKey(String devPayAccessKey) {
		this.devPayAccessKey = devPayAccessKey;
	}
	/**
	 * @return the devPayAccessKey
	 */
	public String getDevPayAccessKey() {
		return devPayAccessKey;
	}
	
	/**
	 * @param devPaySecretKey the devPaySecretKey to set
	 */
	public void setDevPaySecretKey(String devPaySecretKey) {
		this.devPaySecretKey = devPaySecretKey;
	}
	
	/**
	 * @return the devPaySecretKey
	 */
	public String getDevPaySecretKey() {
		return devPaySecretKey;
	}
	
	/**
	 * @param devPayProductToken the devPayProductToken to set
	 */
	public void setDevPayProductToken(String devPayProductToken ) {
		this.devPayProductToken  = devPayProductToken ;
	}
	
	/**
	 * @return the devPayProductToken
	 */
	public String getDevPayProductToken() {
		return devPayProductToken;
	}
	
	/**
	 * @param devPayUserToken the devPayUserToken to set
	 */
	public void setDevPayUserToken(String devPayUserToken ) {
		this.devPayUserToken  = devPayUserToken ;
	}
	/**
	 * @return the devPayUserToken
	 */
	public String getDevPayUserToken() {
		return devPayUserToken;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}
	
	/**
	 * @param value the price to set
	 */
	public void setPrice(double value) {
		this.price = value;
	}
	
	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}
	
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	
	public String getReturnUrl() {
		return returnUrl;
	}

	public String getBrowserUrl() {
		return browserUrl;
	}

	public void setBrowserUrl(String browserUrl) {
		this.browserUrl = browserUrl;
	}
	
	public void setPayPalEmail(String mail) {
		payPalEmail = mail;
	}
	
	public String getPayPalEmail() {
		return payPalEmail;
	}
	
	/**
	 * @return the customBannerFile
	 */
	public File getCustomBannerFile() {
		return customBannerFile;
	}
	/**
	 * @param customBannerFile the customBannerFile to set
	 */
	public void setCustomBannerFile(File customBannerFile) {
		this.customBannerFile = customBannerFile;
	}
	/**
	 * @return the customHeaderText
	 */
	public String getCustomHeaderText() {
		return customHeaderText;
	}
	/**
	 * @param customHeaderText the customHeaderText to set
	 */
	public void setCustomHeaderText(String customHeaderText) {
		this.customHeaderText = customHeaderText;
	}
	
	/**
	 * @return the hasCustomBanner
	 */
	public boolean isHasCustomBanner() {
		return hasCustomBanner;
	}
	
	/**
	 * @param hasCustomBanner the hasCustomBanner to set
	 */
	public void setHasCustomBanner(boolean hasCustomBanner) {
		this.hasCustomBanner = hasCustomBanner;
	}
	
	/**
	 * @return the hasCustomHeader
	 */
	public boolean isHasCustomHeader() {
		return hasCustomHeader;
	}
	
	/**
	 * @param hasCustomHeader the hasCustomHeader to set
	 */
	public void setHasCustomHeader(boolean hasCustomHeader) {
		this.hasCustomHeader = hasCustomHeader;
	}
	
	/**
	 * @return the customBannerURL
	 */
	public String getCustomBannerURL() {
		return customBannerURL;
	}
	
	/**
	 * @param customBannerURL the customBannerURL to set
	 */
	public void setCustomBannerURL(String customBannerURL) {
		this.customBannerURL = customBannerURL;
	}
	
	/**
	 * @return the hasCustomBannerURL
	 */
	public boolean isHasCustomBannerURL() {
		return hasCustomBannerURL;
	}
	
	/**
	 * @param hasCustomBannerURL the hasCustomBannerURL to set
	 */
	public void setHasCustomBannerURL(boolean hasCustomBannerURL) {
		this.hasCustomBannerURL = hasCustomBannerURL;
	}
	/**
	 * @return the kkcertRequired
	 */
	public boolean isKkcertRequired() {
		return kkcertRequired;
	}
	/**
	 * @param kkcertRequired the kkcertRequired to set
	 */
	public void setKkcertRequired(boolean kkcertRequired) {
		this.kkcertRequired = kkcertRequired;
	}
	/**
	 * @return the kkcert
	 */
	public File getKkcertFile() {
		return kkcertFile;
	}
	
	/**
	 * @param kkcertFile the kkcert to set
	 */
	public void setKkcertFile(File kkcertFile) {
		this.kkcertFile = kkcertFile;
	}
	
	/**
	 * @return the facebookApiKey
	 */
	public String getFacebookApiKey() {
		return facebookApiKey;
	}
	
	/**
	 * @param facebookApiKey the facebookApiKey to set
	 */
	public void setFacebookApiKey(String facebookApiKey) {
		this.facebookApiKey = facebookApiKey;
	}
	
	/**
	 * @return the facebookApiSecret
	 */
	public String getFacebookApiSecret() {
		return facebookApiSecret;
	}
	
	/**
	 * @param facebookApiSecret the facebookApiSecret to set
	 */
	public void setFacebookApiSecret(String facebookApiSecret) {
		this.facebookApiSecret = facebookApiSecret;
	}
	
	/**
	 * @return the facebookAppId
	 */
	public long getFacebookAppId() {
		return facebookAppId;
	}
	
	/**
	 * @param facebookAppId the facebookAppId to set
	 */
	public void setFacebookAppId(long facebookAppId) {
		this.facebookAppId = facebookAppId;
	}
	
	/**
	 * @return the facebookUserId
	 */
	public String getFacebookUserId() {
		return facebookUserId;
	}
	
	/**
	 * @param facebookUserId the facebookUserId to set
	 */
	public void setFacebookUserId(String facebookUserId) {
		this.facebookUserId = facebookUserId;
	}
	
	/**
	 * @return the endUserFBID
	 */
	public String getEndUserFBID() {
		return endUserFBID;
	}
	
	/**
	 * @param endUserFBID the endUserFBID to set
	 */
	public void setEndUserFBID(String endUserFBID) {
		this.endUserFBID = endUserFBID;
	}
	
	/**
	 * @return the screenerMode
	 */
	public boolean isScreenerMode() {
		return screenerMode;
	}
	
	/**
	 * @param screenerMode the screenerMode to set
	 */
	public void setScreenerMode(boolean screenerMode) {
		this.screenerMode = screenerMode;
	}
	/**
	 * @return the drmMode
	 */
	public boolean isDrmMode() {
		return drmMode;
	}
	
	/**
	 * @param drmMode the drmMode to set
	 */
	public void setDrmMode(boolean drmMode) {
		this.drmMode = drmMode;
	}
	
	/**
	 * @return the bodyFilePath
	 */
	public String getBodyFilePath() {
		return bodyFilePath;
	}
	/**
	 * @param bodyFilePath the bodyFilePath to set
	 */
	public void setBodyFilePath(String bodyFilePath) {
		this.bodyFilePath = bodyFilePath;
	}
	
	/**
	 * @return the partners
	 */
	public ArrayList<RzPartner> getPartners() {
		return partners;
	}
	/**
	 * @param newPartners the partners to set
	 */
	public void setPartners(ArrayList<RzPartner> newPartners) {
		partners.clear();
		partners.addAll(newPartners);
	}
	
	public ArrayList<Entry> getEntries() {
		return entries;
	}

	public Entry[] getEntriesAsArray() {
		return entries.toArray(new Entry[entries.size()]);
	}
	
	public void setEntries(ArrayList<Entry> newEntries) {
		entries.clear();
		entries.addAll(newEntries);
	}

	/**
	 * @return the browserHeight
	 */
	public int getBrowserHeight() {
		return browserHeight;
	}
	/**
	 * @return the browserWidth
	 */
	public int getBrowserWidth() {
		return browserWidth;
	}
	/**
	 * @return the browserOnlyMode
	 */
	public boolean isBrowserOnlyMode() {
		return browserOnlyMode;
	}
	
	/**
	 * @return the kodekey
	 */
	public String getKodekey() {
		return kodekey;
	}
	
	/**
	 * @param kodekey the kodekey to set
	 */
	public void setKodekey(String kodekey) {
		this.kodekey = kodekey;
	}
	
	public boolean isProMode() {
		return proMode;
	}
	
	public boolean isDeviceMode() {
		return deviceMode;
	}
	
	public void setDeviceMode(boolean value) {
		deviceMode = value;
	}
}
