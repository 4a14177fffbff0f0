package unnamed

/**
 * Property->LED State
 * Set the state of the LEDs on the device
 */
enum class gt_prop_led_state_e(val value: Byte) {
    /**
     * Explicit bytes keep OFF at 0 and ON at 1 regardless of declaration order.
     */
    GT_LED_OFF(value = 0),

    GT_LED_ON(value = 1)
}
