package com.draravia.fruit.eventbus;

public class OrderDetailEventBus {
}
