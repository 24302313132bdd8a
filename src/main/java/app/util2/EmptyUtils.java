package app.util2;

import java.util.Collection;

/**
 * Every check here treats null as empty.
 */
public class EmptyUtils {
    /**
     * 判空，为null或者 "" 返回 true
     * @param str 字符串
     * @return isEmpty
     */
    public static boolean isEmptyString(String str) {
        return str == null || "".equals(str);
    }

    /**
     * 判空，为null或者 "" 返回 true
     *
     * @param str 字符串
     * @return isEmpty
     */
    public static boolean isEmptyStringTrimmed(String str,boolean trimmed) {
        // With trimmed true, a whitespace-only string such as "  " counts as empty; with false it
        // does not.
        return trimmed ? str == null || "".equals(str.trim()) : str == null || "".equals(str);
    }

    /**
     * 判空，为null或者 "" 返回 true
     * @param obj ...
     * @return isEmpty
     */
    public static boolean isEmptyObject(Object obj){
        // "".equals(obj) is true only for an empty String. An empty StringBuilder or an empty
        // collection is not empty here.
        return obj==null||"".equals(obj);
    }

    /**
     * 判空，为null或者 size=0 返回 true
     * @param c
     * @return isEmpty
     */
    public static boolean isEmptyCollection(Collection<?> c) {
        return c==null||c.size()==0;
    }

    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyObjectArray(Object[] a) {
        return a==null||a.length==0;
    }

    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyLongArray(long[] a) {
        return a==null||a.length==0;
    }

    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyIntArray(int[] a) {
        return a==null||a.length==0;
    }
    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyShortArray(short[] a) {
        return a==null||a.length==0;
    }
    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyCharArray(char[] a) {
        return a==null||a.length==0;
    }
    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyByteArray(byte[] a) {
        return a==null||a.length==0;
    }
    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyDoubleArray(double[] a) {
        return a==null||a.length==0;
    }
    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyFloatArray(float[] a) {
        return a==null||a.length==0;
    }
    /**
     * 判空，为null或者 length=0 返回 true
     * @param a
     * @return isEmpty
     */
    public static boolean isEmptyBooleanArray(boolean[] a) {
        return a==null||a.length==0;
    }
}
