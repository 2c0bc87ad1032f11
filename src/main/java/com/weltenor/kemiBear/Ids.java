package com.weltenor.kemiBear;

/**
 * Message codes for the scan activity handler; each value is distinct so a handler can switch on
 * it, and none may be reused.
 */
public class Ids {
	 //----------------- Scan activity handler constants start --------------------------

    public static final int decode = 10;  
    public static final int decode_failed = 20;  
    public static final int decode_succeeded = 30;  
    public static final int quit = 40;  
    public static final int restart_preview = 50;  
    public static final int return_scan_result = 60;  
    
    
    //----------------- Scan activity handler constants end ----------------------------
}
