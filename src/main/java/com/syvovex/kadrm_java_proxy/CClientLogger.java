/*
 * Wraps a native logger object reached through the pointer in swigCPtr. Every public constructor
 * creates that object through kadrm_proxyJNI and marks it as owned; log, logLine and reset pass
 * the pointer on to the matching native call. delete frees the object at most once, only when this
 * wrapper owns it, and finalize calls delete as a fallback. Verbosity is a class-based enum whose
 * values are numbered in declaration order, 0 for LEVEL_TRACE up to 5 for LEVEL_FATAL.
 */
package com.syvovex.kadrm_java_proxy;

/**
 * Wraps the logging feature
 *
 */
public class CClientLogger {
    /**
     * A value of 0 means no native object: either it has been deleted, or getCPtr was given null.
     */
    private long swigCPtr;
    /**
     * True only while this wrapper is responsible for freeing the native object.
     */
    protected boolean swigCMemOwn;

    protected CClientLogger(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CClientLogger obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Clears the ownership flag before the native free and zeroes the pointer afterwards, so a
     * second call frees nothing, for example finalize running after an explicit delete.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                kadrm_proxyJNI.delete_CClientLogger(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CClientLogger(long pud) {
        this(kadrm_proxyJNI.new_CClientLogger__SWIG_0(pud), true);
    }

    /**
     * Logging object
     * @param loggerName Name of this logger
     * @param logFileName Path of logfile
     * @param logLevel Logging verbosity level
     * @param append Whether new logs are added to the end of the existing log files
     */
    public CClientLogger(String loggerName, String logFileName, Verbosity logLevel, boolean append) {
        // The level crosses to native code as its integer swigValue.
        this(kadrm_proxyJNI.new_CClientLogger__SWIG_1(loggerName, logFileName, logLevel.swigValue(), append), true);
    }

    public CClientLogger(String loggerName, String logFileName, Verbosity logLevel) {
        this(kadrm_proxyJNI.new_CClientLogger__SWIG_2(loggerName, logFileName, logLevel.swigValue()), true);
    }

    public CClientLogger(String loggerName, String logFileName) {
        this(kadrm_proxyJNI.new_CClientLogger__SWIG_3(loggerName, logFileName), true);
    }

    public CClientLogger(String loggerName) {
        this(kadrm_proxyJNI.new_CClientLogger__SWIG_4(loggerName), true);
    }

    public CClientLogger() {
        this(kadrm_proxyJNI.new_CClientLogger__SWIG_5(), true);
    }

    /**
     * Logs a message with the given verbosity
     * @param verbosity
     * @param message
     */
    public void log(Verbosity verbosity, String message) {
        kadrm_proxyJNI.CClientLogger_log(swigCPtr, this, verbosity.swigValue(), message);
    }

    /**
     * Logs a line with the given verbosity
     * @param verbosity
     * @param message
     */
    public void logLine(Verbosity verbosity, String message) {
        kadrm_proxyJNI.CClientLogger_logLine(swigCPtr, this, verbosity.swigValue(), message);
    }

    /**
     * Resets the object
     */
    public void reset() {
        kadrm_proxyJNI.CClientLogger_reset(swigCPtr, this);
    }

    /**
     Verbosity
     */
    public final static class Verbosity {
        public final static Verbosity LEVEL_TRACE = new Verbosity("LEVEL_TRACE");
        public final static Verbosity LEVEL_DEBUG = new Verbosity("LEVEL_DEBUG");
        public final static Verbosity LEVEL_INFO = new Verbosity("LEVEL_INFO");
        public final static Verbosity LEVEL_WARNING = new Verbosity("LEVEL_WARNING");
        public final static Verbosity LEVEL_ERROR = new Verbosity("LEVEL_ERROR");
        public final static Verbosity LEVEL_FATAL = new Verbosity("LEVEL_FATAL");
        public final int swigValue() {
            return swigValue;
        }
        public String toString() {
            return swigName;
        }
        /**
         * First tries the value as an index into swigValues, then falls back to a linear scan, and
         * throws IllegalArgumentException when nothing matches. For example, 3 returns
         * swigValues[3], LEVEL_WARNING, while 9 throws.
         */
        public static Verbosity swigToEnum(int swigValue) {
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (int i = 0; i < swigValues.length; i++)
                if (swigValues[i].swigValue == swigValue)
                    return swigValues[i];
            throw new IllegalArgumentException("No enum " + Verbosity.class + " with value " + swigValue);
        }
        private Verbosity(String swigName) {
            this.swigName = swigName;
            // Numbers each value sequentially from swigNext, so each constant's value depends on
            // its declaration order.
            this.swigValue = swigNext++;
        }
        /**
         * Sets an explicit value, and later values continue counting from the one after it.
         */
        private Verbosity(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue+1;
        }
        private Verbosity(String swigName, Verbosity swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }
        private final int swigValue;
        private final String swigName;

        /**
         * Listed in declaration order, so each value's index equals its swigValue, which is what
         * the fast path in swigToEnum relies on.
         */
        private static Verbosity[] swigValues = { LEVEL_TRACE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_FATAL };
        /**
         * The constants above are built while swigNext still holds its default 0, giving values 0
         * to 5; this initializer then runs after them and sets swigNext back to 0.
         */
        private static int swigNext = 0;
    }
}
