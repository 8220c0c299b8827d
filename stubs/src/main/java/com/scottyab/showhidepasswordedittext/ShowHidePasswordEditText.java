// Stand-in for ShowHidePasswordEditText (library not served): a password field with an eye icon
// at its end; tapping the icon shows or hides the password.
package com.scottyab.showhidepasswordedittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    /**
     * The library's own layout attributes for custom icons and tint are not read here.
     */
    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPassword(false);
    }

    private void showPassword(boolean visible) {
        passwordVisible = visible;
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        if (selectionStart >= 0 && selectionEnd >= 0) {
            setSelection(selectionStart, selectionEnd);
        }
        // One system icon serves both states, faded when the password is hidden; the library swaps
        // separate show and hide drawables.
        Drawable eye = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view);
        if (eye != null) {
            eye = eye.mutate();
            eye.setAlpha(visible ? 255 : 110);
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], eye, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawablesRelative()[2];
        if (eye != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int iconWidth = eye.getBounds().width() + getCompoundDrawablePadding();
            boolean onIcon = rtl
                    ? event.getX() <= getPaddingLeft() + iconWidth
                    : event.getX() >= getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                showPassword(!passwordVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
