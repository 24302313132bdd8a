/*
 * Generic JSON response; isOk is true only for status exactly "ok", and false when status is null.
 */
package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class BaseBean implements JsonInterface {
    public String status;
    public int code;
    public String msg = "";
    public  String res ;

    public  boolean isOk(){
        return "ok" .equals(status);
    }
}
