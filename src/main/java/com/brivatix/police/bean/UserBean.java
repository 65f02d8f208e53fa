package com.brivatix.police.bean;

/**
 * Login response. Check Success before reading Result, which may be null.
 */
public class UserBean {

    /**
     * Success : true
     * Result : {"Id":2,"Name":"test"}
     * Message : 登录成功
     */

    public boolean Success;
    public ResultBean Result;
    public String Message;


    public static class ResultBean {
        /**
         * Id : 2
         * Name : test
         */

        public int Id;
        public String Name;
        public String Email;


    }
}
