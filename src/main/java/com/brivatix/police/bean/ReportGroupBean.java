/*
 * Report group header data: a report name and its alarm count.
 */
package com.brivatix.police.bean;

public class ReportGroupBean {
     public String reportName;
     public int alarmCount;
}
