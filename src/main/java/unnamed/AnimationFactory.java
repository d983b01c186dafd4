/*
 * Builds a new fade-in animation on each call, taking alpha from 0 (invisible) to 1 (opaque) over
 * 200 ms.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 该类提供了一些静态方法，生成一些动画
 *
 */
public class AnimationFactory {

    public static Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        return animation;
    }

}
