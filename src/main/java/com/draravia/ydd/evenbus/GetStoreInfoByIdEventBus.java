/*
 * Serializable event object that carries one store id.
 */
package com.draravia.ydd.evenbus;

import java.io.Serializable;

public class GetStoreInfoByIdEventBus implements Serializable {

    public int storeId;

    public GetStoreInfoByIdEventBus(int storeId) {
        this.storeId = storeId;
    }
}
