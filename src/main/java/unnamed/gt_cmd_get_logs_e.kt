/*
 * Byte codes 0 to 3 selecting which get-logs operation a command requests.
 */
package unnamed

/**
 * Get logs control enumeration
 */
enum class gt_cmd_get_logs_e(val value: Byte) {
    GET_LOGS_INFO(value = 0),

    GET_LOGS_DATA(value = 1),

    GET_LOGS_ERASE(value = 2),

    GET_LOGS_INVALID(value = 3)
}
