/*
 * Wraps a view tree whose root is a CampaignManagerView and exposes two of its children as nested
 * bindings: campaignLayout as an OrderCardBinding and campaignLayoutSme as a DetailCardBinding.
 * Both inflate overloads lead into bind. bind looks up each child by id, binds it with its own
 * binding class, and then builds the instance through the private constructor. A missing child
 * ends bind with a NullPointerException that names the resource, so an instance never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.belvevel.lib.presentation.campaign.CampaignManagerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignManagerBinding implements ViewBinding {
  @NonNull
  private final CampaignManagerView rootView;

  @NonNull
  public final OrderCardBinding campaignLayout;

  @NonNull
  public final DetailCardBinding campaignLayoutSme;

  private CampaignManagerBinding(@NonNull CampaignManagerView rootView,
      @NonNull OrderCardBinding campaignLayout, @NonNull DetailCardBinding campaignLayoutSme) {
    this.rootView = rootView;
    this.campaignLayout = campaignLayout;
    this.campaignLayoutSme = campaignLayoutSme;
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
    // Inflating with attachment off makes the inflater return the new root rather than parent,
    // which bind needs for its cast. parent still supplies the root's layout parameters, and
    // attachment happens once, in the next step.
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
      View campaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignLayout == null) {
        break missingId;
      }
      // The child binding is built before the next lookup, so a failure inside
      // OrderCardBinding.bind surfaces before campaignLayoutSme is checked.
      OrderCardBinding binding_campaignLayout = OrderCardBinding.bind(campaignLayout);

      id = 2131362016;
      View campaignLayoutSme = ViewBindings.findChildViewById(rootView, id);
      if (campaignLayoutSme == null) {
        break missingId;
      }
      DetailCardBinding binding_campaignLayoutSme = DetailCardBinding.bind(campaignLayoutSme);

      // The cast requires the root to be a CampaignManagerView. Any other root type throws
      // ClassCastException here, and only after both children have been found.
      return new CampaignManagerBinding((CampaignManagerView) rootView, binding_campaignLayout,
          binding_campaignLayoutSme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
