package featureflags;

import de.belvevel.lib.presentation.home.referfriend.ReferFriendFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the refer-a-friend screen.
 */
public interface ReferFriendFragmentInjector {
  void injectReferFriendFragment(ReferFriendFragment fragment);
}
