/*
 * Parcelable creator for the underline indicator's SavedState. The untyped interface methods
 * delegate to typed helpers, which rebuild a state from a Parcel or allocate an empty array of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calridex.lib.viewpagerindicator.UnderlinePageIndicator.SavedState;

/**
 * SavedState 的 Parcelable 创建器
 */
public final class SavedStateCreator implements Parcelable.Creator {
    
    public SavedState readSavedState(Parcel in) {
        return new SavedState(in);
    }
    
    public SavedState[] newSavedStateArray(int size) {
        return new SavedState[size];
    }
    
    @Override
    public Object createFromParcel(Parcel in) {
        return readSavedState(in);
    }
    
    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
