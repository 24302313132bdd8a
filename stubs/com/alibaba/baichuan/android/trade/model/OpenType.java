// Stand-in for Alibaba Baichuan trade SDK (AlibcTradeSDK AAR) com.alibaba.baichuan.android.trade.model.OpenType.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
