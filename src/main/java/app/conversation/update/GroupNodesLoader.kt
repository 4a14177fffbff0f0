package app.conversation.update

import com.taldera.base.contact.model.MeshNode
import com.taldera.melmelor.conversation.viewmodel.GroupCreationViewModel

/**
 * Loads the mesh nodes of the group's members (a bare node carrying only the gid when none is
 * stored) and posts them, together with the flag, to the view model's nodes live data.
 */
class GroupNodesLoader(
    private val parent: GroupCreationViewModel.GroupLoader.GroupCallback.NodeLoader,
    private val members: List<Long>?,
    private val nodes: MutableList<MeshNode>
) {
    suspend fun load() {
        if (members != null) {
            // The members list is used only as a null check. The gids come from the group itself.
            parent.outer.outer.group.groupMembers.forEach { gid ->
                val node = parent.outer.outer.viewModel.meshNodeRepository.getNodeByGid(gid)
                    ?: MeshNode().apply {
                        this.gid = gid
                    }
                nodes.add(node)
            }
        }

        // Posted even when members is null, so observers still receive the flag.
        parent.outer.outer.viewModel.nodesLiveData.postValue(Pair(parent.outer.flag, nodes))
    }
}
