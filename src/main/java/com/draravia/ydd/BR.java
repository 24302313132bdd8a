/*
 * Assigns each data-binding variable name a fixed integer id, with _all as 0. The mapper's BR
 * lookup table maps these same numbers back to the same names, so a renumbering here must be
 * mirrored there. btn_receive_text and btnReceiveText are separate variables.
 */
package com.draravia.ydd;

@SuppressWarnings("unused")
public class BR {
    public static final int _all = 0;

    public static final int btnReceiveText = 6;

    public static final int bean = 17;

    public static final int data = 3;

    public static final int detailsInfo = 2;

    public static final int dialogContent = 8;

    public static final int couponBran = 4;

    public static final int btn_receive_text = 15;

    public static final int orderTag = 14;

    public static final int yddOrderInfo = 5;

    public static final int orderDetailsGoods = 1;

    public static final int state = 13;

    public static final int goodsInfo = 16;

    public static final int dialog_content = 7;

    public static final int viewModel = 12;

    public static final int itemData = 11;

    public static final int addressinfo = 9;

    public static final int goodsStatus = 10;
}
