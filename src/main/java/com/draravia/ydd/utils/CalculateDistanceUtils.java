package com.draravia.ydd.utils;

public class CalculateDistanceUtils {
    /**
     * The equatorial Earth radius in meters, as defined by WGS-84.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    public static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两地的距离
     *
     * @param longitude1 搜索者的经度
     * @param latitude1  搜索者的纬度
     * @param longitude2 附近搜索列表中的：经度
     * @param latitude2  附近搜索列表中的：纬度
     * @return 米为单位，精确到米
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2,
                                     double latitude2) {
        // Note that longitude comes before latitude in each point's arguments.
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2);//经度之差
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        //弧长乘地球半径, 返回单位: 米
        s = s * EARTH_RADIUS;
        // Rounding to a long and then using integer division keeps whole meters. For example,
        // 1234.5678 m becomes 12345678 and then 1234.
        s = Math.round(s * 10000) / 10000;
        return s;
    }
}
