/*
 * Callback for a list row tap, giving the row position and its item.
 */
package com.brivatix.police.bean;

public interface IAdapterItemListener<T> {
    void onClick(int position, T t);
}
