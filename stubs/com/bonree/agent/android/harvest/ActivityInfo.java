// Stand-in for the Bonree monitoring agent's ActivityInfo (com.bonree.agent.android), which no
// public registry serves: the agent times activities; here every trace call does nothing.
package com.bonree.agent.android.harvest;

public class ActivityInfo {

    private ActivityInfo() {
    }

    public static void startTraceActivity(String name) {
    }

    public static void endTraceActivity(String name) {
    }

    public static void resumeActivity(String name, String traceName) {
    }

    public static void endResumeTrace(String name) {
    }

    public static void pauseActivity(String name) {
    }

    public static void finishActivity(String name) {
    }
}
