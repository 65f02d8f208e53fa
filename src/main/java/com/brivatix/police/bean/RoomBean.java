package com.brivatix.police.bean;

/**
 * A room of a police station (PoliceStationBean.rooms); nothing reads its fields yet.
 */
public class RoomBean {
}
