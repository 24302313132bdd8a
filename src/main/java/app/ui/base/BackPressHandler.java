package app.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Return true when the back press was handled here.
 * <p>
 * The static helpers hand a back press down the fragment tree: the top-most visible fragment that
 * implements BackPressHandler and returns true consumes it; otherwise a fragment back stack entry
 * is popped. They return false when nothing took the press, so the caller runs the default.
 */
public interface BackPressHandler {
    boolean onBackPressed();

    static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child != null && child.isVisible() && child.getUserVisibleHint()
                    && child instanceof BackPressHandler && ((BackPressHandler) child).onBackPressed()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    static boolean handleBackPressed(FragmentActivity activity) {
        return handleBackPress(activity);
    }
}
