// Stand-in for JD Kepler SDK (vendor AAR) com.kepler.jd.Listener.OpenAppAction: status of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    int OpenAppAction_start = 1;
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}
