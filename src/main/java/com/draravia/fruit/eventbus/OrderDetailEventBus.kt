package com.draravia.fruit.eventbus

import com.draravia.commlib.tool.JsonInterface

class OrderDetailEventBus : JsonInterface
