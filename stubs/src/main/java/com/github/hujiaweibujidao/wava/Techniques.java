// Stand-in for wava's Techniques (library not served): the named view animations, each built as a
// platform ObjectAnimator on the target view.
package com.github.hujiaweibujidao.wava;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public enum Techniques {

    /** Grows the view by a tenth and back. */
    Pulse {
        @Override
        ObjectAnimator animator(View target) {
            return ObjectAnimator.ofPropertyValuesHolder(target,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        }
    };

    abstract ObjectAnimator animator(View target);
}
