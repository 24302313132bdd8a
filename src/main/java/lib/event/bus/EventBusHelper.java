package lib.event.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: greenrobot's default EventBus, under both names the callers use.
 * register/unregister/isRegistered/post are EventBus's own.
 */
public class EventBusHelper {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
