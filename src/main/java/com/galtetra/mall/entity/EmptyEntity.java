/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.galtetra.mall.entity;

public class EmptyEntity {
}
