package app.ui.base;

/**
 * Return true when the back press was handled here.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
