/*
 * Reads the current user's id or token from the DataSet singleton, returning "" instead of
 * touching the user object when none is stored.
 */
package com.milatec.childrenmalluser.util;

import com.milatec.childrenmalluser.config.DataSet;

public class GetUser {
    public static String getUserId(){
        if(DataSet.getInstance().getUser()==null){
           return "";
        }else{
            return DataSet.getInstance().getUser().getUserid();
        }
    }
    public  static  String  getUserToken(){
        if(DataSet.getInstance().getUser()==null){
            return "";
        }else{
            return DataSet.getInstance().getUser().getUser_token();
        }
    }
}
