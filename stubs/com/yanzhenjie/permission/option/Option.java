// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) option.Option: what AndPermission.with(..) can request.
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public interface Option {
    RuntimeOption runtime();
}
