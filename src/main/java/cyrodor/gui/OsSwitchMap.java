/*
 * Builds a table indexed by OS enum ordinal that gives the four named systems case numbers from 1
 * to 4, while any ordinal not set stays 0.
 */
package cyrodor.gui;

import cyrodor.core.util.Miscellaneous;

/**
 * Maps operating systems to switch case indices.
 */
class OsSwitchMap {
	static final int[] ordinalMap;
	static {
		ordinalMap = new int[Miscellaneous.OS.values().length];
		// Catching NoSuchFieldError lets the class load even if this constant is absent from the
		// enum at run time, and its slot then keeps 0.
		try {
			ordinalMap[Miscellaneous.OS.Linux.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[Miscellaneous.OS.MacOS.ordinal()] = 2; 
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[Miscellaneous.OS.Undefined.ordinal()] = 3;
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[Miscellaneous.OS.Windows.ordinal()] = 4;
		}
		catch(NoSuchFieldError e) {}
	}
}
