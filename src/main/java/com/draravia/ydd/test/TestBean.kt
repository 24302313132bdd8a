package com.draravia.ydd.test

import com.draravia.corelib.bean.ApiResponse

class TestBean : ApiResponse()
