package app.gamification;

public interface HostProvider {

    /**
     * Returns a new or shared value each call, as the implementation decides.
     */
    if_.h_2 provide();
}
