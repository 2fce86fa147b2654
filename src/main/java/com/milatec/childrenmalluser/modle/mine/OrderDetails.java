/*
 * Plain data holder for one order: header values such as trade number, payment, delivery address,
 * status and fees, plus commodity_list of per-merchant groups. Each group is a CommodityListBean
 * carrying its own mchid, amount and shipping and a list of ListBean line items. Reading a whole
 * order therefore means two nested loops: groups, then items. No class here computes, checks or
 * links values, so totals, status rules and refund logic belong to callers, and every field stays
 * null until its setter runs.
 */
package com.milatec.childrenmalluser.modle.mine;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetails extends BaseModle {


    /**
     * userid : 发货用户id
     * tradeno : 交易号
     * dlvid : 配送id
     * dlv_name : 配送商名称
     * amount : 163
     * coupon_sub : 优惠金额
     * paid_trade_no : 支付订单号
     * paid_type : 支付宝支付
     * payamount : 实付金额
     * addr_name : 姓名
     * addr_mobile : 电话
     * addr_local_name : 地址名
     * addr_ress : 详细地址
     * addr_latitude : 纬度
     * addr_longitude : 经度
     * remarks : 备注
     * create_time : 创建时间
     * refuse : 拒绝原因
     * status : 订单状态0 已取消 1 等待用户付款 2 等待拣货 3 拣货中 4 等待打印 5 打印中 6 运送中  7 确认送达 8 已评价 9 申请退款 10 退款中 	用户付款之后2 至 7
     * status_name : 订单状态名字
     * shipping : 配送费用
     * disorder_date : 送货日期 	“”表示立即送货
     * disorder_time : 送货时间 	“”表示不限早晚
     * mchid : 商家ID
     * paid_type_name : 支付名字
     * dlv_mobile : 配送电话
     */

    private String userid;
    /**
     * Every field, numeric ones included, is a String, so each numeric use needs an explicit parse
     * that may fail on null or empty text.
     */
    private String tradeno;
    private String dlvid;
    private String dlv_name;
    /**
     * amount, coupon_sub, payamount and shipping are stored independently; no method derives one
     * from the others or checks that they agree.
     */
    private String amount;
    private String coupon_sub;
    private String paid_trade_no;
    private String paid_type;
    private String payamount;
    private String addr_name;
    private String addr_mobile;
    private String addr_local_name;
    private String addr_ress;
    /**
     * Coordinates are strings. Double.parseDouble(getAddr_latitude()) throws NullPointerException
     * on null and NumberFormatException on an empty string.
     */
    private String addr_latitude;
    private String addr_longitude;
    private String remarks;
    private String create_time;
    private String refuse;
    /**
     * Compare status after Integer.parseInt, not as text. "10".compareTo("2") is negative, so a
     * string comparison would sort refund-in-progress before awaiting-picking. Parsed, 10 > 2
     * orders them correctly, and a paid-order check becomes 2 <= s && s <= 7.
     */
    private String status;
    private String status_name;
    private String shipping;
    private String disorder_date;
    private String disorder_time;
    private String mchid;
    private String paid_type_name;
    private String dlv_mobile;
    /**
     * Orders spanning several merchants list one group per merchant here. Each group's amount and
     * shipping are its own values, separate from the order-level fields above.
     */
    private List<CommodityListBean> commodity_list;

    public String getAddr_latitude() {
        return addr_latitude;
    }

    public void setAddr_latitude(String addr_latitude) {
        this.addr_latitude = addr_latitude;
    }

    public String getAddr_local_name() {
        return addr_local_name;
    }

    public void setAddr_local_name(String addr_local_name) {
        this.addr_local_name = addr_local_name;
    }

    public String getAddr_longitude() {
        return addr_longitude;
    }

    public void setAddr_longitude(String addr_longitude) {
        this.addr_longitude = addr_longitude;
    }

    public String getAddr_mobile() {
        return addr_mobile;
    }

    public void setAddr_mobile(String addr_mobile) {
        this.addr_mobile = addr_mobile;
    }

    public String getAddr_name() {
        return addr_name;
    }

    public void setAddr_name(String addr_name) {
        this.addr_name = addr_name;
    }

    public String getAddr_ress() {
        return addr_ress;
    }

    public void setAddr_ress(String addr_ress) {
        this.addr_ress = addr_ress;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupon_sub() {
        return coupon_sub;
    }

    public void setCoupon_sub(String coupon_sub) {
        this.coupon_sub = coupon_sub;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDisorder_date() {
        return disorder_date;
    }

    public void setDisorder_date(String disorder_date) {
        this.disorder_date = disorder_date;
    }

    public String getDisorder_time() {
        return disorder_time;
    }

    public void setDisorder_time(String disorder_time) {
        this.disorder_time = disorder_time;
    }

    public String getDlv_mobile() {
        return dlv_mobile;
    }

    public void setDlv_mobile(String dlv_mobile) {
        this.dlv_mobile = dlv_mobile;
    }

    public String getDlv_name() {
        return dlv_name;
    }

    public void setDlv_name(String dlv_name) {
        this.dlv_name = dlv_name;
    }

    public String getDlvid() {
        return dlvid;
    }

    public void setDlvid(String dlvid) {
        this.dlvid = dlvid;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getPaid_trade_no() {
        return paid_trade_no;
    }

    public void setPaid_trade_no(String paid_trade_no) {
        this.paid_trade_no = paid_trade_no;
    }

    public String getPaid_type() {
        return paid_type;
    }

    public void setPaid_type(String paid_type) {
        this.paid_type = paid_type;
    }

    public String getPaid_type_name() {
        return paid_type_name;
    }

    public void setPaid_type_name(String paid_type_name) {
        this.paid_type_name = paid_type_name;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<CommodityListBean> getCommodity_list() {
        return commodity_list;
    }

    public void setCommodity_list(List<CommodityListBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    /**
     * Static nested, so it can be built without an OrderDetails instance: new
     * OrderDetails.CommodityListBean().
     */
    public static class CommodityListBean {
        /**
         * mchid : 5
         * amount : 128
         * shipping : 0
         */

        private String mch_name;
        private String mchid;
        private String amount;
        private String shipping;
        /**
         * Null until setList is called; the getter returns the stored list itself, so edits made
         * by a caller change this group's items.
         */
        private List<ListBean> list;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMchid() {
            return mchid;
        }

        public void setMchid(String mchid) {
            this.mchid = mchid;
        }

        public String getMch_name() {
            return mch_name;
        }

        public void setMch_name(String mch_name) {
            this.mch_name = mch_name;
        }

        public String getShipping() {
            return shipping;
        }

        public void setShipping(String shipping) {
            this.shipping = shipping;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One purchased item inside a merchant group. It holds no reference back to its order or
         * group, so any rule that depends on the order status must be given the parent's value by
         * the caller.
         */
        public static class ListBean {
            /**
             * trade_commodityid : 交易详情id
             * commodityid : 商品id
             * name : 商品名字
             * discount : 28.00						//现价
             * num : 1 								//数量
             * point : 0 								//积分
             * invalid : 0 							//是否失效 1失效
             * status : 0 							//退款状态 0未退款 1退款中 2退款成功 	3退款失败
             * is_valuate : 1 只有在定单状态为7时才有，其余为空
             * refund_reason : 退款原因
             * refund_reply_refuse : 退款状态为3 时候有值 ，其余为空
             * refund_amount : 退款状态为2 时候有值，其余为空
             * refund_num : 退款状态为2时候有值
             * attr_name : 属性名字
             */

            private String trade_commodityid;
            private String commodityid;
            private String name;
            private String cover;
            /**
             * discount and num stay as text, and nothing here multiplies them. For discount
             * "28.00" and num "1", a line total of 28.00 comes only from the caller parsing both
             * and multiplying.
             */
            private String discount;
            private String num;
            private String point;
            private String invalid;
            /**
             * This status uses the refund code table, not the order status table on OrderDetails.
             * The two share a field name but their codes mean different things, so do not compare
             * one against the other.
             */
            private String status;
            /**
             * is_valuate depends on the order-level status, which this class cannot see. Check the
             * parent OrderDetails.getStatus() first, or treat null and empty as unknown.
             */
            private String is_valuate;
            private String refund_reason;
            /**
             * refund_reply_refuse, refund_amount and refund_num are filled only for certain refund
             * states. Guard against null and empty text before parsing refund_amount or
             * refund_num.
             */
            private String refund_reply_refuse;
            private String refund_amount;
            private String refund_num;
            private String attr_name;

            /**
             * trade_commodityid and commodityid are separate identifiers with separate getters;
             * nothing here converts between them, so pass whichever one the receiving call
             * expects.
             */
            public String getTrade_commodityid() {
                return trade_commodityid;
            }

            public void setTrade_commodityid(String trade_commodityid) {
                this.trade_commodityid = trade_commodityid;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getCommodityid() {
                return commodityid;
            }

            public void setCommodityid(String commodityid) {
                this.commodityid = commodityid;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getInvalid() {
                return invalid;
            }

            public void setInvalid(String invalid) {
                this.invalid = invalid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIs_valuate() {
                return is_valuate;
            }

            public void setIs_valuate(String is_valuate) {
                this.is_valuate = is_valuate;
            }

            public String getRefund_reason() {
                return refund_reason;
            }

            public void setRefund_reason(String refund_reason) {
                this.refund_reason = refund_reason;
            }

            public String getRefund_reply_refuse() {
                return refund_reply_refuse;
            }

            public void setRefund_reply_refuse(String refund_reply_refuse) {
                this.refund_reply_refuse = refund_reply_refuse;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(String refund_amount) {
                this.refund_amount = refund_amount;
            }

            public String getRefund_num() {
                return refund_num;
            }

            public void setRefund_num(String refund_num) {
                this.refund_num = refund_num;
            }
        }
    }
}
