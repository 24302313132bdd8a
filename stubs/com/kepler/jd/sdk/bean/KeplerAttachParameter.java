// Stand-in for JD Kepler SDK (vendor AAR) com.kepler.jd.sdk.bean.KeplerAttachParameter: extra parameters of an open request.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
