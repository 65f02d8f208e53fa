/*
 * Pulls the quoted src value of every img tag out of an HTML string with one regex, in document
 * order.
 */
package com.brivatix.police.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil {
    /**
     * For <IMG alt='a' src="p.png"> group 1 is p.png; a src without quotes is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * 获取html中所有img的src
     */
    public static List<String> getImgUrls(String html) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }
}
