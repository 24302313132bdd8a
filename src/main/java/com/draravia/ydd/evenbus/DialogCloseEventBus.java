package com.draravia.ydd.evenbus;

public class DialogCloseEventBus {
    public boolean onShow;
    public boolean refresh;

    public DialogCloseEventBus(boolean onShow, boolean refresh) {
        this.onShow = onShow;
        this.refresh = refresh;
    }
}
