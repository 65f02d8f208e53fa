/*
 * Holds a single report title string and has no behavior.
 */
package com.brivatix.police.bean;

public class  ReportBean{

    public String title;
}
