package cyrodor.core.util;

public class ByteConverter {
	
	/**
	 * Gets 4-byte integer from byte array.
	 * @param source is byte array to get the integer.
	 * @param index is the source offset.
	 * @return integer.
	 */
	public static int getInt(byte[] source, int index) {
		return source[index++] & 0xff |
			   (source[index++] & 0xff) << 8 |
			   (source[index++] & 0xff) << 16 |
			   (source[index++] & 0xff) << 24;
		}
	
	/**
	 * Gets 8-byte integer from byte array.
	 * @param source is byte array to get the integer.
	 * @param index is the source offset.
	 * @return long.
	 */
	public static long getLong(byte[] source, int index) {
		return source[index++] & 0xff |
			   (long)(source[index++] & 0xff) << 8 |
			   (long)(source[index++] & 0xff) << 16 |
			   (long)(source[index++] & 0xff) << 24 |
			   (long)(source[index++] & 0xff) << 32 |
			   (long)(source[index++] & 0xff) << 40 |
			   (long)(source[index++] & 0xff) << 48 |
			   (long)(source[index++] & 0xff) << 56;
		}
	
	/**
	 * Gets short, 2-byte signed integer value from byte array.
	 * @param source is byte array to get the integer.
	 * @param index is the source offset.
	 * @return short.
	 */
	public static short getShort(byte[] source, int index) {
		return (short)((short)source[index++] & 0xff |
				 	   (((short)source[index++] & 0xff)) << 8);
		}

	/**
	 * Gets 16-bit unsigned integer value from byte array.
	 * @param source is byte array to get the integer.
	 * @param index is the source offset.
	 * @return word as integer.
	 */
	public static int getUShort(byte[] source, int index) {
		return (source[index++] & 0xff |
				(source[index++] & 0xff) << 8);
		}

	/**
	 * Gets 64-bit double value from byte array.
	 * @param source is byte array to get the integer.
	 * @param offset is the source offset.
	 * @return double.
	 */
	public static double getDouble(byte[] source, int offset) {
		return (double)getLong(source, offset) / 10000;
		}
	
	/**
	 * Gets ANSI string from byte array.
	 * @param source is byte array to get the string.
	 * @param index is the source offset.
	 * @return string.
	 */
	public static String getAnsiString(byte[] source, int index) {
		int strLen = getUShort(source, index);
		char[] s = new char[strLen];
		for (int i = 0; i < strLen; i++)
			s[i] = (char)(source[index + i + 2] & 0xff); 
		return new String(s);
		}
	
	/**
	 * Gets wide string from byte array.
	 * <p>Assumes the string has LSB byte order, and first 2-byte integer
	 * value represents its length in characters.
	 * @param source is byte array to get the string.
	 * @param index is the source offset.
	 * @return string.
	 */
	public static String getWideString(byte[] source, int index) {
		int strLen = getUShort(source, index);
		char[] s = new char[strLen];
		for (int i = 0; i < strLen; i++)
			s[i] = (char)(source[index + i * 2 + 2] & 0xff | (source[index + i * 2 + 3] << 8 & 0xff00)); 
		return new String(s);
		}
	
	/*
	 * * * * * * * * * * * * * *
	 * OBJECT->BYTE CONVERSION *
	 * * * * * * * * * * * * * *
	 * 
	 * Note: 
	 * The methods return number of bytes written in destination byte array.
	 */
	/**
	 * Puts 4-byte integer value to byte array.
	 * @param source is the integer to convert to byte array.
	 * @param destination is byte array to write the integer to.
	 * @param destinationIndex is the target offset.
	 * @return 4
	 */
	public static int setInt(int source, byte[] destination, int destinationIndex) {
		destination[destinationIndex++] = (byte)(source & 0xff);
		destination[destinationIndex++] = (byte)((source >> 8) & 0xff);
		destination[destinationIndex++] = (byte)((source >> 16) & 0xff);
		destination[destinationIndex++] = (byte)((source >> 24) & 0xff);
		return 4;
		}
	
