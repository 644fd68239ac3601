/*
 * Common serializable parent that the entity beans extend; it adds no state.
 */
package com.cynetra.app.entity;

import java.io.Serializable;

/**
 * 数据实体类
 */
public class BaseEntity implements Serializable {

    public BaseEntity() {
        super();
    }
}
