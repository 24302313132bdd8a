// Stand-in for JD Kepler SDK (vendor AAR) com.kepler.jd.Listener.AsyncInitListener.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