	/**
	 * Puts 8-byte integer (long) value to byte array.
	 * @param source is the long integer to convert to byte array.
	 * @param destination is byte array to write the integer to.
	 * @param destinationIndex is the target offset.
	 * @return 8
	 */
	public static int setLong(long source, byte[] destination, int destinationIndex) {
		destination[destinationIndex++] = (byte)(source & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 8) & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 16) & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 24) & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 32) & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 40) & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 48) & 0xffl);
		destination[destinationIndex++] = (byte)((source >> 56) & 0xffl);
		return 8;
		}
	
	/**
	 * Puts 2-byte short integer value to byte array.
	 * @param source is the integer to convert to byte array.
	 * @param destination is byte array to write the integer to.
	 * @param destinationIndex is the target offset.
	 * @return 2
	 */
	public static int setShort(short source, byte[] destination, int destinationIndex) {
		destination[destinationIndex++] = (byte)(source & 0xff);
		destination[destinationIndex++] = (byte)((source >> 8) & 0xff);
		return 2;
		}

	/**
	 * Puts 2-byte unsigned integer (word) value to byte array.
	 * @param source is the integer to convert to byte array.
	 * @param destination is byte array to write the integer
	 * to.
	 * @param destinationIndex is the target offset.
	 * @return 2
	 */
	public static int setUShort(int source, byte[] destination, int destinationIndex) {
		destination[destinationIndex++] = (byte)(source & 0xff);
		destination[destinationIndex++] = (byte)((source >> 8) & 0xff);
		return 2;
		}
	
	/**
	 * Puts 8-byte double value to byte array.
	 * @param source is the integer to convert to byte array.
	 * @param destination is byte array to write the integer to.
	 * @param destinationIndex is the target offset.
	 * @return 8
	 */
	public static int setDouble(double source, byte[] destination, int destinationIndex) {
		return setLong((long)(source * 10000), destination, destinationIndex);
		}
	
	/**
	 * Gets size of byte buffer to place ANSI string at.
	 * If string length exceeds 65535 bytes, longer string bytes are ignored.
	 * @param string is string to get buffer size to place ANSI object at.
	 * @return 2 + string length.
	 */
	public static int getAnsiStringSize(String string) {
		int result = 2;
		if (string != null) {
			int i = string.length();
			if (i > 65535) i = 65535;
			result += i;
			}
		return result;
		}
	
	/**
	 * Converts string to ANSI byte array. 16-bit integer value is placed at the
	 * beginning of the array to represent the length of the string.
	 * If string length exceeds 65535 bytes, longer string bytes are ignored.
	 * @param destination is byte array to convert string to.
	 * @param index is array byte index.
	 * @param source is string to convert to bytes.
	 * @return 2 + string length.
	 */
	public static int setAnsiString(String source, byte[] destination, int index) {
		if (source == null) {
			//write 2-byte empty ANSI string: AB
			setUShort(0, destination, index);
			return 2;
			}
		
		//write ANSI string: ABnc1c2...cn
		char[] c = source.toCharArray();
		int len = (c.length > 65535) ? 65535 : (int)c.length;
		//...write 2-byte string length: AB
		setUShort(len, destination, index);
		for (int i = 0; i < len; i++) destination[index + i + 2] = (byte)(c[i] & 0xff);
		return 2 + len;
		}
	
	/**
	 * Gets size of byte buffer to place wide (LSB) string at.
	 * If string length exceeds 65535 bytes, longer string bytes are ignored.
	 * @param string is string to get buffer size to place wide string object
	 * at.
	 * @return 2 + string length * 2.
	 */
	public static int getWideStringSize(String string) {
		int result = 2;
		if (string != null) {
			int i = string.length();
			if (i > 65535) i = 65535;
			result += i * 2;
			}
		return result;
		}
	
	/**
	 * Converts string to wide (LSB) byte array. 16-bit integer value is placed at the beginning
	 * of the array to represent the length of the string.
	 * If string length exceeds 65535 bytes, longer string bytes are ignored.
	 * @param destination is byte array to convert string to.
	 * @param index is array byte index.
	 * @param source is string to convert to bytes.
	 * @return 2 + string length * 2.
	 */
	public static int setWideString(String source, byte[] destination, int index) {
		if (source == null) {
			//write 2-byte empty string: AB
			setUShort(0, destination, index);
			return 2;
			}
		
		//write string: ABnc1ab1c2ab2...cnabn
		char[] c = source.toCharArray();
		int len = (c.length > 65535) ? 65535 : (int)c.length;
		//...write 2-byte string length: AB
		setUShort(len, destination, index);
		for (int i = 0; i < len; i++) {
			destination[index + i * 2 + 2] = (byte)(c[i] & 0xff);
			destination[index + i * 2 + 3] = (byte)((c[i] >> 8) & 0xff);
			}
		return 2 + len * 2;
		}
	
	/**
	 * Copies bytes from source byte array to destination array.
	 * @param range is number of bytes to transfer.
	 * @param source is source array.
	 * @param sourceOffset is the offset within source array to start transferring data.
	 * @param destination is array to copy bytes to.
	 * @param destinationOffset is the offset within destination array to write data to.
	 * @exception ArrayIndexOutOfBoundsException if either offset exceeds the array size.
	 */
	public static void copyBytes(byte[] destination, int destinationOffset, byte[] source, int sourceOffset, int range) {
		while (range > 0) {
			destination[destinationOffset++] = source[sourceOffset++];
			range--;
			}
		}
	
	/**
	 * Sets number of bytes of one value.
	 * @param range is number of bytes to fill.
	 * @param destination is array to set values in.
	 * @param destinationOffset is the offset within the array.
	 * @param value is the byte pattern to fill range with.
	 * @exception ArrayIndexOutOfBoundsException if destinationOffset exceeds the array size.
	 */
	public static void setBytes(byte[] destination, int destinationOffset, int range, byte value) {
		while (range > 0) {
			destination[destinationOffset++] = value;
			range--;
			}
		}
	
	/**
	 * Compares two byte arrays.
	 * @param n1 is byte array to compare.
	 * @param offset1 is the offset within array <code>n1</code>.
	 * @param n2 is the byte array to compare with.
	 * @param offset2 is the offset within array <code>n2</code>.
	 * @param range is number of bytes to compare.
	 * @return 0 if ranges of <code>n1</code> and <code>n2</code> are equal,
	 * otherwise the difference of the first pair of (signed) bytes that differ.
	 * @exception ArrayIndexOutOfBoundsException if at least one of offsets exceeds corrensponding array size.
	 */
	public static int compareBytes(byte[] n1, int offset1, byte[] n2, int offset2, int range) {
		while (range > 0) {
			if (n1[offset1] == n2[offset2]) {
				offset1++;
				offset2++;
				}
			else return (int)n1[offset1] - (int)n2[offset2];
			range--;
			}
		return 0;
		}
}
