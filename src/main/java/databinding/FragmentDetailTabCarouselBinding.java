package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class FragmentDetailTabCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DetailTabContentBinding detailTabContent;

  @NonNull
  public final LinearLayout recommendationsContainer;

  private FragmentDetailTabCarouselBinding(@NonNull View rootView, @NonNull DetailTabContentBinding detailTabContent, @NonNull LinearLayout recommendationsContainer) {
    this.rootView = rootView;
    this.detailTabContent = detailTabContent;
    this.recommendationsContainer = recommendationsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTabCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailTabCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_tab_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailTabCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailTabContent;
      View detailTabContentView = ViewBindings.findChildViewById(rootView, id);
      if (detailTabContentView == null) {
        break missingId;
      }
      DetailTabContentBinding detailTabContent = DetailTabContentBinding.bind(detailTabContentView);

      id = R.id.recommendationsContainer;
      LinearLayout recommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContainer == null) {
        break missingId;
      }

      return new FragmentDetailTabCarouselBinding(rootView, detailTabContent, recommendationsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
