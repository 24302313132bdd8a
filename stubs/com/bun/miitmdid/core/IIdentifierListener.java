// Stand-in for MSA OAID SDK (miit_mdid AAR) com.bun.miitmdid.core.IIdentifierListener: where InitSdk
// hands the identifier provider's answer.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
