package com.draravia.ydd.evenbus;

public class AudioSwitchEventBus {
    public String jsUrl;

    public AudioSwitchEventBus(String jsUrl) {
        this.jsUrl = jsUrl;
    }
}
