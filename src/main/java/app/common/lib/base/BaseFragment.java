package app.common.lib.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.toast.CustomToast;

/**
 * app.ui.base.BaseFragment for a plain (not data-bound) layout: the layout from setContentView()
 * is inflated once, then init() and setListeners() run. Adds toastShort.
 */
public abstract class BaseFragment extends app.ui.base.BaseFragment<ViewDataBinding> {

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(setContentView(), container, false);
            init();
            setListeners();
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    public void toastShort(String message) {
        CustomToast.showMessage(getActivity(), message);
    }
}
