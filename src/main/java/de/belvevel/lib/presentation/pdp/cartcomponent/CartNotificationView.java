package de.belvevel.lib.presentation.pdp.cartcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.belvevel.lib.R;

/**
 * this class is for the icon with support of only {@code setOnClickListener} and {@code
 * setOnLongClickListener}
 */
public class CartNotificationView extends RelativeLayout {

    private ImageView cartIcon;
    private CartNotificationListener listener;


    /**
     * Children exist only after inflation, so they are looked up in onFinishInflate.
     */
    public CartNotificationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * to handle onClickListener here
     */
    private void onIconClicked(View view) {
        // setCartNotificationViewListener must be called before the first click.
        listener.onCartClicked();
    }

    /**
     * to handle onLongClickListener here
     */
    private boolean onIconLongClicked(View view) {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_cart);
        cartIcon.startAnimation(shake);
        // False leaves the long press unconsumed, so the release can still trigger onIconClicked.
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain R.id.cart_img, or setting the listeners below fails.
        cartIcon = findViewById(R.id.cart_img);
        cartIcon.setOnClickListener(view -> onIconClicked(view));
        cartIcon.setOnLongClickListener(view -> onIconLongClicked(view));
    }

    /**
     * @param listener set listener for the events of the icon
     */
    public void setCartNotificationViewListener(CartNotificationListener listener) {
        this.listener = listener;
    }

    /**
     * interface for Listener
     */
    public interface CartNotificationListener {
        void onCartClicked();
    }


}
