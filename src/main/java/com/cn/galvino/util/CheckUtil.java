/*
 * Checks server responses and form input. checkJsonData parses JSON into a Common wrapper, while
 * checkData takes one already built. Both store its code and data, then set resultFlag for a null
 * or empty code and listFlag for null or empty data. popupErrorMessage combines the two flags into
 * one "failed" result and shows at most one toast. The static helpers validate phone-number
 * usernames and password length, toasting a message whenever they reject input.
 */
package com.cn.galvino.util;

import android.content.Context;
import android.text.TextUtils;

import com.cn.galvino.R;
import com.cn.galvino.domain.Common;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 列表数据获取的抽取类
 */
public class CheckUtil<Item> {

    private Context mContext;
    private String result;
    /**
     * result, list and the flags are only meaningful after checkData or checkJsonData has run;
     * getList returns null before that.
     */
    private ArrayList<Item> list;
    private boolean resultFlag;
    private boolean listFlag;
    private Common<Item> common;

    /**
     * 是否弹出消息
     */
    public boolean isPopupDataNull = false;

    public CheckUtil(Context context) {
        super();
        this.mContext = context;
    }


    /**
     * 判断手机格式的方法
     *
     * @param mobiles 用户名
     * @return 判断结果
     */
    public static boolean isMobileNum(String mobiles) {
        // Accepts exactly eleven digits: a 1, then 3, 5 or 8 followed by any digit, or the pair
        // 47, then eight more digits. A number starting "13" passes; one starting "16" is
        // rejected.
        Pattern p = Pattern.compile("^(1(([35][0-9])|(47)|[8][0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证用户名的方法
     */
    public static boolean userCheck(Context context, String username) {
        boolean isOk = false;
        if (TextUtils.isEmpty(username)) {
            BaseUtil.shortToast(context,
                    context.getString(R.string.username_not_null));
        } else if (CheckUtil.isMobileNum(username)) {
            isOk = true;
        } else {
            isOk = false;
            BaseUtil.shortToast(context, context.getString(R.string.phone_error));
        }
        return isOk;
    }

    /**
     * 验证密码的方法
     */
    public static boolean passwdCheck(Context context, String passwd) {
        boolean isOk = false;
        if (TextUtils.isEmpty(passwd)) {
            BaseUtil.shortToast(context, context.getString(R.string.passwd_not_null));
        } else {
            int length = passwd.length();
            // The accepted range is inclusive, so 6 and 20 characters pass while 5 or 21 are
            // rejected.
            if (length < 6 || length > 20) {
                BaseUtil.shortToast(context,
                        context.getString(R.string.passwd_length)
                );
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    public boolean isResultFlag() {
        return resultFlag;
    }

    public boolean isListFlag() {
        return listFlag;
    }

    public String getResult() {
        return result;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public boolean checkData(Common<Item> commonData) {
        result = commonData.code;
        list = commonData.data;
        checkResult(result);
        checkList(list);
        return popupErrorMessage(resultFlag, listFlag);
    }

    public boolean checkJsonData(String json, Class<?> cls) {
        // cls must produce a Common whose data elements are Item, because the result is assigned
        // to Common<Item> without a checked cast.
        common = GsonUtil.GsonToObject(json, cls);
        result = common.code;
        list = common.data;
        checkResult(result);
        checkList(list);
        return popupErrorMessage(resultFlag, listFlag);
    }

    public Common<Item> getJsonObject() {
        return common;
    }


    /**
     * 获取错误提示总方法
     */
    public boolean popupErrorMessage(boolean resultFlag, boolean listFlag) {

        // Uses the short-circuit ||. When the code is bad, the list check and its toast are
        // skipped. A true result means failure.
        return (popupResultErrorMessage(resultFlag) || popupListErrorMessage(listFlag));
    }

    /**
     * 根据code是否为空返回错误信息
     */
    public boolean popupResultErrorMessage(boolean resultFlag) {
        if (resultFlag) {
            BaseUtil.shortToast(mContext, mContext.getString(R.string.error_server) + "");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回错误信息
     */
    public boolean popupListErrorMessage(boolean listFlag) {
        if (listFlag) {
            if (isPopupDataNull)
                BaseUtil.shortToast(mContext, mContext.getString(R.string.error_no_data) + "");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断code是否为空
     */
    public boolean checkResult(String result) {
        // Both null and "" count as a bad code. Any other code, whatever its value, passes this
        // check.
        if ((result == null) || (result.equals(""))) {
            resultFlag = true;
        } else {
            resultFlag = false;
        }
        return resultFlag;
    }

    /**
     * 判断list是否为空
     */
    public boolean checkList(ArrayList<?> list) {
        if (list == null || list.size() == 0) {
            listFlag = true;
        } else {
            listFlag = false;
        }
        return listFlag;
    }
}
