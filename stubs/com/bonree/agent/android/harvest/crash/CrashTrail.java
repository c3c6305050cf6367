// Stand-in for the Bonree monitoring agent's CrashTrail (com.bonree.agent.android), which no
// public registry serves: the agent records the user's clicks for crash reports; here recording
// does nothing.
package com.bonree.agent.android.harvest.crash;

import android.view.View;

public class CrashTrail {

    private static final CrashTrail INSTANCE = new CrashTrail();

    private CrashTrail() {
    }

    public static CrashTrail getInstance() {
        return INSTANCE;
    }

    public void onClickEventEnter(View view, Object target) {
    }

    public void onItemClickEnter(View view, int position, Object target) {
    }
}
