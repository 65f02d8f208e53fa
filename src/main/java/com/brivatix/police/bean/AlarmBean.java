/*
 * Holds one alarm event. The alarm endpoints return it, AppPreferences stores it as JSON, and it
 * can be written to and read from a Parcel.
 */
package com.brivatix.police.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmBean implements Parcelable {


    public int EventId;
    public String Name;
    public String LogId;
    public String StartTime;
    public String EndTime;
    public int RoomId;
    public String RoomName;
    public int EventType;
    public String InputSource;
    public int Id;

    public AlarmBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: int, four strings, int, string, int, string,
     * int. Any added or reordered field must change both methods the same way.
     */
    protected AlarmBean(Parcel in) {
        EventId = in.readInt();
        Name = in.readString();
        LogId = in.readString();
        StartTime = in.readString();
        EndTime = in.readString();
        RoomId = in.readInt();
        RoomName = in.readString();
        EventType = in.readInt();
        InputSource = in.readString();
        Id = in.readInt();
    }

    /**
     * Parcelable requires this creator so the framework can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<AlarmBean> CREATOR = new Creator<AlarmBean>() {
        @Override
        public AlarmBean createFromParcel(Parcel in) {
            return new AlarmBean(in);
        }

        @Override
        public AlarmBean[] newArray(int size) {
            return new AlarmBean[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(EventId);
        dest.writeString(Name);
        dest.writeString(LogId);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeInt(RoomId);
        dest.writeString(RoomName);
        dest.writeInt(EventType);
        dest.writeString(InputSource);
        dest.writeInt(Id);
    }
}
