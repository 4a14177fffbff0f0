package unnamed

/**
 * Each entry carries its byte code in value; codes start at 1, so 0 matches no entry.
 */
enum class GT_CMD_GET_STAT_COMMAND(val value: Byte) {
    /** Retrieve statistic buffer */
    GT_CMD_GET_STAT_GET(1),
    /** Reset statistic buffer */
    GT_CMD_GET_STAT_RESET(2),
}
