/*
 * Station record with its organization number, its id and its rooms.
 */
package com.brivatix.police.bean;

import java.util.List;

public class PoliceStationBean {

        public String orgNumber;
        public int Id;
        public List<RoomBean> rooms;


}
