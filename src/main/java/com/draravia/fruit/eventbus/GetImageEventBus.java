package com.draravia.fruit.eventbus;

public class GetImageEventBus {
}
