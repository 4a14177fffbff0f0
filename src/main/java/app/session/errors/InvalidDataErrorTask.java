package app.session.errors;

import com.taldera.android.sdk.session.GTCommand;
import com.taldera.android.sdk.transport.responses.GTError;
import com.taldera.android.sdk.transport.responses.GTErrorListener;

/**
 * This is a RunnableTask class used to notify the command's errorListener
 * when the command fails due to invalid data being passed in
 */
public final class InvalidDataErrorTask implements Runnable {
	public final GTCommand command;

	public InvalidDataErrorTask(GTCommand command) {
		this.command = command;
	}

	@Override
	public void run() {
		GTErrorListener errorListener = command.getErrorListener$sdk_release();
		// Without an error listener the invalid-data failure is dropped; the command gets no other
		// signal from this task.
		if (errorListener != null) {
			errorListener.onError(GTError.Companion.invalidDataError());
		}
	}
}
