/*
 * Empty subclass of BaseEntity; adds no fields or methods of its own.
 */
package com.cynetra.app.entity;

public class  MyEntity extends BaseEntity {

}
