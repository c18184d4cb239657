/*
 * Holds direct references to the views of the ixnobex_bottom_sheet layout so callers can reach
 * each one without repeated lookups. Instances come only from the static factories. inflate
 * creates the view tree from R.layout.ixnobex_bottom_sheet and hands its root to bind. bind
 * resolves every required child by ID and calls the private constructor once all of them are
 * found. Two fields are bindings in their own right for included sub-layouts, built by passing the
 * found container view to that binding's own bind. The object keeps no state beyond these final
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;
import de.belvevel.R;

public final class IxnobexBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed as View because bind accepts any view
   * and applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final RecyclerView rvFrequencies;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnCancelAbo;

  @NonNull
  public final TextView tvYourAboProducts;

  @NonNull
  public final Button btnSaveFrequency;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPoint1;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView tvPoint3;

  @NonNull
  public final TextView tvArticleLabel;

  @NonNull
  public final TextView tvIntervalSummary;

  /**
   * Custom layout type from the shared presentation package. The generic lookup in bind assigns it
   * directly, so the view under R.id.ixnobexName must be of this class or the assignment fails
   * with ClassCastException.
   */
  @NonNull
  public final IxnobexNameLayout ixnobexName;

  /**
   * Declared as plain View, so any view class placed under this ID in the layout is accepted.
   */
  @NonNull
  public final View frequencySelector;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalSecondary;

  /**
   * Nested binding for an included layout. Its children are reached through this object rather
   * than as fields of this class.
   */
  @NonNull
  public final ShippingFeesInfoBinding shippingFeesInfo;

  @NonNull
  public final FirstOrderDiscountInfoBinding firstOrderDiscountInfo;

  /**
   * Private, so every instance goes through bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private IxnobexBottomSheetBinding(@NonNull View rootView, @NonNull RecyclerView rvArticles, @NonNull TextView tvFrequency, @NonNull RecyclerView rvFrequencies, @NonNull Button btnClose, @NonNull Button btnCancelAbo, @NonNull TextView tvYourAboProducts, @NonNull Button btnSaveFrequency, @NonNull TextView tvTitle, @NonNull TextView tvPoint1, @NonNull TextView tvPoint2, @NonNull TextView tvPoint3, @NonNull TextView tvArticleLabel, @NonNull TextView tvIntervalSummary, @NonNull IxnobexNameLayout ixnobexName, @NonNull View frequencySelector, @NonNull TextView tvTotal, @NonNull TextView tvTotalSecondary, @NonNull ShippingFeesInfoBinding shippingFeesInfo, @NonNull FirstOrderDiscountInfoBinding firstOrderDiscountInfo) {
    this.rootView = rootView;
    this.rvArticles = rvArticles;
    this.tvFrequency = tvFrequency;
    this.rvFrequencies = rvFrequencies;
    this.btnClose = btnClose;
    this.btnCancelAbo = btnCancelAbo;
    this.tvYourAboProducts = tvYourAboProducts;
    this.btnSaveFrequency = btnSaveFrequency;
    this.tvTitle = tvTitle;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvArticleLabel = tvArticleLabel;
    this.tvIntervalSummary = tvIntervalSummary;
    this.ixnobexName = ixnobexName;
    this.frequencySelector = frequencySelector;
    this.tvTotal = tvTotal;
    this.tvTotalSecondary = tvTotalSecondary;
    this.shippingFeesInfo = shippingFeesInfo;
    this.firstOrderDiscountInfo = firstOrderDiscountInfo;
  }

  /**
   * Returns the exact view given to bind. For inflate this is the freshly inflated layout root,
   * never the parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout parameters from a container, and it
   * is not attached anywhere.
   */
  @NonNull
  public static IxnobexBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static IxnobexBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root receive layout parameters from it. Passing false for attach
    // keeps inflate returning the layout root itself rather than parent, which is what bind needs;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.ixnobex_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children in a fixed order and throws NullPointerException naming the
   * first one not found, so no partially filled binding is ever returned. For example, if both
   * tvFrequency and tvTotal are absent, the search stops at tvFrequency, the second lookup, and
   * only its resource name appears in the message.
   */
  @NonNull
  public static IxnobexBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still identifies the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // inside the block means every lookup succeeded.
    missingId: {
      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.rvFrequencies;
      RecyclerView rvFrequencies = ViewBindings.findChildViewById(rootView, id);
      if (rvFrequencies == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCancelAbo;
      Button btnCancelAbo = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAbo == null) {
        break missingId;
      }

      id = R.id.tvYourAboProducts;
      TextView tvYourAboProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAboProducts == null) {
        break missingId;
      }

      id = R.id.btnSaveFrequency;
      Button btnSaveFrequency = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFrequency == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvPoint1;
      TextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tvPoint2;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tvPoint3;
      TextView tvPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tvArticleLabel;
      TextView tvArticleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleLabel == null) {
        break missingId;
      }

      id = R.id.tvIntervalSummary;
      TextView tvIntervalSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalSummary == null) {
        break missingId;
      }

      id = R.id.ixnobexName;
      IxnobexNameLayout ixnobexName = ViewBindings.findChildViewById(rootView, id);
      if (ixnobexName == null) {
        break missingId;
      }

      id = R.id.frequencySelector;
      View frequencySelector = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelector == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalSecondary;
      TextView tvTotalSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSecondary == null) {
        break missingId;
      }

      id = R.id.shippingFeesInfo;
      // The include is first looked up as a plain View, so a missing container is reported under
      // this layout's own ID before any nested binding runs.
      View shippingFeesInfoView = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeesInfoView == null) {
        break missingId;
      }
      // Runs before the firstOrderDiscountInfo lookup, so any exception from the nested bind
      // propagates ahead of that check.
      ShippingFeesInfoBinding shippingFeesInfo = ShippingFeesInfoBinding.bind(shippingFeesInfoView);

      id = R.id.firstOrderDiscountInfo;
      View firstOrderDiscountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderDiscountInfoView == null) {
        break missingId;
      }
      FirstOrderDiscountInfoBinding firstOrderDiscountInfo = FirstOrderDiscountInfoBinding.bind(firstOrderDiscountInfoView);

      return new IxnobexBottomSheetBinding(rootView, rvArticles, tvFrequency, rvFrequencies, btnClose, btnCancelAbo, tvYourAboProducts, btnSaveFrequency, tvTitle, tvPoint1, tvPoint2, tvPoint3, tvArticleLabel, tvIntervalSummary, ixnobexName, frequencySelector, tvTotal, tvTotalSecondary, shippingFeesInfo, firstOrderDiscountInfo);
    }
    // Reached only after a break, with id set to the missing view. getResourceName turns the
    // numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, in line with the non-null annotation on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
