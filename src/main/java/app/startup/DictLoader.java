/*
 * Loads the base dictionary. The copy cached through SpUtils under "sp_dict_info" is applied at
 * once, then a fresh "globalConfig" request is sent, and its result goes to the caller's listener.
 * cacheDict parses a response and stores it and sets it on YddApp only when it is valid.
 */
package app.startup;

import android.text.TextUtils;

import com.draravia.commlib.BaseApplication;
import com.draravia.fruit.bean.DictBean;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.http.HttpHelper;

import app.json.JsonUtils;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.util2.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* *
 * 基础字典的读取与缓存
 * */
public class DictLoader {

    public static void loadDictConfig(HttpResultListener listener,int requestCode){
        // 1. 上次缓存中的字典，先载入进来
        String dictInfo = (String) SpUtils.get(BaseApplication.getContext(), "sp_dict_info", "");
        // An empty or absent cache skips straight to the network request.
        if(!TextUtils.isEmpty(dictInfo)){
            cacheDict(dictInfo);
        }
        // 2. 尝试去网上获取新的字典
        JSONObject object = new JSONObject();
        try {
            object.put("label", "globalConfig");
            // The listener has to pass a successful response to cacheDict itself; this method does
            // not cache network results.
            HttpHelper2.request(HttpHelper.service().getHtmlData(HttpHelper.getRequestBody(object.toString())),listener,requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /* *
     * 把字典信息保存起来，也更新到全局信息，
     * 解析失败或状态不是 ok 时不更新。
     * */
    public static boolean cacheDict(final String dict) {
        DictBean dictBean = JsonUtils.fromJsonStringClass(dict,DictBean.class);
        //获取字典，预先放到静态变量中，方便读取配置项
        if (dictBean != null && dictBean.getRes() != null && "ok".equals(dictBean.getStatus())) {
            SpUtils.put(BaseApplication.getContext(), "sp_dict_info", dict);
            YddApp.setDictBean(dictBean);
            return true;
        }
        return false;
    }

}
