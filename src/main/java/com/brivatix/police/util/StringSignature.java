/*
 * Implements Glide's Key interface, so an instance can be passed where Glide expects a cache
 * signature.
 */
package com.brivatix.police.util;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class StringSignature implements Key {

    public StringSignature(String s) {

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
