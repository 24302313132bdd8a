package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.corelib.bean.ApiResponse;

public class AssessmentSellBean extends ApiResponse {
    public int assessNum;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public int gold_num;
    }
}
