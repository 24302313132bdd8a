/*
 * Models a dictionary-style response as a tree of plain data holders. The top level has a status,
 * a numeric tm and a res payload. That payload groups page descriptors (name, version, path,
 * download URL), game settings, a game file reference, withdrawal options with amount tiers, and
 * several string lists. Every field is public with a matching getter and setter, so values can be
 * filled either through setters or by direct assignment. Only getRes, getGameRecFile and
 * getComplaintLabel create an empty object or list when their field is null, which lets callers
 * chain calls on them; every other getter returns the field as stored, null or 0 when unset.
 */
package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder; tm is an int here, so it can only carry values within the int range, unlike
 * the long tm used by GoodsDetailBean.
 */
public class DictBean implements JsonInterface {

    /**
     * Public and possibly null; reading the field directly skips the lazy creation that getRes
     * performs, so use getRes where a non-null value is needed.
     */
    public ResBean res;
    public String status;
    public int tm;

    public ResBean getRes() {
        // On the first call with res null, a new empty ResBean is stored and returned, and later
        // calls return that same instance; e.g. getRes().getComplaintLabel() on a fresh DictBean
        // yields an empty list instead of throwing NullPointerException.
        if(this.res==null){
            this.res = new ResBean();
        }
        return res;
    }

    public String getStatus() {
        return status;
    }

    public int getTm() {
        return tm;
    }

