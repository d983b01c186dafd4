/*
 * Maps the bottom toolbar's checked button to a tab: home is 0, channel 1, user center 2 and
 * settings 3. The new index is stored at once, and the view switch is posted through the activity
 * to run later.
 */
package unnamed;

import android.widget.RadioGroup;

import com.calridex.R;
import com.calridex.act.MainActivity;

public class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    public MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tbtn_toolbar_home:
                // Re-checking the tab that is already current posts nothing.
                if (MainActivity.getCurrentTab(activity) != 0) {
                    MainActivity.setCurrentTab(activity, 0);
                    MainActivity.postOnUi(activity, new MainHomeTabRunnable(this));
                }
                break;
            case R.id.tbtn_toolbar_channel:
                if (MainActivity.getCurrentTab(activity) != 1) {

                    MainActivity.setCurrentTab(activity, 1);
                    MainActivity.postOnUi(activity, new MainChannelTabRunnable(this));
                }
                break;
            case R.id.tbtn_toolbar_usercenter:
                // No index check or update here: after a login check, MainUserCenterRunnable
                // decides whether to set index 2 or restore the previous check mark.
                MainActivity.postOnUi(activity, new MainUserCenterRunnable(this));
                break;
            case R.id.tbtn_toolbar_setting:
                if (MainActivity.getCurrentTab(activity) != 3) {
                    MainActivity.setCurrentTab(activity, 3);
                    MainActivity.postOnUi(activity, new MainSettingTabRunnable(this));
                }
                break;
            default:
                break;
        }
    }
}
