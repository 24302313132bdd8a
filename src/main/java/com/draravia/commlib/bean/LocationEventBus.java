/*
 * Carries one resolved location as a JSON-capable value: coordinates plus province, city,
 * district, street and full address text, all public and set once through the single constructor.
 */
package com.draravia.commlib.bean;

import com.draravia.commlib.tool.JsonInterface;

public class LocationEventBus implements JsonInterface {
    public double latitude;
    public double lontitude;
    public String province;
    public String city;
    public String district;
    public String street;
    public String address;

    /**
     * Arguments map in order to fields; none are checked, so nulls pass straight through.
     */
    public LocationEventBus(double latitude, double lontitude, String province, String city, String district, String street,String address) {
        this.latitude = latitude;
        this.lontitude = lontitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address=address;
    }
}
