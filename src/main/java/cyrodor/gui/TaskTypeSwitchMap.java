/*
 * Builds a lookup table, indexed by TaskType ordinal, that gives each of ten named task types a
 * case number from 1 to 10 for use in switch statements. The array is sized from values(), so any
 * constant not listed keeps the default 0. Each assignment is guarded on its own: if a constant is
 * missing at run time, the NoSuchFieldError is swallowed and the remaining entries are still
 * filled.
 */
package cyrodor.gui;

import cyrodor.web.servicetaskinfo.ServiceTaskInfo;

/**
 * Maps task types to switch case indices.
 */
class TaskTypeSwitchMap {
	static final int[] ordinalMap;
	static {
		ordinalMap = new int[ServiceTaskInfo.TaskType.values().length];
		try {
			ordinalMap[ServiceTaskInfo.TaskType.CreateProfile.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[ServiceTaskInfo.TaskType.UpdateProfile.ordinal()] = 2; 
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[ServiceTaskInfo.TaskType.CheckPaymentStatus.ordinal()] = 3;
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[ServiceTaskInfo.TaskType.AffiliateRZ.ordinal()] = 4;
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[ServiceTaskInfo.TaskType.GetAffiliatePayment.ordinal()] = 5;
		}
		catch(NoSuchFieldError e) {}
		try {
			ordinalMap[ServiceTaskInfo.TaskType.ActivateProduct.ordinal()] = 6;
	    }
	    catch(NoSuchFieldError e) {}
	    try {
	        ordinalMap[ServiceTaskInfo.TaskType.IsProfileExists.ordinal()] = 7;
	    }
	    catch(NoSuchFieldError e) {}
	    try {
	        ordinalMap[ServiceTaskInfo.TaskType.ReportDownloadCompleted.ordinal()] = 8;
	    }
	    catch(NoSuchFieldError e) {}
	    try {
	        ordinalMap[ServiceTaskInfo.TaskType.AddPartners.ordinal()] = 9;
	    }
	    catch(NoSuchFieldError e) {}
        try {
            ordinalMap[ServiceTaskInfo.TaskType.GetDevPayCredentials.ordinal()] = 10;
        }
        catch(NoSuchFieldError e) {}
	}
}
