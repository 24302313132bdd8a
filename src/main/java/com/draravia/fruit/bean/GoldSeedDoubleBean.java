package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.corelib.bean.ApiResponse;

public class GoldSeedDoubleBean extends ApiResponse {
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public int gold_seed_type;
    }
}
