package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.belvevel.lib.presentation.campaign.CampaignManagerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root must be a CampaignManagerView; bind casts it and throws ClassCastException otherwise.
 */
public final class CampaignManagerBinding implements ViewBinding {
  @NonNull
  private final CampaignManagerView rootView;

  @NonNull
  public final OrderCardBinding orderCard;

  @NonNull
  public final DetailCardBinding campaignDetails;

  private CampaignManagerBinding(@NonNull CampaignManagerView rootView,
      @NonNull OrderCardBinding orderCard, @NonNull DetailCardBinding campaignDetails) {
    this.rootView = rootView;
    this.orderCard = orderCard;
    this.campaignDetails = campaignDetails;
  }

  @Override
  @NonNull
  public CampaignManagerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. It may be null only when attachToParent is
    // false.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignManagerBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named below
    int id;
    missingId: {
      id = 2131362015;
      View orderCard = ViewBindings.findChildViewById(rootView, id);
      if (orderCard == null) {
        break missingId;
      }
      // The child binding is built before the next lookup, so a failure inside
      // OrderCardBinding.bind surfaces before campaignDetails is checked.
      OrderCardBinding binding_orderCard = OrderCardBinding.bind(orderCard);

      id = 2131362016;
      View campaignDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetails == null) {
        break missingId;
      }
      DetailCardBinding binding_campaignDetails = DetailCardBinding.bind(campaignDetails);

      // Both child bindings are built at this point; a miss in either one has already thrown.
      return new CampaignManagerBinding((CampaignManagerView) rootView, binding_orderCard,
          binding_campaignDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
