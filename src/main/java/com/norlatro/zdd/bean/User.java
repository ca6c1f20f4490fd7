/*
 * An immutable pair of user id and telephone, which UserSp builds from stored values.
 */
package com.norlatro.zdd.bean;

public class User {

    private final String userId;
    private final String telephone;

    public User(String userId, String telephone) {
        this.userId = userId;
        this.telephone = telephone;
    }

    public String getUserId() {
        return userId;
    }

    public String getTelephone() {
        return telephone;
    }
}
