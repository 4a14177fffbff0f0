/*
 * Extension functions treat a HashMap from conversation ID to ConcurrentLinkedQueue as
 * per-conversation pending queues. add creates a queue on first use, size sums all queues, and
 * execute runs a command over the queued messages and then clears them.
 */
package com.taldera.base.conversation

import com.taldera.base.conversation.models.Message
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

fun HashMap<Long, Queue<Message>>.add(message: Message) {
    val conversationId = message.conversationId
    if (this.containsKey(conversationId)) {
        this[conversationId]?.add(message)
    }
    else {
        val newQueue : Queue<Message> = ConcurrentLinkedQueue()

        newQueue.add(message)

        this[conversationId] = newQueue
    }
}

// Empty when no queued messages remain across all conversations
fun HashMap<Long, Queue<Message>>.empty() : Boolean = size() == 0

fun HashMap<Long, Queue<Message>>.execute(conversationId: Long, command: (Message) -> Unit) {
    this[conversationId]?.let { queue ->
        for(message in queue) {
            command.invoke(message)
        }
        queue.clear()
    }
}

/**
 * Counts messages, not conversations, so empty() is true even when emptied queues remain as map
 * entries.
 */
fun HashMap<Long, Queue<Message>>.size() : Int {
    var size = 0

    for (queue in this) {
        size += queue.value.size
    }

    return size
}

fun HashMap<Long, Queue<Message>>.execute(command: (Message) -> Unit) {
    for(queue in this) {
        for(message in queue.value) {
            command.invoke(message)
        }

        queue.value.clear()
    }
}
