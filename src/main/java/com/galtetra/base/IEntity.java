/*
 * Contract for entities that expose an integer code and a token.
 */
package com.galtetra.base;

/**
 * 描述： 基类
 */
public interface IEntity {
    int getCode();
    String getToken();
}
