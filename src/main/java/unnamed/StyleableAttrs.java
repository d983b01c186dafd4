/*
 * Exposes the generated RingView styleable array under a constant.
 */
package unnamed;

import com.calridex.R;

/**
 * 自定义控件的属性数组
 */
public final class StyleableAttrs {
    public static final int[] RING_VIEW = R.styleable.RingView;
}
