// Stand-in for the New Relic agent's @Instrumented marker (not served here): a plain type annotation.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class as instrumented by the agent; it has no effect here.
 */
@Target(ElementType.TYPE)
public @interface Instrumented {
}
