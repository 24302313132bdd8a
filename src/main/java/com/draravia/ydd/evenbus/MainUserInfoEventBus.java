package com.draravia.ydd.evenbus;

public class MainUserInfoEventBus {
}
