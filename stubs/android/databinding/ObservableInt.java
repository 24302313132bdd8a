// Stand-in for android.databinding.ObservableInt of com.android.databinding:library (not served):
// an int that notifies its callbacks when it changes.
package android.databinding;

import java.io.Serializable;

public class ObservableInt extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
