/*
 * Turns a device reply to a GTCommand into its outcome: it stops the command's timeout, marks the
 * command answered, turns a nack code into a GTNackError and hands the response to the command's
 * listener, mostly through the main-thread handler. processResponse is the entry point for command
 * replies. A positive reply to a private message is not finished there; it first asks
 * GTCommandCenter for power and bandwidth, and then handleTransmitSuccess restarts the timeout as
 * an ack timeout and registers the message with MessageAckTracker. processMessageAckResponse later
 * closes such a command when its ack arrives. The command's responseReceived flag is the state
 * these paths share: a set flag makes later replies for that command do nothing.
 */
package com.taldera.android.sdk.transport.responses

import app.session.errors.CommandResponseTask
import app.session.errors.InvalidDataErrorTask
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.alert.GTNackError
import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.session.GTCommandTimeoutTracker
import com.taldera.android.sdk.session.GTCommandType
import com.taldera.android.sdk.session.MessageAckTracker
import com.taldera.android.sdk.utils.ByteUtils

/**
 * Holds no fields: every tracker, command center and command it uses comes in as a parameter, so
 * nothing is kept between calls and each call acts only on the objects passed to it.
 */
internal object GTResponseDispatcher {

    //region COMMAND HANDLING

    /**
     * Sending a message is the only command that triggers an additional initiation - it registers
     * an ack for that message to let you know when the other device has actually ack'ed it.
     */
    fun handleTransmitSuccess(command: GTCommand,
                              response: GTResponse,
                              commandTimeoutTracker: GTCommandTimeoutTracker,
                              ackTracker: MessageAckTracker,
                              ackTimeoutInSeconds: Int) {
        Logger.i("%s - RESPONSE POSITIVE", command.commandType.commandName)
        Logger.d("RESPONSE INFO: %s", response.toString())

        Logger.i("MESH MESSAGE TRANSMIT SUCCESS.")
        // Cancels the timeout that was running for the transmit command itself. The same command
        // object is then given a new duration and counted down again, so the earlier countdown is
        // stopped before the ack wait starts.
        commandTimeoutTracker.invalidateTimeout(command)

        // Converts the ack wait from seconds to the millisecond value stored on the command; for
        // example 60 seconds gives 60 * 1000L = 60000 ms. The Long literal makes the product a
        // Long.
        command.commandTimeout = ackTimeoutInSeconds * 1000L
        // Restarts the countdown on the same command with the new duration. From here on, a
        // timeout means the far device never acked, not that the local device never answered.
        commandTimeoutTracker.initiateWriteTimeoutCountdown(command)

        // Reads the message id as a hex string from the slice that ByteUtils.safeSubData returns
        // for arguments 1 and 2 of the payload. If response.data is null, the safe call skips the
        // let block and messageId is null.
        val messageId = response.data?.let { ByteUtils.bytesToHexString(ByteUtils.safeSubData(it, 1, 2)) }
        if (messageId == null) {
            // On this early return the ack countdown started above keeps running, but the command
            // is never added to ackTracker and the response carries no SendMessageResponseData.
            Logger.w("MESSAGE ID WAS NULL")
            return
        }
        // The id is attached to the response before the pair is handed to ackTracker, so the
        // tracker always gets a response that already holds its message id.
        response.sendMessageResponseData = GTResponse.SendMessageResponseData(messageId)
        // responseReceived is still false at this point. processMessageAckResponse relies on that
        // flag to finish the command when the ack comes back.
        ackTracker.addCommandWaitingForAck(command, response)
    }


    // region ACK HANDLERS

