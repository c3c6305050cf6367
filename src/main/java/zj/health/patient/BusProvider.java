package zj.health.patient;

import com.squareup.otto.Bus;

/**
 * The app's one event bus: screens register while resumed and lists post their picks to it.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
