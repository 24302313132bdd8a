package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.draravia.fruit.config.FlavorConfig;
import com.draravia.fruit.utils.AnalyzeUtils;

import java.util.Map;

/**
 * ARouter's providers of this app, as arouter-compiler generates them: each service interface to its route.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.draravia.commlib.service.AnalyzeService", RouteMeta.build(RouteType.PROVIDER, AnalyzeUtils.class, "/utils/AnalyzeUtils", "utils", null, -1, -2147483648));
        providers.put("com.draravia.commlib.service.FlavorConfigService", RouteMeta.build(RouteType.PROVIDER, FlavorConfig.class, "/utils/FlavorConfig", "utils", null, -1, -2147483648));
    }
}
