/*
 * Removes a contact from the group being built, first from the view model's selection and then
 * from the chip group shown on screen.
 */
package app.conversation.callbacks;

import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.taldera.base.contact.model.MeshNode;
import com.taldera.melmelor.R;
import com.taldera.melmelor.conversation.view.fragment.GroupCreationFragment;

public final class RemoveContactListener implements View.OnClickListener {
    public final GroupCreationFragment fragment;
    public final MeshNode node;

    public RemoveContactListener(GroupCreationFragment groupCreationFragment, MeshNode meshNode) {
        this.fragment = groupCreationFragment;
        this.node = meshNode;
    }

    @Override
    public final void onClick(View it) {
        fragment.getViewModel().removeContact(node);
        ChipGroup chipGroup = (ChipGroup) fragment._$_findCachedViewById(R.id.contactsChipGroup);
        // The clicked view itself is removed from the chip group, so this listener must be
        // attached to the chip created for this same node.
        chipGroup.removeView(it);
    }
}
