/*
 * Holds VIP purchase page data: user info, privilege icons, coupon text, the goods list and a
 * protocol string. UserInfo, VipPrivilege and CouponDesc are inner classes, so each instance needs
 * an enclosing VipPayBean.
 */
package com.ixnevo.yinzuan.model;

import java.util.List;

public class VipPayBean {

    public UserInfo user_info;
    public List<VipPrivilege> icon;
    public CouponDesc coupon_desc;
    public List<PayListBean> goods_list;
    public String server_protocol;

    public class UserInfo {
        public String username;
        public String desc;
        public String avatar;
        public int vip_stats;
    }

    public class VipPrivilege {
        public String img;
        public String title;
    }

    public class CouponDesc {
        public String intro;
        public String desc;
    }
}
