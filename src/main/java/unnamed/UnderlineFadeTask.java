/*
 * Starts the indicator's fade by posting its fade runnable to the view, but only if the
 * indicator's fading flag is set when this task runs.
 */
package unnamed;

import com.calridex.lib.viewpagerindicator.UnderlinePageIndicator;

/**
 * 启动下划线淡出的任务
 */
public class UnderlineFadeTask implements Runnable {
    
    final UnderlinePageIndicator indicator;
    
    public UnderlineFadeTask(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }
    
    @Override
    public void run() {
        if (UnderlinePageIndicator.isFading(indicator)) {
            indicator.post(UnderlinePageIndicator.getFadeRunnable(indicator));
        }
    }
}
