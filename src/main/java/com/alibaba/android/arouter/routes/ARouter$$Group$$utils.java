package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.draravia.fruit.config.FlavorConfig;
import com.draravia.fruit.utils.AnalyzeUtils;

import java.util.Map;

/**
 * ARouter's group "utils", as arouter-compiler generates it from @Route(path = "/utils/...").
 */
public class ARouter$$Group$$utils implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/utils/AnalyzeUtils", RouteMeta.build(RouteType.PROVIDER, AnalyzeUtils.class, "/utils/analyzeutils", "utils", null, -1, -2147483648));
        atlas.put("/utils/FlavorConfig", RouteMeta.build(RouteType.PROVIDER, FlavorConfig.class, "/utils/flavorconfig", "utils", null, -1, -2147483648));
    }
}
