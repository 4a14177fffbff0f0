/*
 * Opens the contacts bottom sheet of the chat settings fragment when its view is clicked;
 * everything about the sheet stays in the fragment.
 */
package app.melmelor.settings.listeners;

import android.view.View;

import com.taldera.melmelor.settings.view.ChatSettingFragment;

public final class ShowContactsListener implements View.OnClickListener {
    public final ChatSettingFragment fragment;

    public ShowContactsListener(ChatSettingFragment chatSettingFragment) {
        this.fragment = chatSettingFragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.showContactsBottomSheet();
    }
}
