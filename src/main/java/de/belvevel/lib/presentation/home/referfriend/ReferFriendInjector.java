package de.belvevel.lib.presentation.home.referfriend;

/**
 * The object returned by generatedComponent() is cast to this type to inject the refer-a-friend
 * screen.
 */
public interface ReferFriendInjector {
  void injectReferFriendActivity(ReferFriendActivity activity);
}
