package com.draravia.fruit.bean;

import com.draravia.corelib.bean.ApiResponse;

public class AcceptSellBean extends ApiResponse {
}
