/*
 * Builds two static lookup tables that turn an enum constant's ordinal into a fixed small number.
 * Each entry is set by constant name, so the numbers stay the same if constants are reordered.
 * Both tables are filled once, when the class is loaded.
 */
package cyrodor.core.storage;

class ContainerEnumMaps {
	/**
	 * Indexed by MediaType ordinal: WMV gives 1, MKA 2, AVI 3, and any other constant 0.
	 */
	static final int[] mediaTypeOrdinals;
	static final int[] fileExtOrdinals;
	
	static {
		// Sizing by values().length makes every ordinal a valid index; a NoSuchFieldError for a
		// missing constant skips only that entry and leaves it 0.
		mediaTypeOrdinals = new int[Container.MediaType.values().length];
		try {
			mediaTypeOrdinals[Container.MediaType.WMV.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mediaTypeOrdinals[Container.MediaType.MKA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mediaTypeOrdinals[Container.MediaType.AVI.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}

		// Same scheme for FileExt, numbering the seventeen listed constants 1 to 17 in the order
		// written, so ST3 gives 1 and _3EX gives 17.
		fileExtOrdinals = new int[Container.FileExt.values().length];
		try {
			fileExtOrdinals[Container.FileExt.ST3.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.WIKI.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.UMG.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.SME.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.WMG.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.EMI.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.KEYCHEST.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.DSNY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.DCE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.CMX.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt.NFX.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt._3EW.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt._3EV.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt._3EM.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt._3EA.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt._3ED.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			fileExtOrdinals[Container.FileExt._3EX.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
	}
}
