/*
 * Inflates and binds the create_pet_profile layout, holding forty-three required child views of
 * mixed types: switches, spinners, text views, an image, a list and plain views. inflate builds
 * the tree and hands the root to bind, which looks every child up by id in a fixed order and stops
 * at the first absent one, throwing a NullPointerException that names that id. Only when all
 * lookups succeed does the private constructor run, so a binding never holds a partial set of
 * views. Field, parameter and lookup order match, and each field stays final for the binding's
 * lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreatePetProfileBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, and it is also the search root for every child
   * lookup.
   */
  @NonNull
  private final View rootView;

  /**
   * J and j, like K and k, are separate fields that differ only in case and are bound from
   * separate ids, so an edit to one must not be applied to the other by mistake.
   */
  @NonNull
  public final SwitchCompat J;

  @NonNull
  public final SwitchCompat j;

  @NonNull
  public final View K;

  @NonNull
  public final View k;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView b;

  @NonNull
  public final RecyclerView F;

  @NonNull
  public final TextView L;

  @NonNull
  public final TextView O;

  @NonNull
  public final View s;

  @NonNull
  public final View f;

  @NonNull
  public final View t;

  @NonNull
  public final View c;

  @NonNull
  public final View o;

  @NonNull
  public final SwitchCompat E;

  @NonNull
  public final View G;

  @NonNull
  public final ImageView A;

  @NonNull
  public final TextView l;

  @NonNull
  public final Spinner H;

  @NonNull
  public final SwitchCompat D;

  @NonNull
  public final SwitchCompat C;

  @NonNull
  public final Spinner I;

  @NonNull
  public final TextView R;

  @NonNull
  public final TextView V;

  @NonNull
  public final TextView T;

  @NonNull
  public final TextView a0;

  @NonNull
  public final TextView M;

  @NonNull
  public final TextView Z;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView Q;

  @NonNull
  public final TextView W;

  @NonNull
  public final TextView Y;

  @NonNull
  public final TextView N;

  @NonNull
  public final TextView X;

  @NonNull
  public final TextView P;

  @NonNull
  public final View B;

  @NonNull
  public final View e;

  @NonNull
  public final View h;

  /**
   * Private so that only bind creates instances, after every argument has been checked non-null;
   * the argument list must stay in the same order as the call at the end of bind.
   */
  private CreatePetProfileBinding(@NonNull View rootView, @NonNull SwitchCompat J, @NonNull SwitchCompat j, @NonNull View K, @NonNull View k, @NonNull TextView y, @NonNull TextView m, @NonNull TextView z, @NonNull TextView b, @NonNull RecyclerView F, @NonNull TextView L, @NonNull TextView O, @NonNull View s, @NonNull View f, @NonNull View t, @NonNull View c, @NonNull View o, @NonNull SwitchCompat E, @NonNull View G, @NonNull ImageView A, @NonNull TextView l, @NonNull Spinner H, @NonNull SwitchCompat D, @NonNull SwitchCompat C, @NonNull Spinner I, @NonNull TextView R, @NonNull TextView V, @NonNull TextView T, @NonNull TextView a0, @NonNull TextView M, @NonNull TextView Z, @NonNull TextView v, @NonNull TextView u, @NonNull TextView x, @NonNull TextView w, @NonNull TextView Q, @NonNull TextView W, @NonNull TextView Y, @NonNull TextView N, @NonNull TextView X, @NonNull TextView P, @NonNull View B, @NonNull View e, @NonNull View h) {
    this.rootView = rootView;
    this.J = J;
    this.j = j;
    this.K = K;
    this.k = k;
    this.y = y;
    this.m = m;
    this.z = z;
    this.b = b;
    this.F = F;
    this.L = L;
    this.O = O;
    this.s = s;
    this.f = f;
    this.t = t;
    this.c = c;
    this.o = o;
    this.E = E;
    this.G = G;
    this.A = A;
    this.l = l;
    this.H = H;
    this.D = D;
    this.C = C;
    this.I = I;
    this.R = R;
    this.V = V;
    this.T = T;
    this.a0 = a0;
    this.M = M;
    this.Z = Z;
    this.v = v;
    this.u = u;
    this.x = x;
    this.w = w;
    this.Q = Q;
    this.W = W;
    this.Y = Y;
    this.N = N;
    this.X = X;
    this.P = P;
    this.B = B;
    this.e = e;
    this.h = h;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false so it returns the new root, not the parent;
    // attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(de.belvevel.R.layout.create_pet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a layout missing a required id
    // fails here.
    return bind(root);
  }

  @NonNull
  public static CreatePetProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    // Each failed lookup breaks out of this block; control never reaches the block's end normally,
    // because the block ends in a return.
    missingId: {
      // Worked case: if J is found but j is not, the break happens with id set to
      // create_pet_profile_j, and the exception names that resource; lookups after it are skipped.
      id = de.belvevel.R.id.create_pet_profile_J;
      // findChildViewById searches below rootView and returns null when nothing has this id; the
      // result is cast to SwitchCompat at assignment, so a different widget class here throws
      // ClassCastException instead.
      SwitchCompat J = ViewBindings.findChildViewById(rootView, id);
      if (J == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_j;
      SwitchCompat j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_K;
      // Requested as a plain View, so any widget class with this id is accepted; only its absence
      // fails.
      View K = ViewBindings.findChildViewById(rootView, id);
      if (K == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_y;
      // First of the twenty-three TextView lookups; a Button also passes, since it is a TextView
      // subclass.
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_z;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_F;
      // The only RecyclerView in the binding; bind sets no adapter or layout manager on it,
      // leaving that to the caller.
      RecyclerView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_L;
      TextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_O;
      TextView O = ViewBindings.findChildViewById(rootView, id);
      if (O == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_t;
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_E;
      // The third SwitchCompat; like the others it is found here but its checked state and
      // listener are left unset by bind.
      SwitchCompat E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_G;
      View G = ViewBindings.findChildViewById(rootView, id);
      if (G == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_A;
      // The only ImageView lookup; an ImageButton under this id also passes, being an ImageView
      // subclass.
      ImageView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_H;
      // First of two Spinner lookups; the binding sets no adapter or selection on it.
      Spinner H = ViewBindings.findChildViewById(rootView, id);
      if (H == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_D;
      SwitchCompat D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_C;
      SwitchCompat C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_I;
      Spinner I = ViewBindings.findChildViewById(rootView, id);
      if (I == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_R;
      TextView R = ViewBindings.findChildViewById(rootView, id);
      if (R == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_V;
      TextView V = ViewBindings.findChildViewById(rootView, id);
      if (V == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_T;
      TextView T = ViewBindings.findChildViewById(rootView, id);
      if (T == null) {
        break missingId;
      }

      // Field names keep their form, including a0, and map one-to-one onto create_pet_profile_ ids
      // with the same suffix.
      id = de.belvevel.R.id.create_pet_profile_a0;
      TextView a0 = ViewBindings.findChildViewById(rootView, id);
      if (a0 == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_M;
      TextView M = ViewBindings.findChildViewById(rootView, id);
      if (M == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_Z;
      TextView Z = ViewBindings.findChildViewById(rootView, id);
      if (Z == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_v;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_u;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_x;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_w;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_Q;
      TextView Q = ViewBindings.findChildViewById(rootView, id);
      if (Q == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_W;
      TextView W = ViewBindings.findChildViewById(rootView, id);
      if (W == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_Y;
      TextView Y = ViewBindings.findChildViewById(rootView, id);
      if (Y == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_N;
      TextView N = ViewBindings.findChildViewById(rootView, id);
      if (N == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_X;
      TextView X = ViewBindings.findChildViewById(rootView, id);
      if (X == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_P;
      TextView P = ViewBindings.findChildViewById(rootView, id);
      if (P == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_B;
      // B, e and h close the list as plain Views, checked only for presence.
      View B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = de.belvevel.R.id.create_pet_profile_h;
      // Last lookup; reaching the return below means all forty-three views were found.
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // Same order as the constructor parameters; with so many TextView arguments a swapped pair
      // would still compile, so the order has to be checked by hand.
      return new CreatePetProfileBinding(rootView, J, j, K, k, y, m, z, b, F, L, O, s, f, t, c, o, E, G, A, l, H, D, C, I, R, V, T, a0, M, Z, v, u, x, w, Q, W, Y, N, X, P, B, e, h);
    }
    // getResourceName gives the package:type/name string for the failed id, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view absent from the inflated layout; the caller
    // gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
