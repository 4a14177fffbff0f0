package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.PublicKeyEvent
import com.taldera.base.crypto.qr.BroadcastKeyDecoder
import com.taldera.melmelor.conversation.data.KeyExchangeMessageHandler

import org.koin.core.definition.Definition

/**
 * KeyExchangeMessageHandler definition
 */
internal val KeyExchangeMessageHandlerFactory: Definition<KeyExchangeMessageHandler> = {
    KeyExchangeMessageHandler(get<PublicKeyEvent>(), get<BroadcastKeyRepository>(),  get<BroadcastKeyDecoder>())
}
