package com.draravia.ydd.evenbus;

public class BuySuccessEventBus {
    public boolean isSuccess;

    public BuySuccessEventBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
