/*
 * Single-method contract that navigates to a given gamification URL.
 */
package app.gamification;

public interface Navigator {

    void navigateTo(String gamificationUrl);
}
