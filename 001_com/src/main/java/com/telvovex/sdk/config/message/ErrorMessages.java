package com.telvovex.sdk.config.message;

import android.util.SparseArray;

public class ErrorMessages {

    private static SparseArray<String> messages = new SparseArray<String>();
    static {
        messages.put(1006, "连接服务器失败，请稍后重试！");
        messages.put(1004, "正在初始化中！");
        messages.put(1005, "初始化成功！");
        messages.put(1103, "由于网络或其他原因，初始化异常！");
        messages.put(1115, "用户名或密码输入错误！");
        messages.put(1116, "登录取消！");
        messages.put(1117, "输入密码错误次数已经超过上限！");
        messages.put(1122, "自动登录失败！");
        messages.put(0, "自动登录成功！");
        messages.put(1118, "登录已失效，请重新登录！");

        messages.put(100501, "请补全身份证号码");
        messages.put(100906, "验证码输入错误次数已超过限制，请稍后再试！");
        messages.put(100304, "已达到当日试玩的最大次数限制！");
        messages.put(100207, "旧密码输入错误，请重新输入！");
        messages.put(100208, "该用户名已经存在，请重新输入！");
        messages.put(100209, "用户名或密码格式错误！");
        messages.put(100907, "注册成功，自动登录失败！");
        messages.put(100908, "修改密码次数过多，已超过当日限制！");
        messages.put(100909, "注册账号次数过多，已超过当日限制！");

        messages.put(1301, "输入的手机号已注册！");
        messages.put(1304, "验证码输入错误，请重新输入！");
        messages.put(1305, "输入的验证码已过期，请重新输入！");
        messages.put(1403, "输入的手机号未注册账号！");
        messages.put(1406, "验证码输入错误，请重新输入！");
        messages.put(1407, "输入的验证码已过期，请重新输入！");
        messages.put(1452, "发送的验证短信次数已超过当日限制！");
        messages.put(1490, "输入的手机号已被其他账号绑定！");

        messages.put(1131, "获取用户信息失败！");
        messages.put(1142, "输入的手机号已被其他账号绑定！");
        messages.put(1143, "输入的验证码已过期，请重新输入！");
        messages.put(1144, "验证码输入错误，请重新输入！");
        messages.put(1145, "充值前需绑定手机号！");

        messages.put(1510, "消费金额格式输入错误！");
        messages.put(1506, "消费订单信息错误，请重新下单！");
        messages.put(1509, "支付取消！");
        messages.put(10030, "验证码输入错误，请重新输入！");
        messages.put(10031, "输入的验证码已过期，请重新发送！");
        messages.put(10036, "验证码输入错误次数已超过限制，请稍后再试！");
        messages.put(10004, "距离上次登录时间过长，请重新登录！");
        messages.put(10010, "钱包余额不足，消费前请先充值！");
        messages.put(10028, "订单已经提交，请勿重复操作！");

        messages.put(1615, "充值操作异常，请稍后再试！");
        messages.put(1613, "正在充值中，请稍后！");
        messages.put(1608, "充值操作失败！");
        messages.put(1614, "充值成功！");
        messages.put(1612, "充值取消！");
        messages.put(1604, "充值取消！");
        messages.put(1611, "充值取消！");

        messages.put(1002, "请求时间过长，请稍后再试！");
        messages.put(1008, "访问数据不存在，请稍后再试！");
        messages.put(1003, "由于网络或其他原因，初始化异常！");
        messages.put(1001, "当前网络不可用，请检查您的网络！");

        messages.put(1906, "重复的更新！");
        messages.put(1905, "更新地址不存在！");
        messages.put(1907, "开始下载！");
        messages.put(1908, "下载的文件不存在！");
        messages.put(1909, "开始安装！");
        messages.put(1912, "安装成功！");
        messages.put(1917, "下载包MD5校验失败！");

        messages.put(2101, "折扣券查询失败！");
    }

    public static String getMessage(int status) {

        String message = messages.get(status);
        if(message == null) {
            return "" + "服务器繁忙，请稍后再试！";
        }else {
            return "" + message;
        }
    }
}
