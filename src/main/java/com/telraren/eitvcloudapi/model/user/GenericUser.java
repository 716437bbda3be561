/*
 * A user's id, name and email; PlayerActivity uses the email as id.
 */
package com.telraren.eitvcloudapi.model.user;

public class GenericUser {
    public String id;
    public String name;
    public String email;
}
