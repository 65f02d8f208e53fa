/*
 * Plain holder for a login name and password, with no logic.
 */
package com.brivatix.police.bean;

public class LoginBean {
    public String name;
    public String pwd;

}
