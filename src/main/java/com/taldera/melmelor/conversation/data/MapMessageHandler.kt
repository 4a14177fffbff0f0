/*
 * Stores the map object carried by an incoming message in the repository for its content type,
 * then has the caller save the message. Pins are the one case with a different result: a pin
 * flagged isPliOrComm yields ActiveUser instead of Save.
 */
package com.taldera.melmelor.conversation.data

import com.taldera.base.conversation.models.Message
import com.taldera.melmelor.conversation.data.IncomingMessageHandler.MessageAction
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.MapShape
import com.taldera.base.map.model.Pin
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository

/**
 * Handles all the operations needed for Pins, Lines, Perimeters, Circles and Rectangles
 */
class MapMessageHandler(
    private val pinRepository: PinRepository,
    private val lineRepository: MapLineRepository,
    private val perimeterRepository: MapPerimeterRepository,
    private val shapeRepository: MapShapeRepository,
) : IncomingMessageHandler {
    override suspend fun handle(message: Message): MessageAction {
        val content = message.content

        // when is used as a statement, so content matching no branch is stored nowhere and still
        // falls through to Save.
        when (content) {
            is MapLine -> lineRepository.addOrUpdateMapObject(content)
            is MapPerimeter -> perimeterRepository.addOrUpdateMapObject(content)
            is Pin -> {
                pinRepository.createOrUpdatePin(content)
                // This early return skips the shared Save below, so a pin's result depends only on
                // its flag.
                return if (content.isPliOrComm) {
                    MessageAction.ActiveUser(message)
                } else {
                    MessageAction.Save(message)
                }
            }
            is MapCircle,
            is MapRectangle,
            -> shapeRepository.addOrUpdateMapObject(content as MapShape)
        }

        // Lines, perimeters, circles, rectangles and unmatched content all reach this Save.
        return MessageAction.Save(message)
    }
}
