// Stand-in for the Bonree monitoring agent's @Instrumented marker (com.bonree.agent.android),
// which no public registry serves: it marks classes the agent has instrumented; here it is only
// a marker.
package com.bonree.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
