package com.draravia.ydd.bean.main;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.ydd.bean.goods.GoodsSpecBean;

import java.util.List;
import java.util.Map;

public class YddGoodsInfoBean implements JsonInterface {
    public String goods_id;
    public String goods_title;
    public String goods_thumbnail_url;
    public List<String> goods_gallery_urls;
    public List<GoodsVideoUrlsBean> goods_video_urls;
    public List<String> goods_detail;
    public List<String> tags;
    public long goods_price;
    public long member_goods_price;
    public int sales_volume;
    public double sold_quantity;
    public int goods_status;
    public int sku_type;
    public String self_purchase;
    public GoodsSkuBean goods_sku;
    public Map<String, GoodsSpecBean> goods_sku_map;
    public List<GoodsSpecInfoBean> goods_attr_key_val_list;
    public StoreInfoBean store_info;
    public InstructionsBean instructions;
    public CommentListBean comment_list;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public List<GoodsVideoUrlsBean> getGoods_video_urls() {
        return goods_video_urls;
    }

    public List<String> getGoods_detail() {
        return goods_detail;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getGoods_price() {
        return goods_price;
    }

    public long getMember_goods_price() {
        return member_goods_price;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public double getSold_quantity() {
        return sold_quantity;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public int getSku_type() {
        return sku_type;
    }

    public String getSelf_purchase() {
        return self_purchase;
    }

    public GoodsSkuBean getGoods_sku() {
        return goods_sku;
    }

    public Map<String, GoodsSpecBean> getGoods_sku_map() {
        return goods_sku_map;
    }

    public List<GoodsSpecInfoBean> getGoods_attr_key_val_list() {
        return goods_attr_key_val_list;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public InstructionsBean getInstructions() {
        return instructions;
    }

    public CommentListBean getComment_list() {
        return comment_list;
    }

    public static class GoodsSkuBean implements JsonInterface {
        public String goods_sku_id;
        public double amount;
        public String sku_unit;

        public String getGoods_sku_id() {
            return goods_sku_id;
        }

        public double getAmount() {
            return amount;
        }

        public String getSku_unit() {
            return sku_unit;
        }
    }

    public static class GoodsVideoUrlsBean implements JsonInterface {
        public String video_url;
        public String video_preview;

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_preview() {
            return video_preview;
        }
    }

    public static class StoreInfoBean implements JsonInterface {
        public long store_id;

        public long getStore_id() {
            return store_id;
        }
    }

    public static class InstructionsBean implements JsonInterface {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class CommentListBean implements JsonInterface {
        public int tatal_count;
        public List<CommentlistItemBean> commentlist;

        public int getTatal_count() {
            return tatal_count;
        }

        public List<CommentlistItemBean> getCommentlist() {
            return commentlist;
        }
    }
}
