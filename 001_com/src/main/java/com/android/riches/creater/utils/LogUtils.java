/*
 * Prints diagnostics to standard output only while the public static debug flag is true; it starts
 * false, so every call does nothing until some code sets it.
 */
package com.android.riches.creater.utils;

public final class LogUtils {
    
    public static boolean debug = false;
    
    public static void logException(Exception e) {
        if(debug) {
                e.printStackTrace();
        }
    }
    
    public static void logObject(Object o) {
        if(debug) {
            if(o == null) {
                System.out.println("it is null");
            } else {
                System.out.println(o.toString());
            }
        }
    }
    
    public static void logLabeled(String label, Object o) {
        if(debug) {
                // A null object prints as "label : null" rather than throwing from toString.
                if(o == null) {
                    System.out.println(label + " : null");
                } else {
                    System.out.println(label + " : " + o.toString());
                }
        }
    }
    
    /**
     * log and debug both just forward to logObject.
     */
    public static void log(Object o) {
        logObject(o);
    }
    
    public static void debug(Object o) {
        logObject(o);
    }
}
