/*
 * Click listener that finishes the main activity on any tap of the view it is attached to.
 */
package unnamed;

import android.view.View;

import com.calridex.act.MainActivity;

public class MainFinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    public MainFinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
