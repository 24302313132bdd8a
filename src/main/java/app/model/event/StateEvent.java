/*
 * Carries an integer state code through an event bus, with silent false unless given.
 */
package app.model.event;

public class StateEvent {
    public int code;
    public boolean silent;

    public StateEvent(int code) {
        this.code = code;
        silent = false;
    }

    public StateEvent(int code, boolean silent) {
        this.code = code;
        this.silent = silent;
    }
}
