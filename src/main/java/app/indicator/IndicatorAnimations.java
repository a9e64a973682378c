/*
 * Static helpers that take an IndicatorAnimator and one value, but every body is empty, so calling
 * any of them changes nothing.
 */
package app.indicator;

import com.yandex.div.internal.widget.indicator.animations.IndicatorAnimator;

public final class IndicatorAnimations {
    public static void setFraction(IndicatorAnimator animator, float value) {
    }

    public static void setPosition(IndicatorAnimator animator, int value) {
    }

    public static void setColor(IndicatorAnimator animator, int value) {
    }

    public static void setScale(IndicatorAnimator animator, float value) {
    }
}
