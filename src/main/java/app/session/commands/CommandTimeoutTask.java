package app.session.commands;

import com.taldera.android.sdk.session.GTCommand;
import com.taldera.android.sdk.transport.responses.GTError;
import com.taldera.android.sdk.transport.responses.GTErrorListener;

/**
 * This is a RunnableTask class that is used to notify the command's error listener when a
 * command times out
 */
public final class CommandTimeoutTask implements Runnable {
	public final GTCommand command;

	public CommandTimeoutTask(GTCommand command) {
		this.command = command;
	}

	@Override
	public void run() {
		GTErrorListener errorListener = command.getErrorListener$sdk_release();
		// A command with no error listener times out silently; this task neither retries nor
		// removes the command.
		if (errorListener != null) {
			errorListener.onError(GTError.Companion.timeoutError(0));
		}
	}
}
