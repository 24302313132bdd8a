// Stand-in for Alibaba Baichuan trade SDK (AlibcTradeSDK AAR)
// com.alibaba.baichuan.trade.biz.context.AlibcTradeResult (never produced: no trade succeeds).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
