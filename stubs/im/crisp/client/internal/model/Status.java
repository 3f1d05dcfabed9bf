// Stand-in for the Crisp SDK's operator Status (unserved chat SDK).
package im.crisp.client.internal.model;

import java.util.Date;

/**
 * Availability of the operators, since a date.
 */
public final class Status {
    public enum State {
        ONLINE,
        AWAY,
        DEAD
    }

    private final State state;
    private final Date date;

    public Status(State state, Date date) {
        this.state = state;
        this.date = date;
    }

    public State getState() {
        return state;
    }

    public Date getDate() {
        return date;
    }
}
