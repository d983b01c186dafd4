/*
 * Records the sex chosen in the profile editor: checking either button passes that button's own
 * string to the activity, and any other id leaves the selection unchanged.
 */
package unnamed;

import android.widget.RadioGroup;

import com.calridex.R;
import com.calridex.act.EditPersionalInfoActivity;

public class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final EditPersionalInfoActivity activity;

    public SexCheckedListener(EditPersionalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the checked id matters; the group argument is not read.
        switch (checkedId) {
            case R.id.user_sex_male_img: {
                // Each button passes its own fixed string through to setSelectedSex.
                EditPersionalInfoActivity.setSelectedSex(activity, "\u7537");
                break;
            }
            case R.id.user_sex_female_img: {
                EditPersionalInfoActivity.setSelectedSex(activity, "\u5973");
                break;
            }
        }
    }
}
