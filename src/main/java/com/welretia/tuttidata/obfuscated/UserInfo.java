/*
 * Holds a user's identifier, account type, gender code and age, and renders them as a JSON object.
 */
package com.welretia.tuttidata.obfuscated;

import lombok.Data;

@Data
public class UserInfo {

    public final String userId;
    public final String accountType;
    /**
     * Gender and age are written as bare JSON numbers, while the two strings are quoted.
     */
    public final int gender;//1:男 2：女 3:未知
    public final int age;//用户年龄
    @Override
    public String toString() {
        return '{'
                + "\"userId\":\"" + userId + '"' + ",\"accountType\":\"" + accountType + '"'
                + ",\"gender\":" + gender + ",\"age\":" + age + '}';
    }
}