    /**
     * Null is accepted here; the next getRes call then replaces it with a new empty ResBean.
     */
    public void setRes(ResBean res) {
        this.res = res;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTm(int tm) {
        this.tm = tm;
    }

    /**
     * Payload grouping; only gameRecFile and complaintLabel are filled on demand by their getters,
     * and all other references stay null until set.
     */
    public static class ResBean implements JsonInterface{

        public FruitConfigBean fruitConfig;
        public CouponStorePageBean couponStorePage;
        public GameRecFileBean gameRecFile;
        public ProtocolPageBean protocolPage;
        public LicencePageBean licencePage;
        public WithdrawalBean withdrawal;
        /**
         * Each entry is a RulePageBean with the same four fields as the protocol and licence
         * pages, so several rule pages can be described at once.
         */
        public List<RulePageBean> rulePage;
        public List<String> withdrawalDesc;
        public List<String> complaintLabel;
        /**
         * Returned as stored by its getter, so it may be null; unlike complaintLabel it has no
         * empty default.
         */
        public List<String> canelOrderReason;

        public FruitConfigBean getFruitConfig() {
            return fruitConfig;
        }

        public CouponStorePageBean getCouponStorePage() {
            return couponStorePage;
        }

        public GameRecFileBean getGameRecFile() {
            // A null gameRecFile is replaced by an empty one whose version and src are both null,
            // so callers still need to check those strings.
            if(this.gameRecFile==null){
                this.gameRecFile = new GameRecFileBean();
            }
            return gameRecFile;
        }

        public ProtocolPageBean getProtocolPage() {
            return protocolPage;
        }

        public LicencePageBean getLicencePage() {
            return licencePage;
        }

        public WithdrawalBean getWithdrawal() {
            return withdrawal;
        }

        public List<RulePageBean> getRulePage() {
            return rulePage;
        }

        public List<String> getWithdrawalDesc() {
            return withdrawalDesc;
        }

        public List<String> getComplaintLabel() {
            // Creates a mutable ArrayList when absent and stores it in the field, so items added
            // through the returned list stay in this ResBean and show up on later calls.
            if(this.complaintLabel==null){
                this.complaintLabel = new ArrayList<>();
            }
            return complaintLabel;
        }

        public List<String> getCanelOrderReason() {
            return canelOrderReason;
        }

        public void setFruitConfig(FruitConfigBean fruitConfig) {
            this.fruitConfig = fruitConfig;
        }

        public void setCouponStorePage(CouponStorePageBean couponStorePage) {
            this.couponStorePage = couponStorePage;
        }

        public void setGameRecFile(GameRecFileBean gameRecFile) {
            this.gameRecFile = gameRecFile;
        }

        public void setProtocolPage(ProtocolPageBean protocolPage) {
            this.protocolPage = protocolPage;
        }

        public void setLicencePage(LicencePageBean licencePage) {
            this.licencePage = licencePage;
        }

        public void setWithdrawal(WithdrawalBean withdrawal) {
            this.withdrawal = withdrawal;
        }

        public void setRulePage(List<RulePageBean> rulePage) {
            this.rulePage = rulePage;
        }

        public void setWithdrawalDesc(List<String> withdrawalDesc) {
            this.withdrawalDesc = withdrawalDesc;
        }

        /**
         * Setting null here makes the next getComplaintLabel call create a fresh empty list.
         */
        public void setComplaintLabel(List<String> complaintLabel) {
            this.complaintLabel = complaintLabel;
        }

        public void setCanelOrderReason(List<String> canelOrderReason) {
            this.canelOrderReason = canelOrderReason;
        }

        /**
         * Game settings: two String fields and four int fields, the ints reading 0 when the
         * response did not set them.
         */
        public static class FruitConfigBean implements JsonInterface{

            public String gameH5;
            public String tutorH5;
            public int goodsCategroyId;
            public int storeId;
            /**
             * Held as an int, so only whole-number ratios can be represented.
             */
            public int shareRatio;
            public int shareGoodsCatId;

            public String getGameH5() {
                return gameH5;
            }

            public String getTutorH5() {
                return tutorH5;
            }

            public int getGoodsCategroyId() {
                return goodsCategroyId;
            }

            public int getStoreId() {
                return storeId;
            }

            public int getShareRatio() {
                return shareRatio;
            }

            public int getShareGoodsCatId() {
                return shareGoodsCatId;
            }

            public void setGameH5(String gameH5) {
                this.gameH5 = gameH5;
            }

            public void setTutorH5(String tutorH5) {
                this.tutorH5 = tutorH5;
            }

            public void setGoodsCategroyId(int goodsCategroyId) {
                this.goodsCategroyId = goodsCategroyId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setShareRatio(int shareRatio) {
                this.shareRatio = shareRatio;
            }

            public void setShareGoodsCatId(int shareGoodsCatId) {
                this.shareGoodsCatId = shareGoodsCatId;
            }
        }

        /**
         * Page descriptor whose version is a String, while ProtocolPageBean, LicencePageBean and
         * RulePageBean keep version as an int; code comparing versions across these types has to
         * convert between the two forms.
         */
        public static class CouponStorePageBean implements JsonInterface{

            public String name;
            public String version;
            public String path;
            public String downUrl;

            public String getName() {
                return name;
            }

            public String getVersion() {
                return version;
            }

            public String getPath() {
                return path;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }
        }

        /**
         * Version and source strings for the game file; both are null in the instance that
         * getGameRecFile creates.
         */
        public static class GameRecFileBean implements JsonInterface{

            public String version;
            public String src;

            public String getVersion() {
                return version;
            }

            public String getSrc() {
                return src;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }

        /**
         * Same shape as LicencePageBean and RulePageBean, with an int version that reads 0 when
         * unset.
         */
        public static class ProtocolPageBean implements JsonInterface{

            public String name;
            public int version;
            public String path;
            public String downUrl;

            public String getName() {
                return name;
            }

            public int getVersion() {
                return version;
            }

            public String getPath() {
                return path;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }
        }

        public static class LicencePageBean implements JsonInterface{

            public String name;
            public int version;
            public String path;
            public String downUrl;

            public String getName() {
                return name;
            }

            public int getVersion() {
                return version;
            }

            public String getPath() {
                return path;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }
        }

        /**
         * Withdrawal options; days is a String, and moneyConfig and descConfig are returned as
         * stored, so either may be null.
         */
        public static class WithdrawalBean implements JsonInterface{

            public String days;
            public String wechat;
            public String peaWechat;
            public List<MoneyConfigBean> moneyConfig;
            public List<String> descConfig;

            public String getDays() {
                return days;
            }

            public String getWechat() {
                return wechat;
            }

            public String getPeaWechat() {
                return peaWechat;
            }

            public List<MoneyConfigBean> getMoneyConfig() {
                return moneyConfig;
            }

            public List<String> getDescConfig() {
                return descConfig;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public void setPeaWechat(String peaWechat) {
                this.peaWechat = peaWechat;
            }

            public void setMoneyConfig(List<MoneyConfigBean> moneyConfig) {
                this.moneyConfig = moneyConfig;
            }

            public void setDescConfig(List<String> descConfig) {
                this.descConfig = descConfig;
            }

            /**
             * One amount tier with id, money and pea as ints plus a tip string; each value is held
             * as given, and no conversion between money and pea is done here.
             */
            public static class MoneyConfigBean implements JsonInterface{

                public int id;
                public int money;
                public int pea;
                public String tip;

                public int getId() {
                    return id;
                }

                public int getMoney() {
                    return money;
                }

                public int getPea() {
                    return pea;
                }

                public String getTip() {
                    return tip;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMoney(int money) {
                    this.money = money;
                }

                public void setPea(int pea) {
                    this.pea = pea;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }
            }
        }

        /**
         * Element type of rulePage; the list may hold several entries, each with its own name,
         * version, path and download URL.
         */
        public static class RulePageBean implements JsonInterface{

            public String name;
            public int version;
            public String path;
            public String downUrl;

            public String getName() {
                return name;
            }

            public int getVersion() {
                return version;
            }

            public String getPath() {
                return path;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }
        }
    }
}
