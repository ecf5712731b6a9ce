/*
 * Stand-in for com.xona.situate.log.LogFactory of the outside Situate framework (not to be had):
 * getLog(Class) hands every call on to commons-logging. For loggers of com.ralnefen.msgObj
 * classes INFO is dropped (each of their sends and receives logs at INFO with a stack trace);
 * every other logger prints all levels its commons-logging logger prints.
 */
package com.xona.situate.log;

public class LogFactory
{
	private static final String QUIET_PACKAGE = "com.ralnefen.msgObj.";

	public static Log getLog(Class<?> clazz)
	{
		return new CommonsLog(org.apache.commons.logging.LogFactory.getLog(clazz),
				clazz.getName().startsWith(QUIET_PACKAGE));
	}

	/** Passes each call to the commons-logging logger; INFO only when infoOn. */
	private static final class CommonsLog implements Log
	{
		private final org.apache.commons.logging.Log log;
		private final boolean infoOn;

		CommonsLog(org.apache.commons.logging.Log log, boolean dropInfo)
		{
			this.log = log;
			this.infoOn = !dropInfo;
		}

		public boolean isDebugEnabled() { return log.isDebugEnabled(); }
		public boolean isErrorEnabled() { return log.isErrorEnabled(); }
		public boolean isFatalEnabled() { return log.isFatalEnabled(); }
		public boolean isInfoEnabled() { return infoOn && log.isInfoEnabled(); }
		public boolean isTraceEnabled() { return log.isTraceEnabled(); }
		public boolean isWarnEnabled() { return log.isWarnEnabled(); }

		public void trace(Object message) { log.trace(message); }
		public void trace(Object message, Throwable t) { log.trace(message, t); }
		public void debug(Object message) { log.debug(message); }
		public void debug(Object message, Throwable t) { log.debug(message, t); }
		public void info(Object message) { if (infoOn) log.info(message); }
		public void info(Object message, Throwable t) { if (infoOn) log.info(message, t); }
		public void warn(Object message) { log.warn(message); }
		public void warn(Object message, Throwable t) { log.warn(message, t); }
		public void error(Object message) { log.error(message); }
		public void error(Object message, Throwable t) { log.error(message, t); }
		public void fatal(Object message) { log.fatal(message); }
		public void fatal(Object message, Throwable t) { log.fatal(message, t); }
	}
}
