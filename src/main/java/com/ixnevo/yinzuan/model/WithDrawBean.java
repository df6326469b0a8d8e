/*
 * Holds withdrawal page data: remaining currency and its unit, the alipay_ status and account
 * fields, an intro text and the list of withdrawal items.
 */
package com.ixnevo.yinzuan.model;

import java.util.List;

public class WithDrawBean {
    public int currency_remain;
    public String currency_unit;
    public int alipay_status;
    public String extract_intro;
    public String alipay_accounts;
    public String alipay_name;
    public List<WithDrawListBean> extract_item;
}
