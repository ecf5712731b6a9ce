/*
 * Short action codes grouped by magnitude: 10000 for a general action, 11000 for shutdown, and
 * 12000 to 12003 for startup logging and queue steps.
 */
package com.ralnefen.system;

public final class SystemActions
{  
    public final static short SYSTEM_ACTION = 10000;  
    public final static short SYSTEM_SHUTDOWN = 11000;   
    public final static short SYSTEM_INIT_LOGGING = 12000;  
    public final static short SYSTEM_INIT_PROCQ = 12001;  
    public final static short SYSTEM_INIT_PROCQ_SUCCESS = 12002; 
    public final static short SYSTEM_INIT_PROCQ_FAILURE = 12003; 
}
