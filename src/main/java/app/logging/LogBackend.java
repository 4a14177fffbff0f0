/*
 * Logging contract with five levels. Each method takes a format message with arguments, and every
 * level except verbose also accepts a Throwable.
 */
package app.logging;

/**
 * Logger interface
 */
public interface LogBackend {
    void error(String message, Throwable throwable, Object... args);

    void error(String message, Object... args);

    /**
     * Error accepts the Throwable either after or before the message, so implementations must
     * handle both orders.
     */
    void error(Throwable throwable, String message, Object... args);

    void warn(String message, Object... args);

    void warn(Throwable throwable, String message, Object... args);

    void info(String message, Object... args);

    void info(Throwable throwable, String message, Object... args);

    void debug(String message, Object... args);

    void debug(Throwable throwable, String message, Object... args);

    void verbose(String message, Object... args);
}
