/*
 * Pairs a message with the mesh node that should receive it.
 */
package com.taldera.base.conversation.models

import com.taldera.base.contact.model.MeshNode

data class GroupInvitation(val receiver: MeshNode, val message: Message)
