/*
 * Binds a layout whose only required view is a FooterView with the antiParasiticBanner id and
 * exposes that view next to the root. There is only bind, no inflate, so callers pass a view that
 * is already inflated.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;
import de.belvevel.lib.presentation.common.footer.FooterView;

public final class AntiParasiticBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FooterView antiParasiticBanner;

  private AntiParasiticBannerLayoutBinding(@NonNull View rootView, @NonNull FooterView antiParasiticBanner) {
    this.rootView = rootView;
    this.antiParasiticBanner = antiParasiticBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AntiParasiticBannerLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.antiParasiticBanner;
    FooterView antiParasiticBanner = ViewBindings.findChildViewById(rootView, id);
    if (antiParasiticBanner == null) {
      // A missing banner fails at once with the id's full resource name in the message, never with
      // a half-filled binding.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AntiParasiticBannerLayoutBinding(rootView, antiParasiticBanner);
  }
}
