/*
 * Holds one place and flattens it into a Parcel so it can travel in a Bundle, as MapRouteFragment
 * reads its start and end. The parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.ralvelin.kbcjj.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A place: name, address and coordinates; world is true for a place outside China. */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    /**
     * City, adcode and altitude have setters but no getters, so they are only carried through the
     * parcel.
     */
    private String city;
    private String adcode;
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean world;

    public PoiBean() {
    }

    /**
     * The read order must match writeToParcel field for field; reordering either side silently
     * mixes up the values.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        adcode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        // The flag travels as an int: 1 for true and 0 for false.
        world = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(adcode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeInt(world ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    /**
     * The static field must be named CREATOR for Bundle.getParcelable to rebuild instances.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public boolean isWorld() {
        return world;
    }

    public void setWorld(boolean world) {
        this.world = world;
    }
}
