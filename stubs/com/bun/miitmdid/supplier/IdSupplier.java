// Stand-in for MSA OAID SDK (miit_mdid AAR) com.bun.miitmdid.supplier.IdSupplier: the ids an
// identifier provider gives.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();
}
