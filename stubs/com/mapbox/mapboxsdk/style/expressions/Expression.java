// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.List;

/**
 * A style expression: an operator and its arguments, e.g. ["get", "NAME"].
 */
public class Expression {

    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    /** The feature's property of that name. */
    public static Expression get(String key) {
        return new Expression("get", key);
    }

    /** The map's current zoom level. */
    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression literal(Object value) {
        return new Expression("literal", value);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    /**
     * defaultOutput below the first stop's input, then each stop's output from its input on.
     */
    public static Expression step(Expression input, Expression defaultOutput, Stop... stops) {
        List<Object> arguments = new ArrayList<>();
        arguments.add(input);
        arguments.add(defaultOutput);
        for (Stop stop : stops) {
            arguments.add(stop.input);
            arguments.add(stop.output);
        }
        return new Expression("step", arguments.toArray());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[\"").append(operator).append('"');
        for (Object argument : arguments) {
            builder.append(", ");
            builder.append(argument instanceof String ? "\"" + argument + "\"" : String.valueOf(argument));
        }
        return builder.append(']').toString();
    }

    public static class Stop {

        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
