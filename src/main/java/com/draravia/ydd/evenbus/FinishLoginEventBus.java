package com.draravia.ydd.evenbus;

public class FinishLoginEventBus {
    public int type;

    public FinishLoginEventBus(int type) {
        this.type = type;
    }
}
