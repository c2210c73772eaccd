package cyrodor.core.storage;

import encryptwrapper.Encrypt;

/**
 * beinhaltet alle Informationen, um ein Video im Player abspielen zu koennen
 */
public class Entry { 
	private String url;
	private String originalUrl;
	
	private String kodekey;
	
	private boolean fullscreen = false;
	
	private boolean externalUrl = true;
	private boolean audioTag = false;
	private boolean videoTag = false;

	private byte[] key;
	private byte[] iv;
	
	private boolean proMode;
	private int keyLength;
	
	/**
	 * 
	 * @param keyLength length of actual key
	 */
	public Entry(int keyLength) {
		this.keyLength = keyLength;
		key = new byte[this.keyLength];
		iv = new byte[Encrypt.BLOCKSIZE];
	}
	
	/**
	 * gibt den Link zu einer Video-Ressource fuer den Player zurueck
	 * @return
	 */
	public String getUrlForPlayer() {
		boolean debugFlag = Container.debugFlag;
		String playurl = url;
		if (!isExternalUrl() && !proMode) {
			if (kodekey != null && kodekey.length()>0) {
				prefix: {
					if (playurl.startsWith("\\")) {
						playurl = playurl.replace('\\','/');
						if (!debugFlag) break prefix;
					}
					if (!playurl.startsWith("/")) playurl = "/"+playurl;
				}
				playurl = textTable[1]+kodekey+playurl;
				if (!debugFlag) return playurl;
			}
			playurl = textTable[1] + playurl;
		}
		return playurl;
	}

	/** string table, decoded on class initialisation */
	private static final String[] textTable;
	static {
		String[] encoded = { "\u0062\u002c\u0014\u006f" /* %02x */, "\u002f\u0068\u0052\u0067\u0002\u0068\u0033\u004a\u0078\u005b\u0026\u0070\u004e\u0078\u004b\u0033\u0026\u001f\u002e\u0001\u007e\u0033" /* http://localhost:9999/ */ };
		String[] strtab = new String[encoded.length];
		for (int strnb = 0; strnb < encoded.length; strnb++) {
			char[] charbuf = encoded[strnb].toCharArray();
			for (int strpos = 0; strpos < charbuf.length; strpos++) {
				charbuf[strpos] ^= (strpos%5) == 0 ? 71 : (strpos%5) == 1 ? 28 : (strpos%5) == 2 ? 38 : (strpos%5) == 3 ? 23 : 56;
			}
			strtab[strnb] = new String(charbuf).intern();
		}
		textTable = strtab;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getOriginalUrl() {
		return originalUrl;
	}
	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}
	
	public String getKodekey() {
		return kodekey;
	}
	public void setKodekey(String kodekey) {
		this.kodekey = kodekey;
	}
	
	
	public boolean isFullscreen() {
		return fullscreen;
	}
	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}
	
	
	/**
	 * 
	 * @return whether getUrl() is a direct url to the media file
	 */
	public boolean isExternalUrl() {
		return externalUrl;
	}
	public void setExternalUrl(boolean externalUrl) {
		this.externalUrl = externalUrl;
	}
	
	
	public boolean isAudioTag() {
		return audioTag;
	}
	public void setAudioTag(boolean audioTag) {
		this.audioTag = audioTag;
	}
	public boolean isVideoTag() {
		return videoTag;
	}
	public void setVideoTag(boolean videoTag) {
		this.videoTag = videoTag;
	}
	
	public byte[] getKey() {
		return key;
	}
	/**
	 * Key as String
	 * @return
	 */
	public String getKeyAsString() {
		boolean debugFlag = Container.debugFlag;
		String getString = new String();
		for (int i=0; i<keyLength; i++) {
			getString += String.format(textTable[0],(key[i]&0xFF));
			if (debugFlag) break;
		}
		return getString;
	}
	public void setKey(byte[] key) {
		System.arraycopy(key,0, this.key,0, keyLength);
	}
	
	
	public byte[] getIv() {
		return iv;
	}
	/**
	 * Iv as String
	 * @return
	 */
	public String getIvAsString() {
		boolean debugFlag = Container.debugFlag;
		String getString = new String();
		for (int i=0; i<Encrypt.BLOCKSIZE; i++) {
			getString += String.format(textTable[0],(iv[i]&0xFF));
			if (debugFlag) break;
		}
		return getString;
	}
	public void setIv(byte[] iv) {
		System.arraycopy(iv,0, this.iv,0, Encrypt.BLOCKSIZE);
	}
	
	
	public boolean isProMode() {
		return proMode;
	}
	public void setProMode(boolean proMode) {
		this.proMode = proMode;
	}
	
	
}
