package com.draravia.fruit.eventbus

import com.draravia.commlib.tool.JsonInterface

class GetImageEventBus : JsonInterface
