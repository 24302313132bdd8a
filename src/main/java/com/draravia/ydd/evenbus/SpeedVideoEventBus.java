package com.draravia.ydd.evenbus;

public class SpeedVideoEventBus {
    public String type;

    public SpeedVideoEventBus(String type) {
        this.type = type;
    }
}
