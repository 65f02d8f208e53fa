/*
 * Callbacks a view implements to show loaded data, a load failure or a message.
 */
package com.brivatix.police.view;

public interface CommonView<T> {
    //显示数据
    void showSuccessData(T t);

    //显示加载失败
    void showFail();

    void showToastMessage(String msg);
}
