/*
 * Gives typed references to the twenty-two required children of the seller layout: eight text
 * views, four image views, five plain views, a button and four more text views. inflate creates
 * the tree from the layout and passes it to bind. bind looks up every child by id in field order
 * and stops at the first one absent, throwing with that id's resource name. Only when every lookup
 * succeeds is the immutable binding built. The root itself stays a plain View, so any root type is
 * accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class SellerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final TextView sellerDescription;

  @NonNull
  public final TextView sellerCompanyName;

  @NonNull
  public final TextView streetOneText;

  @NonNull
  public final TextView txtSellerStreetTwo;

  @NonNull
  public final TextView zipcodeText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  /**
   * The lookup is generic and the assignment to an ImageView local casts its result, so a view of
   * another class under one of these ids makes bind fail with ClassCastException, not a null
   * check.
   */
  @NonNull
  public final ImageView ivReturnPolicyRightArrow;

  @NonNull
  public final ImageView ivTermsConditionsArrow;

  @NonNull
  public final ImageView ivPrivacyPolicyArrow;

  @NonNull
  public final ImageView ivWithdrawalPolicyArrow;

  /**
   * Typed as plain View, so bind accepts any view class under these five ids, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View sellerReturnPolicy;

  @NonNull
  public final View returnPolicyDivider;

  @NonNull
  public final View sellerTermsCondition;

  @NonNull
  public final View sellerPrivacyPolicy;

  @NonNull
  public final View sellerWithdrawalPolicy;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView txtSellerReturnPolicyInText;

  @NonNull
  public final TextView txtTermsConditionInText;

  @NonNull
  public final TextView txtPrivacyPolicyInText;

  @NonNull
  public final TextView txtWithdrawalPolicyInText;

  private SellerBinding(@NonNull View rootView, @NonNull TextView sellerName, @NonNull TextView sellerDescription, @NonNull TextView sellerCompanyName, @NonNull TextView streetOneText, @NonNull TextView txtSellerStreetTwo, @NonNull TextView zipcodeText, @NonNull TextView cityText, @NonNull TextView countryText, @NonNull ImageView ivReturnPolicyRightArrow, @NonNull ImageView ivTermsConditionsArrow, @NonNull ImageView ivPrivacyPolicyArrow, @NonNull ImageView ivWithdrawalPolicyArrow, @NonNull View sellerReturnPolicy, @NonNull View returnPolicyDivider, @NonNull View sellerTermsCondition, @NonNull View sellerPrivacyPolicy, @NonNull View sellerWithdrawalPolicy, @NonNull Button closeButton, @NonNull TextView txtSellerReturnPolicyInText, @NonNull TextView txtTermsConditionInText, @NonNull TextView txtPrivacyPolicyInText, @NonNull TextView txtWithdrawalPolicyInText) {
    this.rootView = rootView;
    this.sellerName = sellerName;
    this.sellerDescription = sellerDescription;
    this.sellerCompanyName = sellerCompanyName;
    this.streetOneText = streetOneText;
    this.txtSellerStreetTwo = txtSellerStreetTwo;
    this.zipcodeText = zipcodeText;
    this.cityText = cityText;
    this.countryText = countryText;
    this.ivReturnPolicyRightArrow = ivReturnPolicyRightArrow;
    this.ivTermsConditionsArrow = ivTermsConditionsArrow;
    this.ivPrivacyPolicyArrow = ivPrivacyPolicyArrow;
    this.ivWithdrawalPolicyArrow = ivWithdrawalPolicyArrow;
    this.sellerReturnPolicy = sellerReturnPolicy;
    this.returnPolicyDivider = returnPolicyDivider;
    this.sellerTermsCondition = sellerTermsCondition;
    this.sellerPrivacyPolicy = sellerPrivacyPolicy;
    this.sellerWithdrawalPolicy = sellerWithdrawalPolicy;
    this.closeButton = closeButton;
    this.txtSellerReturnPolicyInText = txtSellerReturnPolicyInText;
    this.txtTermsConditionInText = txtTermsConditionInText;
    this.txtPrivacyPolicyInText = txtPrivacyPolicyInText;
    this.txtWithdrawalPolicyInText = txtWithdrawalPolicyInText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and the view is added by hand, so root is always the
    // layout's own top view; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first, so a break leaves id naming exactly the view that was
    // missing, and the code after the block turns it into the message.
    missingId: {
      id = R.id.sellerName;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.sellerDescription;
      TextView sellerDescription = ViewBindings.findChildViewById(rootView, id);
      if (sellerDescription == null) {
        break missingId;
      }

      id = R.id.sellerCompanyName;
      TextView sellerCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (sellerCompanyName == null) {
        break missingId;
      }

      id = R.id.streetOneText;
      TextView streetOneText = ViewBindings.findChildViewById(rootView, id);
      if (streetOneText == null) {
        break missingId;
      }

      id = R.id.txtSellerStreetTwo;
      TextView txtSellerStreetTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtSellerStreetTwo == null) {
        break missingId;
      }

      id = R.id.zipcodeText;
      TextView zipcodeText = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the message names the
      // earliest in this sequence; with both ivPrivacyPolicyArrow and closeButton absent, it names
      // ivPrivacyPolicyArrow.
      id = R.id.ivReturnPolicyRightArrow;
      ImageView ivReturnPolicyRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnPolicyRightArrow == null) {
        break missingId;
      }

      id = R.id.ivTermsConditionsArrow;
      ImageView ivTermsConditionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTermsConditionsArrow == null) {
        break missingId;
      }

      id = R.id.ivPrivacyPolicyArrow;
      ImageView ivPrivacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.ivWithdrawalPolicyArrow;
      ImageView ivWithdrawalPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalPolicyArrow == null) {
        break missingId;
      }

      // These five lookups assign to View locals, so any class found under the id passes and only
      // absence fails.
      id = R.id.sellerReturnPolicy;
      View sellerReturnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sellerReturnPolicy == null) {
        break missingId;
      }

      id = R.id.returnPolicyDivider;
      View returnPolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (returnPolicyDivider == null) {
        break missingId;
      }

      id = R.id.sellerTermsCondition;
      View sellerTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (sellerTermsCondition == null) {
        break missingId;
      }

      id = R.id.sellerPrivacyPolicy;
      View sellerPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sellerPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.sellerWithdrawalPolicy;
      View sellerWithdrawalPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sellerWithdrawalPolicy == null) {
        break missingId;
      }

      // closeButton is the only Button checked; another view class under this id fails with
      // ClassCastException at this assignment.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.txtSellerReturnPolicyInText;
      TextView txtSellerReturnPolicyInText = ViewBindings.findChildViewById(rootView, id);
      if (txtSellerReturnPolicyInText == null) {
        break missingId;
      }

      id = R.id.txtTermsConditionInText;
      TextView txtTermsConditionInText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsConditionInText == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicyInText;
      TextView txtPrivacyPolicyInText = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicyInText == null) {
        break missingId;
      }

      id = R.id.txtWithdrawalPolicyInText;
      TextView txtWithdrawalPolicyInText = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawalPolicyInText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, since many
      // neighbouring parameters share a type and a swap would still compile.
      return new SellerBinding(rootView, sellerName, sellerDescription, sellerCompanyName, streetOneText, txtSellerStreetTwo, zipcodeText, cityText, countryText, ivReturnPolicyRightArrow, ivTermsConditionsArrow, ivPrivacyPolicyArrow, ivWithdrawalPolicyArrow, sellerReturnPolicy, returnPolicyDivider, sellerTermsCondition, sellerPrivacyPolicy, sellerWithdrawalPolicy, closeButton, txtSellerReturnPolicyInText, txtTermsConditionInText, txtPrivacyPolicyInText, txtWithdrawalPolicyInText);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
