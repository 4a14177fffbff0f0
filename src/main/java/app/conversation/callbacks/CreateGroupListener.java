/*
 * Turns a click into a group-creation request on the invites fragment's view model; the listener
 * holds no state beyond the fragment it was built with.
 */
package app.conversation.callbacks;

import android.view.View;

import com.taldera.melmelor.conversation.view.fragment.GroupInvitesFragment;

public final class CreateGroupListener implements View.OnClickListener {
    public final GroupInvitesFragment fragment;

    public CreateGroupListener(GroupInvitesFragment groupInvitesFragment) {
        this.fragment = groupInvitesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getViewModel().createGroup();
    }
}
