package com.taldera.android.sdk.logs;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A callback listener interface that is passed the currently active log level, log tag, and the full log
 * message that was written to the standard output. You can apply your own custom logging functionality inside of this listener.
 */
@Keep
public interface GTLogListener {

    /**
     * The log message that was written to standard output via your appropriate log level.
     *
     * @param level The level that the given message is being logged at
     * @param tag The tag that is being used with this log message
     * @param message The log message
     */
    void log(int level, @Nullable String tag, @NonNull String message);
}
