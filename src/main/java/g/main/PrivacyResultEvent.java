/*
 * Immutable carrier of one yes/no answer, fixed at construction.
 */
package g.main;

/**
 * The player's answer on the privacy pages, posted on the default EventBus.
 */
public class PrivacyResultEvent {

    public final boolean agreed;

    public PrivacyResultEvent(boolean agreed) {
        this.agreed = agreed;
    }
}