    internal fun processMessageAckResponse(response: GTResponse,
                                           command: GTCommand?,
                                           commandTimeoutTracker: GTCommandTimeoutTracker) {
        // Comparing with false covers two cases. A null command makes the safe call yield null,
        // which is not equal to false, so nothing happens. A command already marked received is
        // also skipped, so a repeated ack for the same command does nothing.
        if (command?.responseReceived == false) {
            // Stops the ack countdown that handleTransmitSuccess started, so the command cannot
            // time out after its ack has been handled.
            commandTimeoutTracker.invalidateTimeout(command)
            // The flag is set before the listener call is posted. Any later ack or response for
            // this command is therefore ignored even if the posted callback has not run yet.
            command.responseReceived = true
            // The listener runs later on the thread behind taldeRaMainHandler, not on the caller's
            // thread. If responseListener is null, the posted block does nothing.
            TaldeRa.taldeRaMainHandler.post {
                command.responseListener?.onResponse(response)
            }
        }
    }
    // endregion

    // region COMMAND RESPONSE PROCESSING

    internal fun processResponse(response: GTResponse,
                                 _command: GTCommand?,
                                 commandCenter: GTCommandCenter,
                                 commandTimeoutTracker: GTCommandTimeoutTracker,
                                 ackTracker: MessageAckTracker) {
        val command = _command
        // After this check the local command is smart-cast to non-null, so the rest of the method
        // uses it without null checks.
        if (command == null) {
            Logger.w("Command is null")
            return
        }

        // This only logs. The next if is then false, so a duplicate reply for an answered command
        // gets no callback and leaves the timeout alone.
        if (command.responseReceived) {
            Logger.d("Response already marked as received")
        }

        if (!command.responseReceived) {
            // Only a positive private-message reply takes this branch. It does not cancel the
            // timeout or set responseReceived here; the original timeout keeps running until the
            // power and bandwidth query answers. A negative private-message reply, and any
            // broadcast reply, fall to the else branch and finish like other commands.
            if (response.responseCode == GTResponseCode.POSITIVE && command.commandType == GTCommandType.PRIVATE_MESSAGE) {
                /*
                 * Callback for getting power and bandwidth when we have successfully gotten a positive response
                 * back from sending a private message; a failure falls back to a 60 second ack timeout.
                 */
                commandCenter.sendGetPowerAndBandwidth(object : GTPowerBandwidthResponseListener {
                    // The ack timeout depends on the current bandwidth through
                    // getAckTimeoutInSeconds, so the ack wait changes with the radio setting that
                    // the device reports.
                    override fun onResponse(powerLevel: GTPowerLevel, bandwidth: GTBandwidth) {
                        handleTransmitSuccess(command, response, commandTimeoutTracker, ackTracker, bandwidth.getAckTimeoutInSeconds())
                    }

                    // The error itself is not looked at; any failure of the query still leads into
                    // handleTransmitSuccess, so the message is still tracked for its ack.
                    override fun onError(error: GTError) {
                        handleTransmitSuccess(command, response, commandTimeoutTracker, ackTracker, 60)
                    }
                })
            }
            // CANCEL TIMEOUT THREAD AND CONTINUE ON WITH EXECUTION
            else {
                // The timeout is cancelled and the flag set before any decoding or callback. A
                // duplicate reply that arrives while this one is being handled then takes the
                // already-received path.
                commandTimeoutTracker.invalidateTimeout(command)
                command.responseReceived = true

                // Only the three codes listed get a callback. If the device sends any other code,
                // it is already marked received with its timeout cancelled, but no listener is
                // told.
                when (response.responseCode) {
                    GTResponseCode.POSITIVE, GTResponseCode.NEGATIVE -> {
                        // This builds only the word used in the log line below; it has no effect
                        // on the response.
                        val state = if (response.responseCode == GTResponseCode.POSITIVE) "POSITIVE" else "NEGATIVE"
                        Logger.i("%s - RESPONSE %s", command.name, state)
                        Logger.d("RESPONSE INFO: %s", response.toString())
                        // Only negative replies get a nackError. For positive replies the field is
                        // left as the response already had it.
                        if (response.responseCode == GTResponseCode.NEGATIVE) {
                            // NONE stays when the command type has no case below or when
                            // responseCodeValue matches none of the values checked for that type.
                            // Each chain is first-match: if two entries share a value, the one
                            // tested earlier wins.
                            var error = GTNackError.NONE
                            when (command.commandType) {
                                // Besides its own SET_PROPERTY entries, this list also accepts
                                // GET_PROPERTY_INVALID_PROP, so a set-property nack with that
                                // value is reported with the get-property error.
                                GTCommandType.SET_PROPERTY -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.SET_PROPERTY_INVALID.value) {
                                        error = GTNackError.SET_PROPERTY_INVALID
                                    } else if (nackErrorValue == GTNackError.SET_PROPERTY_CHAN_SPEC.value) {
                                        error = GTNackError.SET_PROPERTY_CHAN_SPEC
                                    } else if (nackErrorValue == GTNackError.SET_PROPERTY_TX_POWER.value) {
                                        error = GTNackError.SET_PROPERTY_TX_POWER
                                    } else if (nackErrorValue == GTNackError.SET_PROPERTY_LED.value) {
                                        error = GTNackError.SET_PROPERTY_LED
                                    } else if (nackErrorValue == GTNackError.SET_PROPERTY_GEO_REGION.value) {
                                        error = GTNackError.SET_PROPERTY_GEO_REGION
                                    } else if (nackErrorValue == GTNackError.SET_PROPERTY_NET_MODE.value) {
                                        error = GTNackError.SET_PROPERTY_NET_MODE
                                    } else if (nackErrorValue == GTNackError.GET_PROPERTY_INVALID_PROP.value) {
                                        error = GTNackError.GET_PROPERTY_INVALID_PROP
                                    }
                                }
                                GTCommandType.GET_PROPERTY -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.GET_PROPERTY_INVALID_PROP.value) {
                                        error = GTNackError.GET_PROPERTY_INVALID_PROP
                                    }
                                }
                                // In this type the nack values are matched against antenna-quality
                                // entries of GTNackError, so a negative system-info reply reports
                                // a quality level, not a request fault.
                                GTCommandType.GET_SYSTEM_INFO -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_BAD_LIMIT.value) {
                                        error = GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_BAD_LIMIT
                                    } else if (nackErrorValue == GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_POOR_LIMIT.value) {
                                        error = GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_POOR_LIMIT
                                    } else if (nackErrorValue == GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_AVERAGE_LIMIT.value) {
                                        error = GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_AVERAGE_LIMIT
                                    } else if (nackErrorValue == GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_GOOD_LIMIT.value) {
                                        error = GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_GOOD_LIMIT
                                    } else if (nackErrorValue == GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_UNKNOWN.value) {
                                        error = GTNackError.GET_SYSTEMINFO_ANTENNA_QUALITY_UNKNOWN
                                    }
                                }
                                GTCommandType.SET_GID -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.SET_GID_INVALID_LENGTH.value) {
                                        error = GTNackError.SET_GID_INVALID_LENGTH
                                    } else if (nackErrorValue == GTNackError.SET_GID_WRITE_ERROR.value) {
                                        error = GTNackError.SET_GID_WRITE_ERROR
                                    } else if (nackErrorValue == GTNackError.SET_GID_INVALID_TOKEN.value) {
                                        error = GTNackError.SET_GID_INVALID_TOKEN
                                    }
                                }
                                // Example: a negative SET_TOKEN reply whose responseCodeValue
                                // equals GTNackError.TOKEN_WRITE.value fails the TOKEN_INVALID
                                // test, matches the second test and sets error to TOKEN_WRITE.
                                GTCommandType.SET_TOKEN -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.TOKEN_INVALID.value) {
                                        error = GTNackError.TOKEN_INVALID
                                    } else if (nackErrorValue == GTNackError.TOKEN_WRITE.value) {
                                        error = GTNackError.TOKEN_WRITE
                                    }
                                }
                                GTCommandType.DELETE_GID -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.DELETE_GID_INVALID_PARAM.value) {
                                        error = GTNackError.DELETE_GID_INVALID_PARAM
                                    } else if (nackErrorValue == GTNackError.DELETE_GID_ERASE_ERROR.value) {
                                        error = GTNackError.DELETE_GID_ERASE_ERROR
                                    }
                                }
                                GTCommandType.RESET_GIDS -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.RESET_GID_INVALID_TOKEN.value) {
                                        error = GTNackError.RESET_GID_INVALID_TOKEN
                                    } else if (nackErrorValue == GTNackError.RESET_GID_ERASE_ERROR.value) {
                                        error = GTNackError.RESET_GID_ERASE_ERROR
                                    }
                                }
                                GTCommandType.DELETE_FIRST_STORED_MESSAGE -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.DELETE_FIRST_STORED_MSG_NO_MSG.value) {
                                        error = GTNackError.DELETE_FIRST_STORED_MSG_NO_MSG
                                    }
                                }
                                GTCommandType.DELETE_ALL_STORED_MESSAGES -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.DELETE_ALL_STORED_MSG_NO_MSG.value) {
                                        error = GTNackError.DELETE_ALL_STORED_MSG_NO_MSG
                                    }
                                }
                                GTCommandType.GET_MESSAGE -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.GET_FIRST_STORED_MSG_NO_MSG.value) {
                                        error = GTNackError.GET_FIRST_STORED_MSG_NO_MSG
                                    } else if (nackErrorValue == GTNackError.GET_FIRST_STORED_MSG_NO_DATA.value) {
                                        error = GTNackError.GET_FIRST_STORED_MSG_NO_DATA
                                    } else if (nackErrorValue == GTNackError.GET_FIRST_STORED_MSG_TOO_BIG.value) {
                                        error = GTNackError.GET_FIRST_STORED_MSG_TOO_BIG
                                    }
                                }
                                // Both message types use the same SEND_MESSAGE list of checks,
                                // here and in BROADCAST_MESSAGE below. A new send-message nack
                                // added to one case is not picked up by the other unless it is
                                // added to both.
                                GTCommandType.PRIVATE_MESSAGE -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.SEND_MESSAGE_OPERATION_MODE_INVALID.value) {
                                        error = GTNackError.SEND_MESSAGE_OPERATION_MODE_INVALID
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_DUPLICATE_MSG.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_DUPLICATE_MSG
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_INVALID_HEADER.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_INVALID_HEADER
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_RATE_LIMIT.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_RATE_LIMIT
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_CONGESTION_LIMIT.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_CONGESTION_LIMIT
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_PORT_INVALID_TOKEN.value) {
                                        error = GTNackError.SEND_MESSAGE_PORT_INVALID_TOKEN
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_INVALID_GID.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_INVALID_GID
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_CFG_TRANSMIT_ORIG_DISABLE.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_CFG_TRANSMIT_ORIG_DISABLE
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_QUEUE_FULL.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_QUEUE_FULL
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_MESSAGE_OVERRUN.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_MESSAGE_OVERRUN
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_PRIORITY_DROP.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_PRIORITY_DROP
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_MAC_TEMP_THRESHOLD_BACKOFF.value) {
                                        error = GTNackError.SEND_MESSAGE_MAC_TEMP_THRESHOLD_BACKOFF
                                    }
                                }
                                GTCommandType.BROADCAST_MESSAGE -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.SEND_MESSAGE_OPERATION_MODE_INVALID.value) {
                                        error = GTNackError.SEND_MESSAGE_OPERATION_MODE_INVALID
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_DUPLICATE_MSG.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_DUPLICATE_MSG
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_INVALID_HEADER.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_INVALID_HEADER
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_RATE_LIMIT.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_RATE_LIMIT
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_CONGESTION_LIMIT.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_CONGESTION_LIMIT
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_PORT_INVALID_TOKEN.value) {
                                        error = GTNackError.SEND_MESSAGE_PORT_INVALID_TOKEN
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_TPORT_INVALID_GID.value) {
                                        error = GTNackError.SEND_MESSAGE_TPORT_INVALID_GID
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_CFG_TRANSMIT_ORIG_DISABLE.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_CFG_TRANSMIT_ORIG_DISABLE
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_QUEUE_FULL.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_QUEUE_FULL
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_MESSAGE_OVERRUN.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_MESSAGE_OVERRUN
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_NET_PRIORITY_DROP.value) {
                                        error = GTNackError.SEND_MESSAGE_NET_PRIORITY_DROP
                                    } else if (nackErrorValue == GTNackError.SEND_MESSAGE_MAC_TEMP_THRESHOLD_BACKOFF.value) {
                                        error = GTNackError.SEND_MESSAGE_MAC_TEMP_THRESHOLD_BACKOFF
                                    }
                                }
                                GTCommandType.FIRMWARE_INITIALIZE -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.FW_INIT_INVALID_LENGTH.value) {
                                        error = GTNackError.FW_INIT_INVALID_LENGTH
                                    } else if (nackErrorValue == GTNackError.FW_INIT_NACK_ERROR.value) {
                                        error = GTNackError.FW_INIT_NACK_ERROR
                                    }
                                }
                                GTCommandType.FIRMWARE_DOWNLOAD -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.FW_DOWNLOAD_NACK_ERROR.value) {
                                        error = GTNackError.FW_DOWNLOAD_NACK_ERROR
                                    }
                                }
                                GTCommandType.FIRMWARE_FINALIZE -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.FW_FINALIZE_INVALID_PARAM.value) {
                                        error = GTNackError.FW_FINALIZE_INVALID_PARAM
                                    } else if (nackErrorValue == GTNackError.FW_FINALIZE_NACK_ERROR.value) {
                                        error = GTNackError.FW_FINALIZE_NACK_ERROR
                                    }
                                }
                                // This case also accepts NOTIFICATION_SYSTEM_ERROR, which does not
                                // carry the GET_NOTIFICATION prefix of the other entry.
                                GTCommandType.GET_NOTIFICATION -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.NOTIFICATION_SYSTEM_ERROR.value) {
                                        error = GTNackError.NOTIFICATION_SYSTEM_ERROR
                                    } else if (nackErrorValue == GTNackError.GET_NOTIFICATION_INVALID_CMD.value) {
                                        error = GTNackError.GET_NOTIFICATION_INVALID_CMD
                                    }
                                }
                                GTCommandType.IF_TEST -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.IF_TEST_INVALID_LENGTH.value) {
                                        error = GTNackError.IF_TEST_INVALID_LENGTH
                                    } else if (nackErrorValue == GTNackError.IF_TEST_INVALID_MODE.value) {
                                        error = GTNackError.IF_TEST_INVALID_MODE
                                    } else if (nackErrorValue == GTNackError.IF_TEST_INVALID_SIZE.value) {
                                        error = GTNackError.IF_TEST_INVALID_SIZE
                                    } else if (nackErrorValue == GTNackError.IF_TEST_INVALID_DATA.value) {
                                        error = GTNackError.IF_TEST_INVALID_DATA
                                    }
                                }
                                GTCommandType.DO_CHANNEL_SCAN -> {
                                    val nackValue = response.responseCodeValue
                                    if (nackValue == GTNackError.CHANNEL_SCAN_INVALID_LENGTH.value) {
                                        error = GTNackError.CHANNEL_SCAN_INVALID_LENGTH
                                    }
                                }
                                GTCommandType.GET_CHANNEL_SCAN_DATA -> {
                                    val nackErrorValue = response.responseCodeValue
                                    if (nackErrorValue == GTNackError.GET_CHANNEL_SCAN_DATA_INVALID_LENGTH.value) {
                                        error = GTNackError.GET_CHANNEL_SCAN_DATA_INVALID_LENGTH
                                    } else if (nackErrorValue == GTNackError.GET_CHANNEL_SCAN_DATA_INVALID_DATA.value) {
                                        error = GTNackError.GET_CHANNEL_SCAN_DATA_INVALID_DATA
                                    } else if (nackErrorValue == GTNackError.GET_CHANNEL_SCAN_DATA_DATA_NOT_READY.value) {
                                        error = GTNackError.GET_CHANNEL_SCAN_DATA_DATA_NOT_READY
                                    } else if (nackErrorValue == GTNackError.GET_CHANNEL_SCAN_DATA_DATA_STALE.value) {
                                        error = GTNackError.GET_CHANNEL_SCAN_DATA_DATA_STALE
                                    } else if (nackErrorValue == GTNackError.GET_CHANNEL_SCAN_DATA_SCAN_ERROR.value) {
                                        error = GTNackError.GET_CHANNEL_SCAN_DATA_SCAN_ERROR
                                    } else if (nackErrorValue == GTNackError.GET_CHANNEL_SCAN_DATA_SCAN_NOT_INITIATED.value) {
                                        error = GTNackError.GET_CHANNEL_SCAN_DATA_SCAN_NOT_INITIATED
                                    }
                                }
                                // The GT_ALERT entries and the GET_DEVICE_ALERT entries are
                                // checked in one chain, so any of them can be the nackError of a
                                // negative device-alert reply.
                                GTCommandType.GET_DEVICE_ALERT -> {
                                    val nackValue = response.responseCodeValue
                                    if (nackValue == GTNackError.GT_ALERT_JAMMED_CHANNEL.value) {
                                        error = GTNackError.GT_ALERT_JAMMED_CHANNEL
                                    } else if (nackValue == GTNackError.GT_ALERT_BACK_PRESSURE.value) {
                                        error = GTNackError.GT_ALERT_BACK_PRESSURE
                                    } else if (nackValue == GTNackError.GT_ALERT_DROP_MSG.value) {
                                        error = GTNackError.GT_ALERT_DROP_MSG
                                    } else if (nackValue == GTNackError.GT_ALERT_ANTENNA_QUALITY.value) {
                                        error = GTNackError.GT_ALERT_ANTENNA_QUALITY
                                    } else if (nackValue == GTNackError.GT_ALERT_INVALID.value) {
                                        error = GTNackError.GT_ALERT_INVALID
                                    } else if (nackValue == GTNackError.GET_DEVICE_ALERT_INVALID_LENGTH.value) {
                                        error = GTNackError.GET_DEVICE_ALERT_INVALID_LENGTH
                                    } else if (nackValue == GTNackError.GET_DEVICE_ALERT_NO_ALERT.value) {
                                        error = GTNackError.GET_DEVICE_ALERT_NO_ALERT
                                    }
                                }
                                else -> {
                                }
                            }

                            // This always writes the field, so a negative reply with an unmatched
                            // value ends with NONE rather than keeping any earlier value.
                            response.nackError = error
                            Logger.d("Error Nack in command: " + command.commandType + " with value " + response.nackError)
                        }

                        // PASS THE RESPONSE TO THE COMMAND
                        if (command.commandType == GTCommandType.GET_MESSAGE) {
                            // GET_MESSAGE is the only type whose listener is called directly. It
                            // runs on the thread that called processResponse and finishes before
                            // this method returns. Every other type is posted and runs later on
                            // the main handler.
                            command.responseListener?.onResponse(response)
                        } else {
                            // CommandResponseTask carries both the command and the response to the
                            // main handler, so the callback sees the nackError set above.
                            TaldeRa.taldeRaMainHandler.post(CommandResponseTask(command, response))
                        }
                    }

                    // This path sets no nackError and passes only the command to
                    // InvalidDataErrorTask. The listener side never sees the response object for
                    // invalid data.
                    GTResponseCode.INVALID_DATA -> {
                        // The message is built with String.format before it is logged, unlike the
                        // other log calls, which pass their format arguments to Logger.
                        val msg = String.format("%s - RESPONSE %s", command.name, "INVALID DATA")
                        Logger.i(msg)
                        TaldeRa.taldeRaMainHandler.post(InvalidDataErrorTask(command))
                    }
                }
            }
        }
    }
    // endregion

    // endregion

}
