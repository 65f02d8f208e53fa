/*
 * News item fields that getNewsList returns and NewsAdapter displays.
 */
package com.brivatix.police.bean;

public class NewsBean {

        public String title;
        public String content;
        public String time;
        public String cover;
        public String author;
}
