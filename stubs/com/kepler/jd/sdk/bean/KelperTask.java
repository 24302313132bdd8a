// Stand-in for JD Kepler SDK (vendor AAR) com.kepler.jd.sdk.bean.KelperTask: the handle of one open request.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
