package app.session.commands;

import com.taldera.android.sdk.session.GTCommand;
import com.taldera.android.sdk.session.GTCommandCenter;

/**
 * This is a RunnableTask class used to send GetMessage commands after we receive a notification
 * for a new message.
 */
public final class GetMessageNotificationTask implements Runnable {
	public final GTCommandCenter commandCenter;

	public GetMessageNotificationTask(GTCommandCenter commandCenter) {
		this.commandCenter = commandCenter;
	}

	@Override
	public void run() {
		// A new command is built on every run and named to mark it as triggered by a message
		// notification.
		GTCommand getMessageCommand = commandCenter.buildGetMessageCommand$sdk_release();
		getMessageCommand.setName$sdk_release("GET MESSAGE via NOTIFICATION");
		// This only queues the command; nothing here waits for it.
		commandCenter.commandQueue.queueCommand$sdk_release(getMessageCommand);
	}
}
