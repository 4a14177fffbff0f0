/*
 * Routes SDK log calls through a swappable LogBackend and, for messages that reach it, to an
 * optional GTLogListener and to Android's Log output under the fixed tag "taldeRa". The static
 * e/w/i/d/v helpers forward to whichever backend setLogLevel last installed: the NORMAL backend
 * sends error, warning and info calls into log(), and the NONE backend discards everything. log()
 * builds the final text from the format, the arguments and any stack trace, gives it to the
 * listener, then writes it to Android's log in chunks. The backend and the listener are volatile
 * statics shared by all threads.
 */
package com.taldera.android.sdk.logs;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

import app.logging.LogBackend;

public final class Logger {

    /**
     * Matches one or more trailing "$digits" groups, so "Foo$1$2" becomes "Foo" after
     * replaceAll("").
     */
    public static final Pattern anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$");

    /**
     * Any value other than NORMAL makes setLogLevel install the no-op backend.
     */
    public enum LogLevel {
        NORMAL,
        NONE
    }

    // Forwards error, warning and info output; debug and verbose output is dropped.
    public static final LogBackend normalLogger = new LogBackend() {
        @Override
        public void error(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        @Override
        public void error(Throwable exception, String message, Object... args) {
            log(Log.ERROR, exception, message, args);
        }

        @Override
        public void info(Throwable exception, String message, Object... args) {
            log(Log.INFO, exception, message, args);
        }

        @Override
        public void warn(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }

        @Override
        public void warn(Throwable exception, String message, Object... args) {
            log(Log.WARN, exception, message, args);
        }

        @Override
        public void info(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        @Override
        public void error(String message, Throwable exception, Object... args) {
            log(Log.ERROR, exception, message, args);
        }

        @Override
        public void debug(String message, Object... args) {
        }

        @Override
        public void debug(Throwable exception, String message, Object... args) {
        }

        @Override
        public void verbose(String message, Object... args) {
        }
    };

    /**
     * Ignores every call, so no listener callback or Android output happens at this level.
     */
    public static final LogBackend noOpLogger = new LogBackend() {
        @Override
        public void error(String message, Object... args) {
        }

        @Override
        public void error(Throwable exception, String message, Object... args) {
        }

        @Override
        public void info(Throwable exception, String message, Object... args) {
        }

        @Override
        public void warn(String message, Object... args) {
        }

        @Override
        public void warn(Throwable exception, String message, Object... args) {
        }

        @Override
        public void info(String message, Object... args) {
        }

        @Override
        public void error(String message, Throwable exception, Object... args) {
        }

        @Override
        public void debug(String message, Object... args) {
        }

        @Override
        public void debug(Throwable exception, String message, Object... args) {
        }

        @Override
        public void verbose(String message, Object... args) {
        }
    };

    /**
     * Volatile so that a level change on one thread is seen by helpers on other threads; it is
     * non-null once the static initializer below has run.
     */
    public static volatile LogBackend logger;
    /**
     * Read once into a local inside log(), so a concurrent setLogListener(null) cannot null it
     * between the check and the call.
     */
    @Nullable
    public static volatile GTLogListener logListener;

    /**
     * The switch's default shares the NONE branch, so any unhandled level silences logging.
     */
    public static void setLogLevel(@NonNull LogLevel logLevel) {
        switch (logLevel) {
            default:
            case NONE:
                logger = noOpLogger;
                break;
            case NORMAL:
                logger = normalLogger;
                break;
        }
    }

    public static void setLogListener(@Nullable GTLogListener logListener) {
        Logger.logListener = logListener;
    }

    public static void e(String format, Object... args) {
        logger.error(format, args);
    }

    public static void e(Throwable exception, String format, Object... args) {
        logger.error(exception, format, args);
    }

    /**
     * Takes the format before the throwable, unlike the other overloads, and reorders them for the
     * backend.
     */
    public static void i(String format, Throwable exception, Object... args) {
        logger.info(exception, format, args);
    }

    /**
     * Passes a null format, which log() turns into a message holding only the stack trace.
     */
    public static void e(Throwable exception) {
        logger.error(exception, null);
    }

    public static void w(String format, Object... args) {
        logger.warn(format, args);
    }

    public static void w(Throwable exception, String format, Object... args) {
        logger.warn(exception, format, args);
    }

    public static void w(Throwable exception) {
        logger.warn(exception, null);
    }

    public static void i(String format, Object... args) {
        logger.info(format, args);
    }

    public static void v(Throwable exception, String format, Object... args) {
        logger.verbose(format, args);
    }

    public static void d(String format, Object... args) {
        logger.debug(format, args);
    }

    public static void d(Throwable exception, String format, Object... args) {
        logger.debug(exception, format, args);
    }

    public static void v(String format, Object... args) {
        logger.verbose(format, args);
    }

    /**
     * The PrintWriter is flushed before reading the buffer so that no buffered trace text is lost;
     * 256 is only the initial buffer capacity.
     */
    public static String getStackTraceString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter(256);
        PrintWriter printWriter = new PrintWriter(stringWriter, /* autoFlush */ false);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * The level is an android.util.Log priority constant such as Log.ERROR; it is passed unchanged
     * to the listener and to Log.println.
     */
    public static void log(int level, Throwable throwable, String logMessage, Object... args) {

        int stackIndex = 6;

        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        if (stackTraceElements.length > stackIndex) {
            String callingClassName = stackTraceElements[stackIndex].getClassName();
            Matcher m = anonymousSuffixPattern.matcher(callingClassName);
            if (m.find()) {
                // Anonymous classes have a suffix of "$digits". Drop that suffix.
                callingClassName = m.replaceAll("");
            }
            String tag = callingClassName.substring(callingClassName.lastIndexOf('.') + 1);
        }

        // An empty message is treated like a missing one, so an empty message with no throwable is
        // dropped.
        if (logMessage != null && logMessage.length() == 0) {
            logMessage = null;
        }

        String message = null;

        if (logMessage == null) {

            if (throwable == null) {
                // Returning here also skips the listener, so it is never called with a null
                // message.
                return; // Swallow message if it's null and there's no throwable.
            }

            message = getStackTraceString(throwable);

        } else {
            // Formatting runs only when arguments are given, so a message such as "100%" with no
            // arguments is printed as-is instead of failing in String.format.
            if (args != null && args.length > 0) {
                logMessage = String.format(logMessage, args);
            }

            if (throwable != null) {
                message = logMessage + '\n' + getStackTraceString(throwable);
            } else {
                message = logMessage;
            }
        }

        // The listener receives the whole message before any chunking, and always with the tag
        // "taldeRa".
        GTLogListener listener = logListener;
        if (listener != null) {
            listener.log(level, "taldeRa", message);
        }

        // Split by lines, then ensure each line can fit into Log's maximum length.
        int maxLength = 4000;

        // Strictly below 4000 characters goes out in one call; a message of exactly 4000 takes the
        // chunking path.
        if (message.length() < maxLength) {
            if (level == Log.ASSERT) {
                Log.wtf("taldeRa", message);
            } else {
                Log.println(level, "taldeRa", message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; ++i) {
            // Each pass covers one line: newline is the next '\n' at or after i, or the message
            // end if there is none.
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                // Example: a 9000-character message without newlines is written as [0,4000),
                // [4000,8000) and [8000,9000).
                int end = Math.min(newline, i + maxLength);
                String part = message.substring(i, end);
                if (level == Log.ASSERT) {
                    Log.wtf("taldeRa", part);
                } else {
                    Log.println(level, "taldeRa", part);
                }
                // After the inner loop i sits on the '\n', and the outer ++i steps past it, so
                // line breaks are not written.
                i = end;
            } while (i < newline);
        }
    }

    static {
        // Runs after normalLogger and noOpLogger are initialised, because static initializers run
        // in textual order, so logger is never null once the class has loaded.
        setLogLevel(LogLevel.NORMAL);
    }

}
