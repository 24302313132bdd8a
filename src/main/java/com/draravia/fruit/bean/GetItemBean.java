package com.draravia.fruit.bean;

import com.draravia.corelib.bean.ApiResponse;

public class GetItemBean extends ApiResponse {
}
