package com.draravia.commlib.bean;

import com.draravia.commlib.tool.JsonInterface;

public class RequestBean implements JsonInterface {
}
