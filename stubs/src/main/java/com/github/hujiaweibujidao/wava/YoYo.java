// Stand-in for wava's YoYo (library not served): plays a Techniques animation on a view with the
// given duration, delay, interpolator and number of plays.
package com.github.hujiaweibujidao.wava;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class YoYo {

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static final class AnimationComposer {
        private final Techniques technique;
        private long duration = 1000;
        private long delay;
        private int times = 1;
        private Interpolator interpolator;

        private AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        /** The animation plays this many times in all. */
        public AnimationComposer repeat(int times) {
            this.times = times;
            return this;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationComposer interpolate(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public void playOn(View target) {
            ObjectAnimator animator = technique.animator(target);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setRepeatCount(Math.max(0, times - 1));
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.start();
        }
    }
}
