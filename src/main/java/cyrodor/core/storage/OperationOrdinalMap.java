/*
 * Maps each ContainerTask.Operation constant's ordinal to a fixed number from 1 to 7, filled once
 * when the class is loaded.
 */
package cyrodor.core.storage;

class OperationOrdinalMap {
	static final int[] operationOrdinals;
	
	static {
		// Sized from values().length so every ordinal indexes safely; TestContainer gives 1 and
		// Undefined 7, and a constant missing at run time is skipped by its catch, leaving 0.
		operationOrdinals = new int[ContainerTask.Operation.values().length];
		try {
			operationOrdinals[ContainerTask.Operation.TestContainer.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			operationOrdinals[ContainerTask.Operation.LoadContainer.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			operationOrdinals[ContainerTask.Operation.LoadPackageItems.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			operationOrdinals[ContainerTask.Operation.SavePackageItems.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			operationOrdinals[ContainerTask.Operation.SaveContainer.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			operationOrdinals[ContainerTask.Operation.AffiliateContainer.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			operationOrdinals[ContainerTask.Operation.Undefined.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
	}
}
