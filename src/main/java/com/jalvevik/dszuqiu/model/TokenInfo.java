/*
 * Three Strings with no parsing; expires is kept as text, not a time type.
 */
package com.jalvevik.dszuqiu.model;

public class TokenInfo {
    public String expires;
    public String newSecret;
    public String newToken;
}
