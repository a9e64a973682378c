/*
 * Stand-in for the Yandex Div indicator animator (not served here): the type only.
 */
package com.yandex.div.internal.widget.indicator.animations;

public interface IndicatorAnimator {
}
