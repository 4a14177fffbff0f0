package app.session.errors;

import com.taldera.android.sdk.session.GTCommand;
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener;
import com.taldera.android.sdk.transport.responses.GTResponse;

/**
 * This is a RunnableTask class that is used to notify the command's response listener
 * when a GTResponse is received for the given command that was queued.
 */
public final class CommandResponseTask implements Runnable {
	public final GTCommand command;
	public final GTResponse response;

	public CommandResponseTask(GTCommand command, GTResponse response) {
		this.command = command;
		this.response = response;
	}

	@Override
	public void run() {
		GTCommandResponseListener responseListener = command.getResponseListener$sdk_release();
		// The response is fixed at construction; with no response listener it is dropped. Only the
		// response listener is called, never the error listener.
		if (responseListener != null) {
			responseListener.onResponse(response);
		}
	}

}
