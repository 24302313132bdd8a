package com.draravia.ydd.test;

import com.draravia.corelib.bean.ApiResponse;

public class TestBean extends ApiResponse {
}
